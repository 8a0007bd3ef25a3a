/*
 * Checks the charts the main screen builds from the shared server reply: the indicator cards, the
 * notas5s chart and the gestor chart. Each test loads the screen with main(), reads the charts'
 * data sets, and renders them into a canvas whose shadow records every drawn text. Bars are tapped
 * by turning a data x into pixels, and the test then reads the action plan dialog that opens.
 * card, indicator and title walk the fixed nesting of an indicator card. tap draws the chart
 * before any pixel lookup, so the viewport matches the view's size.
 */
package br.com.selvotor.sig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest extends SigTestSupport {
    /**
     * The asserts below expect index 3 on the met bar and index 2 on the bar not met.
     */
    static final int[] COLORS = b.a.a.a.j.a_2.a;

    @Test
    public void oneCardPerIndicatorItemWithResultsColouredByItsDirection() throws Exception {
        MainActivity activity = main();
        LinearLayout cards = (LinearLayout) activity.findViewById(R.id.indicador_layout);
        // There is one card per indicator item in the reply, which holds two.
        assertEquals(2, cards.getChildCount());
        assertEquals("Produção - Peças", title(activity, 0));
        assertEquals("Produção - Refugo", title(activity, 1));
        // Peças (direction 0): 60 of 50 met, 40 not; Refugo (direction 1): 3 of 5 met, 8 not.
        for (int card = 0; card < 2; card++) {
            // Only the first bar set is checked. Its entry 0 is the met result and entry 1 the one
            // not met, whatever the item's direction.
            b.a.a.a.d.b_2 bars = indicator(activity, card).getBarData().sets.get(0);
            assertEquals(COLORS[3], bars.getColor(0));
            assertEquals(COLORS[2], bars.getColor(1));
        }
        // Entry 1 of the first line set carries the first card's target of 50.
        assertEquals(50f, indicator(activity, 0).getLineData().sets.get(0).b0(1).c(), 0);
        List<String> texts = texts(draw(indicator(activity, 0)));
        // containsAll ignores order and extra texts. On failure, the message prints every text
        // drawn.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("60.0", "40.0", "1", "2", "Metas", "Atingido", "Não Atingido")));
    }

    @Test
    public void fiveSChartWithItsTargetsOrNoData() throws Exception {
        MainActivity activity = main();
        CombinedChart chart = (CombinedChart) activity.findViewById(R.id.notas5s);
        assertEquals(COLORS[3], chart.getBarData().sets.get(0).getColor(0));
        assertEquals(COLORS[2], chart.getBarData().sets.get(0).getColor(1));
        // Entry 0 of the first line set holds the target of 7.
        assertEquals(7f, chart.getLineData().sets.get(0).b0(0).c(), 0);

        JSONObject json = reply();
        json.remove("notas5s");
        reply(json);
        refresh(activity);
        // With notas5s gone, the chart has no bar data and draws only its no-data text, which is
        // the single string on the canvas.
        assertNull(chart.getBarData());
        assertEquals("[Sem dados]", texts(draw(chart)).toString());
    }

    @Test
    public void managerChartGroupsGTAndHByMonthWithBlankFillers() throws Exception {
        CombinedChart chart = (CombinedChart) main().findViewById(R.id.gestor);
        List<b.a.a.a.d.b_2> sets = chart.getBarData().sets;
        // There is one row per bar set and one column per month. Every set expects -1 in the
        // second month.
        float[][] expected = {{8.5f, -1, 8}, {7.5f, -1, 8}, {9, -1, 9}};
        for (int set = 0; set < 3; set++) {
            for (int month = 0; month < 3; month++) {
                assertEquals(expected[set][month], sets.get(set).b0(month).c(), 0);
                // f() is each bar's x, the month number from 1 to 3. It is the same value that tap
                // later takes.
                assertEquals(month + 1, (int) sets.get(set).b0(month).f());
            }
        }
        // Both line sets reach index 3, one point past the three months of bars.
        assertEquals(6f, chart.getLineData().sets.get(0).b0(3).c(), 0);
        assertEquals(8f, chart.getLineData().sets.get(1).b0(3).c(), 0);
        List<String> texts = texts(draw(chart));
        // Exactly three empty strings are among the drawn texts.
        assertEquals(3, texts.stream().filter(String::isEmpty).count());
        // indexOf returns -1 for a missing label, so the check that jan is at 0 or later keeps the
        // ordering comparison meaningful. The month labels stop at the last month with data.
        assertTrue(texts.toString(), texts.indexOf("jan") < texts.indexOf("fev") && texts.indexOf("fev") < texts.indexOf("mar")
                && texts.indexOf("jan") >= 0 && !texts.contains("abr"));
    }

    @Test
    public void tappingABarWithPlansOpensThemAndOnlySuchBarsCarryTheIcon() throws Exception {
        MainActivity activity = main();
        CombinedChart pecas = indicator(activity, 0);
        // The shadow's description names each drawn bitmap by resource, so splitting on the
        // lightning drawable and subtracting 1 counts its draws: once on the first card, never on
        // the second.
        assertEquals(1, shadowOf(draw(pecas)).getDescription().split("drawable/lightning").length - 1);
        assertEquals(0, shadowOf(draw(indicator(activity, 1))).getDescription().split("drawable/lightning").length - 1);

        // The bar at x 2 has no plans, so no dialog opens.
        tap(pecas, 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The bar at x 1 has plans, and the dialog title names that x as week 1.
        tap(pecas, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sem. 1 - Planos de ações", shadowOf(dialog).getTitle());
        // plan joins the chosen text views of one row with a bar. The last text holds a line break
        // between two names.
        assertEquals("Concluído (12/02/2026)|150 R$|Ana\nBruno", plan(dialog, 0, R.id.tvStatus, R.id.tvQuantoCusta, R.id.tvQuem));
        assertEquals("Não Concluído|3 Hora(s)", plan(dialog, 1, R.id.tvStatus, R.id.tvQuantoCusta));

        tap((CombinedChart) activity.findViewById(R.id.notas5s), 1);
        assertEquals("Em andamento", plan(ShadowAlertDialog.getLatestAlertDialog(), 0, R.id.tvStatus));

        CombinedChart gestor = (CombinedChart) activity.findViewById(R.id.gestor);
        // The gestor chart's x values are months, so the first bar's f() is the x to tap.
        tap(gestor, gestor.getBarData().sets.get(0).b0(0).f());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mês 1 - Planos de ações", shadowOf(dialog).getTitle());
        assertEquals("Aberto|6|Plano G", plan(dialog, 0, R.id.tvStatus, R.id.tvCodigo, R.id.tvNome));
    }

    /** The title (0) or the chart (1) of an indicator card, where addIndicatorChart puts them. */
    private static View card(MainActivity activity, int card, int child) {
        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.indicador_layout);
        // Each card's first child is a group holding the title at 0 and the chart at 1. Changing
        // that nesting breaks every helper here.
        return ((ViewGroup) ((ViewGroup) cards.getChildAt(card)).getChildAt(0)).getChildAt(child);
    }

    private static CombinedChart indicator(MainActivity activity, int card) {
        return (CombinedChart) card(activity, card, 1);
    }

    private static String title(MainActivity activity, int card) {
        return ((TextView) card(activity, card, 0)).getText().toString();
    }

    /** Draws the chart as the screen does; the canvas keeps what was drawn. */
    private static Canvas draw(View chart) {
        // The bitmap is sized from the laid-out view; a zero size would make createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return canvas;
    }

    private static List<String> texts(Canvas canvas) {
        List<String> texts = new ArrayList<>();
        // This reads the shadow canvas's history of drawText calls in order, so a label drawn
        // twice appears twice.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        return texts;
    }

    /** A finger's tap on the first bar at x, just above its foot. */
    private static void tap(CombinedChart chart, float x) {
        // Drawing first lets the chart set up its viewport, which pixelX and pixelY need in order
        // to map values to pixels.
        draw(chart);
        float px = chart.getViewPortHandler().pixelX(x);
        // A y of 0.5 lies half a unit above the axis, inside any bar whose value is over 0.5.
        float py = chart.getViewPortHandler().pixelY(0.5f);
        // A down and an up at the same point and time reach the chart's gesture handling as a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
        // Idling runs the work the chart posted, so any dialog exists before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String plan(AlertDialog dialog, int position, int... ids) {
        ListView list = (ListView) dialog.findViewById(R.id.plano_acao);
        // A null convertView makes the adapter inflate a fresh row, independent of what the
        // ListView shows.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder texts = new StringBuilder();
        for (int id : ids)
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        return texts.toString();
    }
}
