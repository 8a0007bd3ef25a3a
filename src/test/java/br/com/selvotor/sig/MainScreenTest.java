/*
 * Checks the main screen against the local server from SigTestSupport. It covers the request built
 * from the saved codes, the warnings for missing settings and failed loads, reloading on resume,
 * the header, birthdays, suggestions, grades and level, the G breakdown, the settings password and
 * the floating button. Each test edits the reply or the preferences, then loads with main() or
 * reloads with refresh(). Both wait until the swipe indicator stops before the test reads views or
 * the newest Snackbar. requests records every URI the server was asked for, so tests can check
 * what was fetched and what was not.
 */
package br.com.selvotor.sig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends SigTestSupport {
    /**
     * The asserts below expect index 2 on the implanted count at a grade of 7, and index 3 at a
     * grade of 10.
     */
    static final int[] COLORS = b.a.a.a.j.a_2.a;

    @Test
    public void loadsTheUgbWithItsCodesAndTheEmployeeWhenSet() throws Exception {
        MainActivity activity = main();
        // The first request carries the UGB and coordinator codes that SigTestSupport saved, with
        // no employee parameter.
        assertEquals("/ugb_info.php?acao=sig_app&id_ugb=1&id_coord=10", requests.get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gestor_layout).getVisibility());

        // Setting func adds id_func to the query and hides the gestor section.
        prefs.edit().putString("func", "5").commit();
        refresh(activity);
        assertTrue(requests.contains("/ugb_info.php?acao=sig_app&id_ugb=1&id_coord=10&id_func=5"));
        assertEquals(View.GONE, activity.findViewById(R.id.gestor_layout).getVisibility());
    }

    @Test
    public void noUrlOrNoCodesWarnAndLoadNothing() throws Exception {
        prefs.edit().remove("url").commit();
        // onCreate alone: onResume would queue the same warning again, and the queue holds a waiting
        // Snackbar only weakly, so a garbage collection could drop it unseen.
        freshSnackbars();
        assertEquals("⚠ Servidor S.I.G. indefinido", snackbar(Robolectric.buildActivity(MainActivity.class).create().get()));
        // With a URL present but an empty coordinator code, the second warning shows instead.
        prefs.edit().putString("url", "http://localhost:1/").putString("cod_coord", "").commit();
        assertEquals("⚠ U.G.B. e/ou Coordenador indefinidos", snackbar(main()));
        // Neither warning case may reach the server.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void serverErrorNetworkFailureAndBadFormatEachShowTheirMessage() throws Exception {
        // A reply with an err field shows that text after the warning sign and leaves the header
        // empty.
        reply(reply().put("err", "U.G.B. 1 não encontrada"));
        MainActivity activity = main();
        assertEquals("⚠ U.G.B. 1 não encontrada", snackbar(activity));
        assertEquals("", text(activity, R.id.ugb));

        // A body that is not JSON gives the format error. Only its prefix is checked, because the
        // parser's own message follows it.
        body = "<html>";
        refresh(activity);
        assertTrue(snackbar(activity).startsWith("⚠ ERRO: formato inválido: "));

        // Stopping the server makes the next request fail to connect.
        server.stop(0);
        refresh(activity);
        assertEquals("⚠ ERRO: Problema na comunicação com servidor, checar rede", snackbar(activity));
    }

    @Test
    public void resumeReloadsOnlyWhenTheCodesChanged() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(controller.get());
        // A pause and resume with unchanged codes must not fetch again, so exactly one ugb_info
        // request is counted.
        controller.pause().resume();
        settle(controller.get());
        assertEquals(1, requests.stream().filter(r -> r.startsWith("/ugb_info.php")).count());

        // A new UGB code makes the same pause and resume load again with id_ugb=2.
        prefs.edit().putString("cod_ugb", "2").commit();
        controller.pause().resume();
        settle(controller.get());
        assertTrue(requests.contains("/ugb_info.php?acao=sig_app&id_ugb=2&id_coord=10"));
    }

    @Test
    public void headerShowsUgbCoordinatorAndLeaderWithTheDate() throws Exception {
        MainActivity activity = main();
        assertEquals("Montagem", text(activity, R.id.ugb));
        assertEquals("Carla", text(activity, R.id.coord));
        assertEquals("Luis (15/03/2026)", text(activity, R.id.lider));

        // Replacing element 3 of the ugb array with an empty string leaves the leader's name
        // without the parentheses.
        reply(reply().put("ugb", reply().getJSONArray("ugb").put(3, "")));
        refresh(activity);
        assertEquals("Luis", text(activity, R.id.lider));
    }

    @Test
    public void birthdaysListedWithPhotosFromTheServer() throws Exception {
        // This adds a third birthday whose photo path the server answers with 404.
        reply(reply().put("aniver", reply().getJSONArray("aniver").put("Caio - 09/12\ncaio.png")));
        MainActivity activity = main();
        ListView list = (ListView) activity.findViewById(R.id.list_aniver);
        assertEquals(3, list.getAdapter().getCount());
        // A height above 0 shows the list was sized to its rows.
        assertTrue(list.getLayoutParams().height > 0);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Bruno - 05/12", ((TextView) row.findViewById(R.id.url)).getText().toString());
        ImageView bruno = (ImageView) row.findViewById(R.id.photo);
        ImageView caio = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.photo);
        // Until the download fails, the row shows the contact placeholder.
        assertTrue(image(caio).endsWith("drawable/ic_contact_picture"));
        // The loop polls up to 100 times. Each round runs the main looper 100 ms ahead and sleeps
        // 20 ms of real time, until the failed photo turns into the alert icon.
        for (int i = 0; i < 100 && !image(caio).endsWith("drawable/ic_dialog_alert_holo_light"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(image(caio).endsWith("drawable/ic_dialog_alert_holo_light"));
        assertTrue(requests.contains("/fotos/bruno.png"));
        // The fetched photo is decoded into a real bitmap, and its description starts with the
        // width of 24 that the test expects from the served file.
        assertTrue(image(bruno), image(bruno).startsWith("Bitmap at (0,0) with width 24"));
        // Reusing a row that showed a photo for position 0 yields no drawable, so a recycled row
        // does not keep the previous image.
        assertNull(((ImageView) list.getAdapter().getView(0, row, list).findViewById(R.id.photo)).getDrawable());
    }

    private static String image(ImageView view) {
        // The description names the drawable resource for icons and gives the size for decoded
        // data, which is what the two kinds of check match on.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription();
    }

    @Test
    public void suggestionsCountsGradeAndTexts() throws Exception {
        MainActivity activity = main();
        // 4 + 2 * 2 people a year, 8 * 6 / 12 expected by June, 3 implanted: grade 7.5 truncated.
        assertEquals("JUNHO", text(activity, R.id.sug_mes_desc));
        assertEquals("8", text(activity, R.id.sug_ano));
        assertEquals("4.00", text(activity, R.id.sug_mes));
        assertEquals("3", text(activity, R.id.sug_imp));
        assertEquals("7", text(activity, R.id.sug_nota));
        // At a grade of 7, the implanted count is drawn in COLORS[2].
        assertEquals(COLORS[2], ((TextView) activity.findViewById(R.id.sug_imp)).getCurrentTextColor());
        LinearLayout section = (LinearLayout) activity.findViewById(R.id.sugestao_layout);
        assertEquals(3, section.getChildCount());
        String first = ((TextView) section.getChildAt(1)).getText().toString();
        assertTrue(first, first.contains("Ana") && first.contains("Código: 31") && first.contains("Status: Implantado"));
        assertTrue(((TextView) section.getChildAt(2)).getText().toString().contains("Status: 9"));

        // Raising element 2 of acomp_sug to 4 gives 4 implanted of 4 expected, so the grade
        // becomes 10 and the colour moves to index 3.
        reply(reply().put("acomp_sug", reply().getJSONArray("acomp_sug").put(2, 4)));
        refresh(activity);
        assertEquals("10", text(activity, R.id.sug_nota));
        assertEquals(COLORS[3], ((TextView) activity.findViewById(R.id.sug_imp)).getCurrentTextColor());
        // The refresh rebuilds the section rather than appending to it, so it still has three
        // children.
        assertEquals(3, section.getChildCount());
    }

    @Test
    public void gradesAndTheLevelFromGTAndH() throws Exception {
        MainActivity activity = main();
        assertEquals("8,5", text(activity, R.id.g));
        // A single URLSpan covers the three characters of the G grade.
        assertEquals(1, ((Spanned) ((TextView) activity.findViewById(R.id.g)).getText()).getSpans(0, 3, URLSpan.class).length);
        assertEquals("8,0", text(activity, R.id.t));
        assertEquals("9,0", text(activity, R.id.h));
        assertEquals("3", text(activity, R.id.nivel));

        // Each case changes only T. 7.9 and 6 give level 2 and 5.9 gives 1, so the boundaries lie
        // between 5.9 and 6 and between 7.9 and 8.
        String[][] cases = {{"7.9", "2"}, {"6", "2"}, {"5.9", "1"}};
        for (String[] c : cases) {
            reply(reply().put("retT", c[0]));
            refresh(activity);
            assertEquals(c[0], c[1], text(activity, R.id.nivel));
        }
        JSONObject json = reply();
        json.remove("retG");
        reply(json);
        refresh(activity);
        // Without retG the level cannot be worked out, and both views show a dash.
        assertEquals("-", text(activity, R.id.nivel));
        assertEquals("-", text(activity, R.id.g));
    }

    @Test
    public void managerGradeBreakdownDependsOnTheYear() throws Exception {
        MainActivity activity = main();
        // Clicking G shows a Snackbar with the grade breakdown, whose lines depend on the year of
        // the date in retG.
        activity.findViewById(R.id.g).performClick();
        String before2017 = snackbar(activity);
        assertTrue(before2017, before2017.contains("Ficha....................: F1") && before2017.contains("Módulos Treinamento......: M6")
                && before2017.contains("Sugestões.............: N11"));
        assertFalse(before2017.contains("SIG12"));

        JSONObject json = reply();
        // A later date replaces the older lines with the SIG update ones, and the removed
        // mfv_reciclagem shows as ??.
        json.getJSONObject("retG").put("dt", "01/01/2017").remove("mfv_reciclagem");
        reply(json);
        activity = main();
        activity.findViewById(R.id.g).performClick();
        String from2017 = snackbar(activity);
        assertTrue(from2017, from2017.contains("Atualização SIG..........: SIG12") && from2017.contains("MFV Reciclagens U.G.B....: ??"));
        assertFalse(from2017.contains("F1"));

        // The same day written in another format yields no Snackbar at all.
        json.getJSONObject("retG").put("dt", "2017-01-01");
        reply(json);
        activity = main();
        activity.findViewById(R.id.g).performClick();
        assertNull(snackbar(activity));
    }

    @Test
    public void passwordGuardsTheSettings() throws Exception {
        prefs.edit().remove("url").commit();
        MainActivity activity = main();
        // The settings menu item asks for a password in a dialog.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // A blank and a wrong password each show their own toast and open a new password dialog
        // that replaces the old one.
        String[][] entries = {{"", "Senha em branco!!!"}, {"123", "Senha inválida"}};
        for (String[] entry : entries) {
            AlertDialog dialog = enter(entry[0]);
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back does not dismiss the dialog, and nothing is started.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        enter("635131");
        // The right password starts ConfigPreference.
        assertEquals(ConfigPreference.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static AlertDialog enter(String password) {
        // Idling runs pending main-thread work, so the newest dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the click lets the handler's toast and any new dialog appear before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void floatingButtonSaysItIsNotImplemented() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.fab).performClick();
        assertEquals("Ação ainda não implementanda", snackbar(activity));
    }
}
