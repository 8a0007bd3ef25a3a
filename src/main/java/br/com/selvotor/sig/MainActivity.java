/*
 * Shows the main screen for one unit and coordinator chosen in the preferences. A background task
 * fetches one JSON document from the configured server, and its result fills text fields, a
 * birthday list, suggestion texts and several combined bar-and-line charts. loadData reads the
 * server address and codes, refuses to start when one is missing or a load is already running, and
 * starts LoadDataTask. Its onPostExecute runs on the UI thread and calls addIndicatorChart,
 * fillSugestoes, fillNotas5sChart and, when no employee code is stored, fillGestorChart. The
 * loadTask field is the shared guard: loadData and onResume check it, and the task callbacks and
 * onDestroy clear it. Charts draw through CombinedRenderer, which marks bars that carry action
 * plans with an icon; chart selection callbacks open showPlanosAcao, and the settings menu is
 * reached through a password dialog.
 */
package br.com.selvotor.sig;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import b.a.a.a.c.e;
import b.a.a.a.c.f;
import b.a.a.a.c.h;
import b.a.a.a.c.i;
import b.a.a.a.d.m;
import b.a.a.a.d.o;
import b.a.a.a.d.p;
import b.a.a.a.d.q;
import b.a.a.a.h.d;
import b.a.a.a.i.n;

import com.github.mikephil.charting.charts.CombinedChart;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementa a tela principal
 */
public class MainActivity extends AppCompatActivity
    implements AceiteDialogFragment.AceiteListener {

    /**
     * Log tag used by every Log.d call here; it is taken from the class name.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Portuguese month names indexed from zero, so month number n is read at n - 1; onPostExecute
     * uses the month from acomp_sug this way, e.g. 3 gives MARÇO.
     */
    public static final String[] MONTHS = {"JANEIRO", "FEVEREIRO", "MARÇO", "ABRIL", "MAIO", "JUNHO", "JULHO", "AGOSTO",
            "SETEMBRO", "OUTUBRO", "NOVEMBRO", "DEZEMBRO"};

    /**
     * Non-null only while a load runs. loadData returns early when it is set, and onResume skips
     * its reload check. It is cleared in onPostExecute, onCancelled and onDestroy; leaving it set
     * after a load ends would block every later refresh.
     */
    private LoadDataTask loadTask;      // Carregando imformações

    /**
     * Unit code of the last load that returned data without error; it stays 0 until then. onResume
     * compares it with the stored preference to decide whether to reload.
     */
    private int lastUgbCode;
    /**
     * Coordinator code paired with lastUgbCode; both are written together in onPostExecute, and
     * only after a response without error.
     */
    private int lastCoordCode;

    /**
     * Default shared preferences, read for the keys url, cod_ugb, cod_coord and func.
     */
    private SharedPreferences preferences;  // Referência as preferências do usuário

    /**
     * Pull-to-refresh container. Its listener calls loadData, and setRefreshing drives its spinner
     * from loadData and from both task callbacks.
     */
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout mainLayout;        // Referência ao layout principal
    /**
     * Emptied and refilled with one card per indicator item on every successful load.
     */
    private LinearLayout indicadorLayout;   // Referência ao layout da área de indicadores
    /**
     * Its first child is a title that fillSugestoes keeps; every later child is rebuilt on each
     * load.
     */
    private LinearLayout sugestaoLayout;    // Referência ao layout da área de Sugestões

    // views referenciadas no update da tela
    private TextView ugbText;
    private TextView coordText;
    private TextView liderText;

    private TextView sugMesDescText;
    private TextView sugNotaText;

    private TextView sugMesText;
    private TextView sugAnoText;
    private TextView sugImpText;

    private TextView nivelText;

    /**
     * Its tag holds the retG object from the last load, which notaGerencialClick reads to build
     * the detail text.
     */
    private TextView notaGerencialText;
    private TextView notaTText;
    private TextView notaHText;

    private ListView aniversariantesList;

    /**
     * Filled by fillNotas5sChart; it shares chartSelectionListener with the indicator charts.
     */
    private CombinedChart notas5sChart;
    /**
     * Shown only when the stored employee code is absent (-1); gestorChart inside it is filled
     * only then.
     */
    private CardView gestorCard;
    private CombinedChart gestorChart;

    /**
     * Shows or hides the refresh spinner. loadData turns it on just before starting the task, and
     * both task callbacks turn it off.
     */
    private void setRefreshing(boolean visible) {
        swipeRefresh.setRefreshing(visible);
    }

    /**
     * Builds the view references, installs the refresh and selection listeners and starts the
     * first load. Every view field must be set before loadData, because onPostExecute writes to
     * them without null checks.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Carrega referências as preferências e configurações
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Configura layout
        setContentView(R.layout.activity_main);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Placeholder action: the button only shows a snackbar saying the action is not
        // implemented.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar = Snackbar.make(view, "Ação ainda não implementanda", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
            }
        });

        // localiza a referência do layout principal
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        // localiza a referência da área de indicadores
        indicadorLayout = (LinearLayout) findViewById(R.id.indicador_layout);
        // localiza a referência da área de sugestões
        sugestaoLayout = (LinearLayout) findViewById(R.id.sugestao_layout);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // A pull-to-refresh calls loadData, which ignores the request while a load is still
        // running. In that case the spinner stays on until the running task ends.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Localiza diversas referências nos textviews

        ugbText = (TextView) findViewById(R.id.ugb);
        coordText = (TextView) findViewById(R.id.coord);
        liderText = (TextView) findViewById(R.id.lider);

        sugMesDescText = (TextView) findViewById(R.id.sug_mes_desc);
        sugNotaText = (TextView) findViewById(R.id.sug_nota);

        sugMesText = (TextView) findViewById(R.id.sug_mes);
        sugAnoText = (TextView) findViewById(R.id.sug_ano);
        sugImpText = (TextView) findViewById(R.id.sug_imp);

        nivelText = (TextView) findViewById(R.id.nivel);

        // The gerencial, T and H grade fields. onPostExecute writes them with decimal commas, and
        // the gerencial one also carries the JSON tag.
        notaGerencialText = (TextView) findViewById(R.id.g);
        notaTText = (TextView) findViewById(R.id.t);
        notaHText = (TextView) findViewById(R.id.h);

        aniversariantesList = (ListView) findViewById(R.id.list_aniver);

        // gráfico de notas 5s
        notas5sChart = (CombinedChart) findViewById(R.id.notas5s);

        // card dos gestores
        gestorCard = (CardView) findViewById(R.id.gestor_layout);
        // grafico CombinedChart do gestor
        gestorChart = (CombinedChart) findViewById(R.id.gestor);

        // hook da seleção do grafico
        chartSelectionListener = new d() {
            @Override
            public void a(o e, b.a.a.a.f.d h) {
                // Mode 0 makes showPlanosAcao title its dialog with the "Sem. " prefix; the gestor
                // chart installs its own listener with mode 1.
                showPlanosAcao(e, h, 0);
            }

            // Left empty, so clearing a selection has no effect.
            @Override
            public void b() {
            }
        };

        // Carrega dados
        loadData();
    }

    /**
     * Opens the password dialog. The answer comes back through onPositiveClick, which reopens this
     * dialog after an empty or wrong entry; onNegativeClick ignores a cancel.
     */
    public void showPasswordDialog() {
        AceiteDialogFragment df = new AceiteDialogFragment();

        df.setTitle("Acesso Restrito");
        df.setHint("Entre com a senha");
        df.setMessage("Por favor entre com a senha para entrar nas Configurações:");
        df.setPositiveLabel("OK");
        df.setNegativeLabel("Cancelar");

        // Show the dialog
        df.show(getFragmentManager(), "senha");

    }

    /**
     * Handles the dialog's confirm button. An empty or wrong entry shows a toast and reopens the
     * dialog; only the exact string compared here opens ConfigPreference. After the settings
     * screen closes, onResume reloads when the unit or coordinator changed.
     */
    @Override
    public void onPositiveClick(DialogFragment dialog, String msg) {
        // Checked before the comparison, so an empty entry gets its own message instead of the
        // invalid-password one.
        if (msg.length() == 0)
        {
            Toast.makeText(this, "Senha em branco!!!", Toast.LENGTH_SHORT).show();
            showPasswordDialog();
        }
        else if (! "635131".equals(msg))
        {
            Toast.makeText(this, "Senha inválida", Toast.LENGTH_SHORT).show();
            showPasswordDialog();
        }
        else
        {
            startActivity(new Intent(this, ConfigPreference.class));
        }
    }

    /**
     * Cancel needs no action; the settings screen simply stays closed.
     */
    @Override
    public void onNegativeClick(DialogFragment dialog, String msg) {
    }

    @Override
    public void onNeutralClick(DialogFragment dialog) {

    }

    /**
     * Carrega informaçãoes das U.G.B. na base
     */
    void loadData() {
        // Verifica se já tem alguma carga em andamento
        if (loadTask != null) {
            // Only one task runs at a time: a refresh requested during a load is dropped, not
            // queued.
            return;
        }

        // The server address must be set. With none stored, the user gets a warning and no task
        // starts.
        String url = preferences.getString("url", "");
        if (url.length() == 0) {
            // avisa na tela que não tem link do servidor de dados configurados
            Snackbar s = Snackbar.make(mainLayout, Html.fromHtml("⚠ Servidor S.I.G. indefinido"), Snackbar.LENGTH_LONG);
            s.setAction("Carregando U.G.B.", null);
            s.show();
            return;
        }

        // The file name is appended with no separator, so the stored address must already end
        // where a path segment can follow, e.g. a value ending in /sig/ gives /sig/ugb_info.php.
        url += "ugb_info.php";

        // Codes are stored as strings; a missing or non-numeric value keeps -1, the marker tested
        // below.
        String ugbCodStr = preferences.getString("cod_ugb", "-1");
        int ugbCode = -1;
        try
        {
            ugbCode = Integer.parseInt(ugbCodStr);
        }
        catch (Exception ex) {}

        int coordCode = -1;

        String coordCodStr = preferences.getString("cod_coord", "-1");
        try
        {
            coordCode = Integer.parseInt(coordCodStr);
        }
        catch (Exception ex) {}

        // The employee code is optional and stays -1 when absent. LoadDataTask sends it only when
        // it is greater than 0, and the gestor card is shown only when it is exactly -1.
        int funcCode = -1;

        String funcCodStr = preferences.getString("func", "-1");
        try
        {
            funcCode = Integer.parseInt(funcCodStr);
        }
        catch (Exception ex) {}

        // Unit and coordinator are both required; if either is missing, the load stops with a
        // warning.
        if (ugbCode == -1 || coordCode == -1)
        {
            // avisa na tela que U.G.B. e/ou coordenador não estão configurados
            Snackbar s = Snackbar.make(mainLayout, Html.fromHtml("⚠ U.G.B. e/ou Coordenador indefinidos"), Snackbar.LENGTH_LONG);
            s.setAction("Carregando U.G.B.", null);
            s.show();
            return;
        }

        // The spinner is set before the task starts, so a load started from onCreate or onResume
        // shows progress too, not only one started by a swipe.
        setRefreshing(true);

        // Stored in loadTask before execute, so any loadData call that arrives before the task
        // ends sees it and returns.
        loadTask = new LoadDataTask(url, ugbCode, coordCode, funcCode);
        loadTask.execute((Void) null);
    }


    /**
     * Selection listener created in onCreate and attached to each indicator chart and to the 5S
     * chart; it must exist before onPostExecute builds those charts.
     */
    d chartSelectionListener;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }//onCreateOptionsMenu

    /**
     * Bar renderer that, after the inherited drawing of each bar data set, draws the given bitmap
     * over every visible bar whose entry carries a non-empty plan array. These are the bars for
     * which showPlanosAcao would list plans.
     */
    public class BarIconRenderer
        extends b.a.a.a.i.b_2 {
        /**
         * Bitmap drawn over the bars; CombinedRenderer decodes it for each renderer it builds.
         */
        private final Bitmap icon;

        public BarIconRenderer(b.a.a.a.g.a.a_2 chart, b.a.a.a.a.a_2 animator, b.a.a.a.j.j viewPortHandler, Bitmap icon) {
            super(chart, animator, viewPortHandler);
            this.icon = icon;
        }

        @Override
        public void b(Canvas c) {
            super.b(c);
        }

        /**
         * Runs the inherited drawing for the data set first and the icons second, so the icons are
         * painted on top of the bars.
         */
        @Override
        protected void k(Canvas c, b.a.a.a.g.b.a_2 dataSet, int index) {
            super.k(c, dataSet, index);
            drawIcons(c, dataSet, index);
        }

        /**
         * Walks the bar coordinates of data set index four floats per bar, read as left, top,
         * right and bottom. It places one icon per qualifying bar, centred horizontally on it.
         */
        protected void drawIcons(Canvas c, b.a.a.a.g.b.a_2 dataSet, int index) {
            b.a.a.a.b.a_2 buffer = i_2[index];

            // Half the bitmap width, subtracted from the bar centre so the icon is centred, e.g. a
            // 32 px icon over a bar centred at x = 200 is drawn from x = 184.
            int iconSizeHalf = icon.getWidth() / 2;

            for (int j = 0; j < buffer.b.length * b_4.a(); j+=4) {
                float left = buffer.b[j];
                float top = buffer.b[j+1];
                float right = buffer.b[j+2];
                float bottom = buffer.b[j+3];

                // Bar centre, used both for the checks below and to place the icon.
                float x = (left + right) / 2;
                float y = (top + bottom) / 2;

                // When this check on the centre fails, the loop stops and no later bar gets an
                // icon; failing the next two checks skips only the current bar.
                if (!a_4.z(x))
                    break;

                if (!a_4.C(top) || !a_4.y(x)) {
                    continue;
                }

                // obtém a entrada correspondente do data set para verificar seus planos de ação
                b.a.a.a.d.c entry = dataSet.b0(j / 4);
                // entradas sem planos de ação não recebem ícone
                JSONArray planosAcao = (JSONArray) entry.a();
                // j / 4 is the bar's position because each bar takes four floats, e.g. j = 8 reads
                // entry 2. Entries with a null or empty plan array are left without an icon.
                if (planosAcao == null || planosAcao.length() <= 0)
                    continue;

                // bottom - y is half the bar height. For bars of 32 px or less, the icon is lifted
                // to 32 px above the top so it does not cover the bar, e.g. top 100 and bottom 120
                // give y = 110 and then y = 68. Taller bars get the icon's top edge at their
                // centre.
                if (bottom - y <= 16f) {
                    y = top - 32f;
                }

                drawIcon(c, icon, x - iconSizeHalf, y);
            }
        }

        /**
         * Draws the bitmap with its top-left corner at x, y and no paint; a null icon draws
         * nothing.
         */
        protected void drawIcon(Canvas c, Bitmap icon, float x, float y) {
            if (icon != null) {
                c.drawBitmap(icon, x, y, null);
            }
        }
    }


    /**
     * Adds one card with a combined chart for indicator id_ind and item id_ind_item. Rows of
     * metas_ating hold the period at index 0, the indicator at 1, the item at 2, the target at 3,
     * the achieved value at 4 and the plan array at 6. A direcao of 0 means higher is better; any
     * other value means lower is better.
     */
    void addIndicatorChart(final int id_ind, final int id_ind_item, String descr, JSONArray metas_ating, int direcao)
            throws JSONException
    {
        // The first pass only decides whether any row matches. The card is inflated after it, so
        // items without data add nothing to indicadorLayout.
        boolean hasData = false;

        for (int i = 0; i < metas_ating.length(); ++i) {
            JSONArray ma = metas_ating.getJSONArray(i);

            if (ma.getInt(1) == id_ind && ma.getInt(2) == id_ind_item) {
                hasData = true;
                break;
            }
        }

        if (! hasData)
            return;

        // Inflated with attachToRoot false and then added explicitly, so the card gets
        // indicadorLayout's layout parameters and lands after the cards of earlier items.
        CardView card = (CardView) getLayoutInflater().inflate(R.layout.chart, indicadorLayout, false);
        indicadorLayout.addView(card);

        // pega referência do título
        TextView titleTxt = (TextView) ((LinearLayout) card.getChildAt(0)).getChildAt(0);
        // The chart layout must keep the title at child 0 and the chart at child 1 of the card's
        // first LinearLayout; the casts here and below depend on that order.
        titleTxt.setText(descr);

        // pega referência do gráfico
        CombinedChart chart = (CombinedChart) ((LinearLayout) card.getChildAt(0)).getChildAt(1);

        if (! hasData)
        {
            chart.setNoDataText("Sem dados para esse indicador.");
            chart.setNoDataTextColor(b.a.a.a.j.a_2.a[2]);
            chart.g();
        }
        else
        {
            chart.setDrawBarShadow(false);
            chart.setDrawGridBackground(false);

            chart.setDrawValueAboveBar(true);

            chart.getDescription().k(descr);
            chart.getDescription().g(false);

            chart.setDrawOrder(new CombinedChart.a_2[]{
                    CombinedChart.a_2.BAR, CombinedChart.a_2.BUBBLE, CombinedChart.a_2.CANDLE, CombinedChart.a_2.LINE, CombinedChart.a_2.SCATTER
            });

            // A CombinedRenderer for this chart replaces the default one, so bars with action
            // plans get the icon overlay.
            chart.setRenderer(new CombinedRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));

            // Shares the activity listener, so a selection opens showPlanosAcao in mode 0.
            chart.setOnChartValueSelectedListener(chartSelectionListener);

            e l = chart.getLegend();
            l.K(true);
            l.J(e.g.BOTTOM);
            l.H(e.d.CENTER);
            l.I(e.e_2.HORIZONTAL);
            l.F(false);

            // Custom legend entries. The colours at indices 1, 3 and 2 match the target line and
            // the met and missed bar colours chosen below.
            l.E(new f[]{
                    new f("Metas", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[1]),
                    new f("Atingido", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[3]),
                    new f("Não Atingido", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[2])
            });

            h xAxis = chart.getXAxis();
            xAxis.M(h.a_2.BOTTOM);
            xAxis.E(false);
            xAxis.C(0.5f);
            xAxis.F(1);

            i leftAxis = chart.getAxisLeft();
            leftAxis.E(false);
            leftAxis.Y(i.b_2.OUTSIDE_CHART);
            leftAxis.C(0f);

            i rightAxis = chart.getAxisRight();
            rightAxis.g(false);

            m data = new m();

            float maxX = 0;

            List<o> targetEntries = new ArrayList<>();

            List<b.a.a.a.d.c> entries = new ArrayList<>();
            List<Integer> cores = new ArrayList<>();

            // The second pass builds the data. Each matching row adds a target point and a bar at
            // the same period, so the two lists keep the same length and row order.
            for (int i = 0; i < metas_ating.length(); ++i) {
                JSONArray ma = metas_ating.getJSONArray(i);

                if (ma.getInt(1) == id_ind && ma.getInt(2) == id_ind_item) {
                    int periodo = ma.getInt(0);

                    float target = (float) ma.getDouble(3);

                    targetEntries.add(new o(periodo, target));

                    float achieved = (float) ma.getDouble(4);

                    JSONArray planosAcao = ma.getJSONArray(6);

                    entries.add(new b.a.a.a.d.c(periodo, achieved, planosAcao));
                    // Index 3 colours a met target and index 2 a missed one. For direcao 0 a
                    // result at or above the target counts as met; for any other value, a result
                    // at or below it does. E.g. target 90 and achieved 85 is missed with 0 and met
                    // with 1.
                    cores.add(b.a.a.a.j.a_2.a[direcao == 0 ? (achieved >= target ? 3 : 2) : (achieved <= target ? 3 : 2)]);

                    // Tracks the largest period so the x axis can end just past the last bar.
                    if (periodo > maxX)
                        maxX = periodo;
                }
            }

            // The target series uses colour index 1 with cubic smoothing against the left axis;
            // the bars follow in the same combined data.
            q targetSet = new q(targetEntries, "Metas");
            targetSet.A0(b.a.a.a.j.a_2.a[1]);
            targetSet.M0(2.5f);
            targetSet.O0(b.a.a.a.j.a_2.a[1]);
            targetSet.P0(2.5f);
            targetSet.L0(b.a.a.a.j.a_2.a[1]);
            targetSet.Q0(q.a_2.CUBIC_BEZIER);
            targetSet.C0(false);
            targetSet.d0(10f);
            targetSet.E0(b.a.a.a.j.a_2.a[1]);
            targetSet.z0(i.a_2.LEFT);
            targetSet.D0(false);

            p ld = new p();

            ld.a(targetSet);

            data.E(ld);

            // Bar colours are set per entry in entry order, so cores must hold exactly one colour
            // for each bar added above.
            b.a.a.a.d.b_2 barDataSet = new b.a.a.a.d.b_2(entries, "Atingidos");
            barDataSet.B0(cores);
            barDataSet.z0(i.a_2.LEFT);

            b.a.a.a.d.a_2 bd = new b.a.a.a.d.a_2(barDataSet);
            bd.u(10f);
            bd.y(0.9f);

            data.D(bd);

            // The largest period plus 0.5 is handed to the x axis, e.g. periods 1 to 12 give 12.5,
            // half a slot past the last bar.
            xAxis.B(maxX + 0.5f);

            chart.setData(data);
            chart.invalidate();
        }
    }

    /**
     * Fills the gestor chart with one group of three bars per month, for the G, T and H grades,
     * plus two constant reference series at 6 and 8. Each row holds a date at index 0, H at 2, G
     * at 3 and T at 4, with plan arrays at 5 for T, 6 for H and 7 for G. An empty or null array
     * shows a no-data message instead.
     */
    void fillGestorChart(JSONArray notas)
            throws JSONException
    {
        if (notas == null || notas.length() == 0)
        {
            gestorChart.setNoDataText("Sem dados");
            gestorChart.setNoDataTextColor(b.a.a.a.j.a_2.a[2]);
            gestorChart.g();
            return;
        }

        gestorChart.setDrawBarShadow(false);
        gestorChart.setDrawGridBackground(false);

        gestorChart.setDrawValueAboveBar(true);

        gestorChart.getDescription().g(false);

        gestorChart.setDrawOrder(new CombinedChart.a_2[]{
                CombinedChart.a_2.BAR, CombinedChart.a_2.BUBBLE, CombinedChart.a_2.CANDLE, CombinedChart.a_2.LINE, CombinedChart.a_2.SCATTER
        });

        gestorChart.setRenderer(new CombinedRenderer(gestorChart, gestorChart.getAnimator(), gestorChart.getViewPortHandler()));

        // hook da seleção do grafico
        gestorChart.setOnChartValueSelectedListener(new d() {
            @Override
            public void a(o e, b.a.a.a.f.d h) {
                // Mode 1 titles the plan dialog with the "Mês " prefix, unlike the shared listener
                // used by the other charts.
                showPlanosAcao(e, h, 1);

            }

            @Override
            public void b() {
            }
        });

        e l = gestorChart.getLegend();
        l.K(true);
        l.J(e.g.BOTTOM);
        l.H(e.d.CENTER);
        l.I(e.e_2.HORIZONTAL);
        l.F(false);

        l.E(new f[]{
                new f("Notas G", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[0]),
                new f("Notas T", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[1]),
                new f("Notas H", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[3])
        });

        h xAxis = gestorChart.getXAxis();
        xAxis.M(h.a_2.BOTTOM);
        xAxis.E(false);
        xAxis.F(1);

        // Labels each x value with a Portuguese month abbreviation after truncating it to int,
        // e.g. 3.6 shows mar; anything outside 1 to 12 shows ?.
        xAxis.I(new b.a.a.a.e.d() {
            public String a(float value, b.a.a.a.c.a_2 axis)
            {
                int mes = (int) value;

                if (mes == 1) return "jan";

                if (mes == 2) return "fev";

                if (mes == 3) return "mar";

                if (mes == 4) return "abr";

                if (mes == 5) return "mai";

                if (mes == 6) return "jun";

                if (mes == 7) return "jul";

                if (mes == 8) return "ago";

                if (mes == 9) return "set";

                if (mes == 10) return "out";

                if (mes == 11) return "nov";

                if (mes == 12) return "dez";

                return "?";
            }
        });

        i leftAxis = gestorChart.getAxisLeft();
        leftAxis.E(false);
        leftAxis.Y(i.b_2.OUTSIDE_CHART);
        // The left axis receives 0 here and 10 on the next call, the range in which the grades and
        // the 6 and 8 series sit.
        leftAxis.C(0f);
        leftAxis.B(10f);

        i rightAxis = gestorChart.getAxisRight();
        rightAxis.g(false);

        m data = new m();

        List<o> nivel1Entries = new ArrayList<>();
        List<o> nivel2Entries = new ArrayList<>();
        List<b.a.a.a.d.c> notasGEntries = new ArrayList<>();
        List<b.a.a.a.d.c> notasTEntries = new ArrayList<>();
        List<b.a.a.a.d.c> notasHEntries = new ArrayList<>();

        List<Integer> notasGCores = new ArrayList<>();
        List<Integer> notasTCores = new ArrayList<>();
        List<Integer> notasHCores = new ArrayList<>();

        // maxX is the largest month seen, inicioX the first month and the start of the grouped
        // bars, and ultimoMes the previous row's month, used to find gaps; -1 marks not yet set.
        float maxX = 0;
        float inicioX = -1;
        int ultimoMes = -1;

        for (int i = 0; i < notas.length(); ++i)
        {
            JSONArray nota = notas.getJSONArray(i);

            // The date is split on '-' and part 1 is taken as the month, e.g. 2018-03-01 gives 3.
            // A value without '-' or with a non-numeric month throws an exception that is not a
            // JSONException; the catch around this call in onPostExecute handles it.
            String divDataPeriodo[] = nota.getString(0).split("\\-");

            int mesDataPeriodo = Integer.parseInt(divDataPeriodo[1]);

            float notaGerencial = (float) nota.getDouble(3);
            float notaT = (float) nota.getDouble(4);
            float notaH = (float) nota.getDouble(2);

            // Only the first row sets inicioX, so rows are expected in month order.
            if (inicioX == -1)
            {
                inicioX = mesDataPeriodo;
            }

            // meses sem notas recebem barras vazias (valor -1)
            if (ultimoMes != -1 && (mesDataPeriodo - ultimoMes) > 1)
            {
                // Each missing month between ultimoMes and this one gets the two reference points
                // and three bars of -1, so every month keeps a slot, e.g. months 3 then 6 insert 4
                // and 5. A month lower than the previous one adds no padding.
                for (int m = ultimoMes + 1; m < mesDataPeriodo; ++m)
                {
                    float mesAux = m;

                    nivel1Entries.add(new o(mesAux, 6f));
                    nivel2Entries.add(new o(mesAux, 8f));

                    notasGEntries.add(new b.a.a.a.d.c(mesAux, -1f));
                    notasGCores.add(0x112233);
                    notasTEntries.add(new b.a.a.a.d.c(mesAux, -1f));
                    notasTCores.add(0x112233);
                    notasHEntries.add(new b.a.a.a.d.c(mesAux, -1f));
                    notasHCores.add(0x112233);
                }
            }

            float periodo = mesDataPeriodo;

            nivel1Entries.add(new o(periodo, 6f));
            nivel2Entries.add(new o(periodo, 8f));

            // Each bar carries its own plan array for BarIconRenderer and showPlanosAcao. The
            // index differs per grade: 7 for G, 5 for T and 6 for H.
            JSONArray planosG = nota.getJSONArray(7);

            notasGEntries.add(new b.a.a.a.d.c(periodo, notaGerencial, planosG));

            notasGCores.add(b.a.a.a.j.a_2.a[0]);

            JSONArray planosT = nota.getJSONArray(5);

            notasTEntries.add(new b.a.a.a.d.c(periodo, notaT, planosT));
            notasTCores.add(b.a.a.a.j.a_2.a[1]);

            JSONArray planosH = nota.getJSONArray(6);

            notasHEntries.add(new b.a.a.a.d.c(periodo, notaH, planosH));

            notasHCores.add(b.a.a.a.j.a_2.a[3]);

            if (periodo > maxX)
                maxX = periodo;

            ultimoMes = mesDataPeriodo;
        }

        // One more point past the last month extends both reference series beyond the last bar
        // group, e.g. last month 9 adds a point at 10.
        float periodo = maxX + 1;

        nivel1Entries.add(new o(periodo, 6f));
        nivel2Entries.add(new o(periodo, 8f));

        p ld = new p();

        // The series at 6 is labelled Nivel 2, the threshold that onPostExecute uses for level 2;
        // the next set draws 8, the level 3 threshold.
        q nivelSet = new q(nivel1Entries, "Nivel 2");
        nivelSet.A0(b.a.a.a.j.a_2.a[2]);
        nivelSet.M0(2.5f);
        nivelSet.O0(b.a.a.a.j.a_2.a[2]);
        nivelSet.P0(2.5f);
        nivelSet.L0(b.a.a.a.j.a_2.a[2]);
        nivelSet.Q0(q.a_2.CUBIC_BEZIER);
        nivelSet.C0(false);
        nivelSet.d0(10f);
        nivelSet.E0(b.a.a.a.j.a_2.a[2]);
        nivelSet.z0(i.a_2.LEFT);
        nivelSet.D0(false);

        ld.a(nivelSet);

        nivelSet = new q(nivel2Entries, "Nivel 3");
        nivelSet.A0(b.a.a.a.j.a_2.a[3]);
        nivelSet.M0(2.5f);
        nivelSet.O0(b.a.a.a.j.a_2.a[3]);
        nivelSet.P0(2.5f);
        nivelSet.L0(b.a.a.a.j.a_2.a[3]);
        nivelSet.Q0(q.a_2.CUBIC_BEZIER);
        nivelSet.C0(false);
        nivelSet.d0(10f);
        nivelSet.E0(b.a.a.a.j.a_2.a[3]);
        nivelSet.z0(i.a_2.LEFT);
        nivelSet.D0(false);

        ld.a(nivelSet);

        data.E(ld);

        // Define formatador de valores deixando vazio quando notas forem -1 (fora do período)
        b.a.a.a.e.c emptyValueFormatter = new b.a.a.a.e.c(1) {
            // Hides the label of padding bars, whose value is -1; a grade of exactly -1 would be
            // hidden too. Other values go through the inherited formatting.
            public String a(float value, o entry, int dataSetIndex, b.a.a.a.j.j viewPortHandler) {
                if (value == -1)
                    return "";

                return super.a(value, entry, dataSetIndex, viewPortHandler);
            }
        };

        b.a.a.a.d.b_2 notasGDataSet = new b.a.a.a.d.b_2(notasGEntries, "Notas G");
        notasGDataSet.B0(notasGCores);
        notasGDataSet.z0(i.a_2.LEFT);
        notasGDataSet.a0(emptyValueFormatter);

        b.a.a.a.d.b_2 notasTDataSet = new b.a.a.a.d.b_2(notasTEntries, "Notas T");
        notasTDataSet.B0(notasTCores);
        notasTDataSet.z0(i.a_2.LEFT);
        notasTDataSet.a0(emptyValueFormatter);

        b.a.a.a.d.b_2 notasHDataSet = new b.a.a.a.d.b_2(notasHEntries, "Notas H");
        notasHDataSet.B0(notasHCores);
        notasHDataSet.z0(i.a_2.LEFT);
        notasHDataSet.a0(emptyValueFormatter);

        // The three grade sets are combined in G, T, H order, matching the custom legend.
        b.a.a.a.d.a_2 bd = new b.a.a.a.d.a_2(notasGDataSet, notasTDataSet, notasHDataSet);
        bd.u(10f);

        // 3 × (0.3 + 0.01) + 0.07 = 1.0, so the three bars of a month and their spacing add up to
        // one x unit, one month per unit on the axis.
        float groupSpace = 0.07f;
        float barSpace = 0.01f;
        float barWidth = 0.3f;

        bd.y(barWidth);

        // start, groupSpace, barSpace
        bd.x(inicioX, groupSpace, barSpace);

        data.D(bd);

        gestorChart.setData(data);

        // The axis starts at the first month and extends by one group width per entry.
        // notasGEntries counts padded months, so gaps widen the axis like real months, e.g. first
        // month 3 with 5 entries reaches 8.
        xAxis.C(inicioX);
        xAxis.D(true);

        xAxis.B(inicioX + bd.w(groupSpace, barSpace) * notasGEntries.size());

        gestorChart.invalidate();
    }

    /**
     * Fills the 5S chart from rows laid out as [period, grade, target, plans], with one target
     * point and one bar each. A bar gets the met colour (index 3) when the grade is at or above
     * the target and the missed colour (index 2) otherwise. Null or empty input shows a no-data
     * message.
     */
    void fillNotas5sChart(JSONArray metas)
        throws JSONException
    {
        if (metas == null || metas.length() == 0)
        {
            notas5sChart.setNoDataText("Sem dados");
            notas5sChart.setNoDataTextColor(b.a.a.a.j.a_2.a[2]);
            notas5sChart.g();
            return;
        }

        notas5sChart.setDrawBarShadow(false);
        notas5sChart.setDrawGridBackground(false);

        notas5sChart.setDrawValueAboveBar(true);

        notas5sChart.getDescription().g(false);

        notas5sChart.setDrawOrder(new CombinedChart.a_2[]{
                CombinedChart.a_2.BAR, CombinedChart.a_2.BUBBLE, CombinedChart.a_2.CANDLE, CombinedChart.a_2.LINE, CombinedChart.a_2.SCATTER
        });

        notas5sChart.setRenderer(new CombinedRenderer(notas5sChart, notas5sChart.getAnimator(), notas5sChart.getViewPortHandler()));

        // Same listener as the indicator charts, so plan dialogs opened from this chart use mode
        // 0.
        notas5sChart.setOnChartValueSelectedListener(chartSelectionListener);

        e l = notas5sChart.getLegend();
        l.K(true);
        l.J(e.g.BOTTOM);
        l.H(e.d.CENTER);
        l.I(e.e_2.HORIZONTAL);
        l.F(false);

        l.E(new f[]{
                new f("Metas", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[1]),
                new f("Atingido", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[3]),
                new f("Não Atingido", e.c.SQUARE, Float.NaN, Float.NaN, null, b.a.a.a.j.a_2.a[2])
        });

        h xAxis = notas5sChart.getXAxis();
        xAxis.M(h.a_2.BOTTOM);
        xAxis.E(false);
        xAxis.C(0.5f);
        xAxis.F(1);

        i leftAxis = notas5sChart.getAxisLeft();
        leftAxis.E(false);
        leftAxis.Y(i.b_2.OUTSIDE_CHART);
        leftAxis.C(0f);

        i rightAxis = notas5sChart.getAxisRight();
        rightAxis.g(false);

        m data = new m();

        List<o> targetEntries = new ArrayList<>();

        List<b.a.a.a.d.c> entries = new ArrayList<>();
        List<Integer> cores = new ArrayList<>();

        float maxX = 0;

        for (int i = 0; i < metas.length(); ++i) {
            JSONArray meta = metas.getJSONArray(i);

            // The period is read as an int and stored as a float x value; the largest becomes maxX
            // for the axis end, e.g. periods 1 to 4 give 4.5.
            float periodo = meta.getInt(0);
            float nota = (float) meta.getDouble(1);
            float target = (float) meta.getDouble(2);
            targetEntries.add(new o(periodo, target));

            JSONArray planosAcao = meta.getJSONArray(3);
            entries.add(new b.a.a.a.d.c(periodo, nota, planosAcao));
            cores.add(b.a.a.a.j.a_2.a[nota >= target ? 3 : 2]);

            if (periodo > maxX)
                maxX = periodo;
        }

        q targetSet = new q(targetEntries, "Metas");
        targetSet.A0(b.a.a.a.j.a_2.a[1]);
        targetSet.M0(2.5f);
        targetSet.O0(b.a.a.a.j.a_2.a[1]);
        targetSet.P0(2.5f);
        targetSet.L0(b.a.a.a.j.a_2.a[1]);
        targetSet.Q0(q.a_2.CUBIC_BEZIER);
        targetSet.C0(false);
        targetSet.d0(10f);
        targetSet.E0(b.a.a.a.j.a_2.a[1]);
        targetSet.z0(i.a_2.LEFT);
        targetSet.D0(false);

        p ld = new p();

        ld.a(targetSet);

        data.E(ld);

        b.a.a.a.d.b_2 barDataSet = new b.a.a.a.d.b_2(entries, "Atingidos");
        barDataSet.B0(cores);
        barDataSet.z0(i.a_2.LEFT);

        b.a.a.a.d.a_2 bd = new b.a.a.a.d.a_2(barDataSet);
        bd.u(10f);
        bd.y(0.9f);

        data.D(bd);

        xAxis.B(maxX + 0.5f);

        notas5sChart.setData(data);
        notas5sChart.invalidate();
    }

    /**
     * Shows a dialog that lists the action plans attached to a selected bar entry. periodo only
     * picks the title prefix: 0 for the indicator and 5S charts, 1 for the gestor chart. An entry
     * with no plan array or an empty one opens nothing.
     */
    public void showPlanosAcao(o e, b.a.a.a.f.d h, int periodo)
    {
        // The entry's attached object is cast straight to JSONArray, matching the plan arrays
        // passed when the chart entries are built.
        JSONArray planos = (JSONArray) e.a();

        if (planos == null || planos.length() <= 0)
            return;

        LayoutInflater li = getLayoutInflater();
        // Inflated with no parent because the view goes into an AlertDialog through setView.
        View dialogView = li.inflate(R.layout.list_plano_acao, null);
        ListView planoAcaoList = (ListView) dialogView.findViewById(R.id.plano_acao);

        // The adapter reads planos directly, one JSON row per list position. Each row is laid out
        // as id, name, status, what, why, where, how, cost, cost unit, who, start, end, and the
        // extra text shown with status 2.
        planoAcaoList.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return planos.length();
            }

            @Override
            public Object getItem(int position) {
                try
                {
                    // Name at index 1, or null when it cannot be read.
                    return planos.getJSONArray(position).getString(1);
                }
                catch (JSONException ex)
                {
                    return null;
                }
            }

            @Override
            public long getItemId(int position) {
                try
                {
                    // Plan id at index 0, or 0 when it cannot be read.
                    return planos.getJSONArray(position).getLong(0);
                }
                catch (JSONException ex)
                {
                    return 0;
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the list offers one and inflates a new row
                // otherwise.
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.list_plano_acao_item, parent, false);

                try
                {
                    long idPlano = planos.getJSONArray(position).getLong(0);
                    ((TextView) convertView.findViewById(R.id.tvCodigo)).setText(String.valueOf(idPlano));

                    String nome = planos.getJSONArray(position).getString(1);
                    ((TextView) convertView.findViewById(R.id.tvNome)).setText(nome);

                    String status = planos.getJSONArray(position).getString(2);
                    int iStatus = -1;

                    // Status codes 0 to 3 become Aberto, Em andamento, Concluído with index 12 in
                    // parentheses, and Não Concluído; any other text is shown as received.
                    if (status.equals("0")) iStatus = 0;
                    else if (status.equals("1")) iStatus = 1;
                    else if (status.equals("2")) iStatus = 2;
                    else if (status.equals("3")) iStatus = 3;

                    // status desconhecido é exibido como veio
                    String sStatus = status;

                    switch(iStatus)
                    {
                        case 0: sStatus = "Aberto"; break;

                        case 1: sStatus = "Em andamento"; break;

                        case 2: sStatus = "Concluído (" + planos.getJSONArray(position).getString(12) + ")"; break;

                        case 3: sStatus = "Não Concluído"; break;
                    }

                    ((TextView) convertView.findViewById(R.id.tvStatus)).setText(sStatus);

                    status = planos.getJSONArray(position).getString(3); // o_que
                    ((TextView) convertView.findViewById(R.id.tvOque)).setText(status);

                    status = planos.getJSONArray(position).getString(4); // porque
                    ((TextView) convertView.findViewById(R.id.tvPorque)).setText(status);

                    status = planos.getJSONArray(position).getString(9); // quem
                    // Names in the who field arrive comma separated and are put on separate lines.
                    status = status.replace(',', '\n');
                    ((TextView) convertView.findViewById(R.id.tvQuem)).setText(status);

                    // The when field joins the start and end values with " a " between them.
                    status = planos.getJSONArray(position).getString(10) + " a ";    // inicio_em
                    status += planos.getJSONArray(position).getString(11);    // final_em
                    ((TextView) convertView.findViewById(R.id.tvQuando)).setText(status);

                    status = planos.getJSONArray(position).getString(5); // onde
                    ((TextView) convertView.findViewById(R.id.tvOnde)).setText(status);

                    status = planos.getJSONArray(position).getString(6); // como
                    ((TextView) convertView.findViewById(R.id.tvComo)).setText(status);

                    status = planos.getJSONArray(position).getString(7); // quanto custa
                    status += " ";
                    // A cost unit flag of 1 shows R$ after the amount; any other value shows
                    // Hora(s).
                    status += planos.getJSONArray(position).getString(8).equals("1") ? "R$" : "Hora(s)";
                    ((TextView) convertView.findViewById(R.id.tvQuantoCusta)).setText(status);
                }
                catch (JSONException ex)
                {
                }


                // A JSONException stops filling partway through, and the row is returned as it is.
                return convertView;
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // The number after the prefix comes from the selected entry through f(), truncated to int,
        // e.g. 5.0 in mode 1 gives "Mês 5 - Planos de ações".
        builder.setTitle((periodo == 0 ? "Sem. " : "Mês ") + ((int) e.f()) + " - Planos de ações")
                .setView(dialogView)
                .setCancelable(true);

        // The dialog has no buttons, so it closes with back or with a touch outside.
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Rebuilds the suggestions area. It removes every child after the title, then adds one
     * HTML-formatted TextView per suggestion object with the keys nome, id, dt, status, como_hj
     * and como_ser.
     */
    void fillSugestoes(JSONArray sugestoes)
    {
        int childCount = sugestaoLayout.getChildCount();

        // remove todos exceto o primeiro (título)

        // O que eram para ser views TextView, a partir do segundo filho (primeiro eh o titulo)
        --childCount;
        // childCount - 1 removals at index 1 drop everything but the title, e.g. 4 children lead
        // to 3 removals. With no children the count becomes -1 and nothing is removed.
        while (childCount-- > 0)
        {
            sugestaoLayout.removeViewAt(1);
        }

        // Inserting at iSug + 1 keeps the suggestions after the title and in array order.
        for (int iSug = 0; iSug < sugestoes.length(); ++iSug)
        {
            StringBuilder txt = new StringBuilder();

            try
            {
                // A missing key ends the HTML early, but the TextView is still added with whatever
                // was built up to that point.
                JSONObject aSug = sugestoes.getJSONObject(iSug);

                String stat = aSug.getString("status");

                // Status codes 0 to 3 become labels; other values are shown unchanged.
                if (stat.equals("3"))
                    stat = "Implantado";
                else if (stat.equals("2"))
                    stat = "Em teste";
                else if (stat.equals("1"))
                    stat = "Descartado";
                else if (stat.equals("0"))
                    stat = "Aberto";

                txt.append("<h1>");
                txt.append(aSug.getString("nome"));
                txt.append("</h1>");

                txt.append("<p>");

                txt.append("<b>Código:</b> ");
                txt.append(aSug.getString("id"));
                txt.append(" ");

                txt.append("<b>Data:</b> ");
                txt.append(aSug.getString("dt"));
                txt.append(" ");

                txt.append("<b>Status:</b> ");
                txt.append(stat);

                txt.append("</p>");

                txt.append("<p>");

                txt.append("<b>Como é Hoje:</b> ");
                txt.append(aSug.getString("como_hj"));

                txt.append("</p>");

                txt.append("<p>");

                txt.append("<b>Como Ser:</b> ");
                txt.append(aSug.getString("como_ser"));

                txt.append("</p>");
            }
            catch (JSONException ex) {}

            TextView sugView = new TextView(this);
            sugView.setText(Html.fromHtml(txt.toString()));

            sugestaoLayout.addView(sugView, iSug + 1);
        }
    }

    /**
     * The settings item opens the password dialog instead of the preferences; other items go to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            showPasswordDialog();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the result handling
     * that fills the views does not run. The read loop in doInBackground also stops at its next
     * line.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Shows the breakdown of the gerencial grade in a monospaced snackbar of indefinite duration.
     * It uses the JSON object that the last load left in notaGerencialText's tag. With no tag, no
     * date, or a date that does not split into three parts on '/', nothing is shown.
     */
    public void notaGerencialClick(View v)
    {
        final Snackbar snackbar;
        JSONObject jNota = (JSONObject) notaGerencialText.getTag();

        if (jNota == null)
            return;

        StringBuilder notaTxt = new StringBuilder();

        try
        {
            String stDt = jNota.getString("dt");

            if (stDt == null || stDt.length() == 0)
                return;

            // The date must split into three parts on '/', and only the third, the year, is used.
            String ds[] = stDt.split("\\/");

            if (ds.length != 3)
                return;

            int ano = Integer.parseInt(ds[2]);

            // Keys are read by position. Indices 0 to 11 must exist, since getString throws when
            // one is missing; index 12 is read as optional.
            String notaGKeys[] = {
                    "ficha", "indicadores", "lider",
                    "proc_op", "admin_visivel",
                    "modulos_treinamentos",
                    "aplic5s",
                    "reunioes_acomp",
                    "cert_prof",
                    "auditoria_proc",
                    "nsug",
                    "atual_sig",
                    "mfv_reciclagem"
            };

            String dValues[] = new String[notaGKeys.length + 1];

            int i;

            // Stops one short of the last key so that key can be read with optString below; on
            // exit i is 12.
            for (i = 0; i < notaGKeys.length - 1; ++i)
            {
                dValues[i] = jNota.getString(notaGKeys[i]);
            }

            // "mfv_reciclagem" é opcional
            dValues[i] = jNota.optString(notaGKeys[i], "??");

            String obs = jNota.getString("obs");

            // getString turns a JSON null into the text "null", so that text is replaced here, and
            // the same is done for obs.
            if (dValues[i] == null || "null".equals(dValues[i]))
                dValues[i] = "----";

            if (obs == null || "null".equals(obs))
                obs = "Sem observações";

            // Before 2017 the first six items are listed; from 2017 on, indices 11 and 12 replace
            // them. Items 6 to 10 and the notes follow in both cases, e.g. a year of 2018 shows
            // Atualização SIG and MFV Reciclagens.
            if (ano < 2017)
            {
                // Dots pad each label to the same width, which lines up the values because the
                // snackbar text is set to monospace below.
                notaTxt.append("Ficha....................: ").append(dValues[0]);
                notaTxt.append("<br/>");

                notaTxt.append("Indicadores..............: ").append(dValues[1]);
                notaTxt.append("<br/>");

                notaTxt.append("Lider....................: ").append(dValues[2]);
                notaTxt.append("<br/>");

                notaTxt.append("Procedimento Operacional.: ").append(dValues[3]);
                notaTxt.append("<br/>");

                notaTxt.append("Administração Visível....: ").append(dValues[4]);
                notaTxt.append("<br/>");

                notaTxt.append("Módulos Treinamento......: ").append(dValues[5]);
            }
            else
            {
                notaTxt.append("Atualização SIG..........: ").append(dValues[11]);
                notaTxt.append("<br/>");

                notaTxt.append("MFV Reciclagens U.G.B....: ").append(dValues[12]);
            }
            notaTxt.append("<br/>");

            notaTxt.append("Aplicação 5s.............: ").append(dValues[6]);
            notaTxt.append("<br/>");

            notaTxt.append("Reuniões Acomp...........: ").append(dValues[7]);
            notaTxt.append("<br/>");

            notaTxt.append("Certificação Profissional: ").append(dValues[8]);
            notaTxt.append("<br/>");

            notaTxt.append("Auditoria Proc...........: ").append(dValues[9]);
            notaTxt.append("<br/>");

            notaTxt.append("N\u00b0 Sugestões.............: ").append(dValues[10]);
            // Newlines in the notes become line breaks, and the notes are shown in yellow after
            // the items.
            notaTxt.append("<p><font color='yellow'>").append(obs.replaceAll("\\n", "<br/>")).append("</font></p>");
        }
        catch (Exception ex)
        {
            // Any failure, including a non-numeric year, puts the exception text in the snackbar
            // in place of the breakdown; the early returns above show nothing at all.
            notaTxt.append("Exceção: ").append(ex.toString());
        }

        // Indefinite duration, so the snackbar stays until the Fechar action dismisses it.
        snackbar = Snackbar.make(mainLayout,
                Html.fromHtml("<h1>Nota Gerencial</h1><br/>" + notaTxt.toString()),
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Fechar", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        // Small monospaced text with up to 18 lines lets the whole breakdown fit. The lookup uses
        // the design library's id for the snackbar's text view.
        TextView snackTxt = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        snackTxt.setTextSize(10);
        snackTxt.setTypeface(Typeface.MONOSPACE);
        snackTxt.setMaxLines(18);

        snackbar.show();
    }

    // carregamento de dados em segundo plano por causa das conexões na rede
    public class LoadDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Empty until a failure or a server-reported error sets it; onPostExecute fills the screen
         * only when it is still empty.
         */
        String error;
        int ugbCode;
        int coordCode;
        int funcCode;

        /**
         * Parsed parts of the response. They are set in doInBackground and read in onPostExecute;
         * AsyncTask makes the background writes visible to that UI-thread callback.
         */
        JSONArray ugbArray;

        JSONArray aniversariantesArray;
        JSONArray metasAtingArray;
        JSONArray ativIndicadoresArray;
        JSONArray acompSugestoesArray;
        JSONArray retSugestoesArray;

        /**
         * T and H grades as text; they are later shown with a decimal comma and parsed for the
         * level.
         */
        String retH;
        String retT;

        /**
         * Null when the response has no retG object; onPostExecute then shows - and skips the
         * level.
         */
        JSONObject retGestor;

        JSONArray notas5sArray;
        JSONArray gestorArray;

        String url;

        /**
         * Captures the request inputs. error starts empty, which counts as success if no step sets
         * it.
         */
        LoadDataTask(String url, int ugbCode, int coordCode, int funcCode) {
            this.url = url;

            this.ugbCode = ugbCode;
            this.coordCode = coordCode;
            this.funcCode = funcCode;
            this.error = "";
        }

        /**
         * Runs off the UI thread. It requests the data, strips optional wrapping parentheses,
         * parses the JSON and keeps its parts. URL, I/O and JSON failures are turned into an error
         * text instead of being thrown.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection urlConnection = null;

            try {
                // The query is acao=sig_app with id_ugb and id_coord, plus id_func only when the
                // employee code is above 0, e.g. ugb 3, coord 7 and func -1 give
                // ?acao=sig_app&id_ugb=3&id_coord=7.
                URL uri = new URL(url +
                        "?acao=sig_app" +
                        "&id_ugb=" + ugbCode +
                        "&id_coord=" + coordCode +
                        (funcCode > 0 ? ("&id_func=" + funcCode) : ""));

                Log.d(TAG, uri.toString());

                urlConnection = (HttpURLConnection) uri.openConnection();

                // 10 s to connect and 15 s per read. A timeout surfaces as an IOException and gets
                // the network error message.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(15000);

                urlConnection.connect();

                BufferedReader reader =
                        new BufferedReader(
                                new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                String line;
                StringBuilder response = new StringBuilder();

                // Lines are joined without their line breaks. The cancel check between lines lets
                // onDestroy stop a long read early.
                while ((line = reader.readLine()) != null) {
                    response.append(line);

                    if (isCancelled())
                        return null;
                }

                // remove parentesis do retorno da lista de indicadores e suas metas e atingidos
                if (response.length() > 0 &&
                        response.charAt(0) == '(' &&
                        response.charAt(response.length() - 1) == ')')
                {
                    // Removes the first and last characters only when both are parentheses, e.g.
                    // ({"err":""}) becomes {"err":""}.
                    response.deleteCharAt(0);
                    response.deleteCharAt(response.length() - 1);
                }

                // The whole body must be one JSON object; anything else gives a format error.
                JSONObject json = new JSONObject(response.toString());

                // The err key is required. A non-empty value is the server's own message and
                // leaves every part unset.
                error = json.getString("err");

                // OK apenas se não vem ocorreu erro
                if (error.length() == 0) {
                    // recupera informações gerais da U.G.B.
                    ugbArray = json.getJSONArray("ugb");

                    aniversariantesArray = json.getJSONArray("aniver");

                    // recupera resultados de todos os indicadores da U.G.B.
                    metasAtingArray = json.getJSONArray("metas_ating");
                    // recupera relação de indicadores/itens ativos
                    ativIndicadoresArray = json.getJSONArray("ativ_ind");

                    // recupera dados referente a sugestões da U.G.B., ciclos 5s, etc.
                    acompSugestoesArray = json.getJSONArray("acomp_sug");

                    // recupera lista de sugestões da UGB
                    retSugestoesArray = json.optJSONArray("retSug");
                    // retSug, notas5s and gestor are optional and become empty arrays, so the fill
                    // methods always get a non-null array. The other arrays are required, and a
                    // missing one becomes a format error.
                    if (retSugestoesArray == null)
                        retSugestoesArray = new JSONArray();

                    // recupera informções da nota gerencial
                    retGestor = json.optJSONObject("retG");
                    // retT and retH are required strings even when retG is absent.
                    retT = json.getString("retT");
                    retH = json.getString("retH");

                    // recupera notas de 5s
                    notas5sArray = json.optJSONArray("notas5s");
                    if (notas5sArray == null)
                        notas5sArray = new JSONArray();

                    // recupera dados do gestor
                    gestorArray = json.optJSONArray("gestor");
                    if (gestorArray == null)
                        gestorArray = new JSONArray();
                }
            } catch (MalformedURLException e) {
                // Each error text starts with ERRO, and onPostExecute shows it in a snackbar.
                error = "ERRO: " + e.toString();
            } catch (IOException e) { // Problemas em I/O
                Log.d(TAG, "falha de E/S", e);
                error = "ERRO: Problema na comunicação com servidor, checar rede";
            } catch (JSONException e) {
                Log.d(TAG, "falha de E/S", e);
                error = "ERRO: formato inválido: " + e.getMessage();
            } finally {
                // Runs on every path, including the early return after a cancel.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }

            // Always null; the results travel through the task's fields.
            return null;
        }

        /**
         * Back on the UI thread, it clears the guard and the spinner first, so a later refresh can
         * start even if filling fails. Then it shows the error or fills every section.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Clears the outer activity's field, the same one loadData checks.
            MainActivity.this.loadTask = null;
            setRefreshing(false);

            if (error != null && error.length() > 0) {
                Snackbar s = Snackbar.make(mainLayout, Html.fromHtml("⚠ " + error), Snackbar.LENGTH_LONG);
                s.setAction("Carregando U.G.B.", null);
                s.show();
            } else {
                if (ugbArray != null) {
                    try
                    {

                        // Recorded before filling, so onResume treats this unit and coordinator as
                        // loaded even if a later step fails.
                        lastUgbCode = ugbCode;
                        lastCoordCode = coordCode;

                        // The ugb row holds the unit name at index 0, the coordinator at 1, the
                        // leader name at 2, a date at 3 and, at 4, the factor used for the yearly
                        // suggestion count below.
                        ugbText.setText(ugbArray.getString(0));
                        coordText.setText(ugbArray.getString(1));

                        // Index 3 is split on '-' and shown reversed, so "AAAA-MM-DD" appears as
                        // "(DD/MM/AAAA)". A date of fewer than three parts, such as an empty or
                        // null one, leaves the leader's name alone.
                        String data[] = ugbArray.getString(3).split("-");
                        String dt = data.length < 3 ? ugbArray.getString(2) : String.format("%s (%s/%s/%s)", ugbArray.getString(2), data[2], data[1], data[0]);
                        liderText.setText(dt);

                        // ListHeightUtils is called after setAdapter so it works on the new rows.
                        aniversariantesList.setAdapter(new BirthdayAdapter(MainActivity.this, aniversariantesArray, url));
                        ListHeightUtils.setListHeightToContent(aniversariantesList);

                        // remove os indicadores carregados anteriormente
                        indicadorLayout.removeAllViews();

                        // inclui um gráfico para cada item de indicador
                        String descIndicador;

                        int ind;

                        // Each ativ_ind row is [indicator id, description, items], and each item
                        // is [item id, description, direction]. Every item becomes a call to
                        // addIndicatorChart, which adds a card only for items that have results.
                        for (int i = 0; i < ativIndicadoresArray.length(); ++i) {
                            ind = ativIndicadoresArray.getJSONArray(i).getInt(0);
                            descIndicador = ativIndicadoresArray.getJSONArray(i).getString(1);

                            JSONArray titensArray = ativIndicadoresArray.getJSONArray(i).getJSONArray(2);

                            JSONArray item;

                            for (int it = 0; it < titensArray.length(); ++it) {
                                item = titensArray.getJSONArray(it);
                                int id_item = item.getInt(0);
                                String descItem = item.getString(1);
                                int metaDirecao = item.getInt(2);

                                addIndicatorChart(
                                        ind,
                                        id_item,
                                        descIndicador + " - " + descItem,
                                        metasAtingArray,
                                        metaDirecao
                                );
                            }
                        }

                        // Yearly expected suggestions are acomp_sug[0] plus acomp_sug[1] times
                        // ugb[4], e.g. 10 + 2 × 5 = 20. acomp_sug[3] is the month from 1 to 12,
                        // and acomp_sug[2] is the count implemented.
                        int qtSugAno = acompSugestoesArray.getInt(0)
                                + acompSugestoesArray.getInt(1)
                                * ugbArray.getInt(4);

                        int qtSugMes = acompSugestoesArray.getInt(3);
                        int qtSugImp = acompSugestoesArray.getInt(2);

                        // The expected count so far is the yearly total scaled by the month. The
                        // product is an int before dividing by 12f, e.g. 20 × 6 / 12 = 10.0.
                        float qtSugEsperada = qtSugAno * qtSugMes / 12f;

                        float nota;
                        // Reaching the expected count scores 10; otherwise the score is
                        // proportional, e.g. 7 of 10 gives 7. An expected count of 0 takes the
                        // first branch for any implemented count of 0 or more, so no division by
                        // zero happens.
                        if (qtSugImp >= qtSugEsperada)
                            nota = 10f;
                        else
                            nota = (10 * qtSugImp) / qtSugEsperada;

                        // The month must be 1 to 12, because it indexes MONTHS directly.
                        sugMesDescText.setText(MONTHS[qtSugMes - 1]);
                        // The score is truncated, e.g. 6.9 shows 6.
                        sugNotaText.setText(Integer.toString((int) nota));

                        // %.02f prints two decimals with the device locale's separator.
                        sugMesText.setText(String.format("%.02f", qtSugEsperada));
                        sugAnoText.setText(Integer.toString(qtSugAno));
                        sugImpText.setText(Integer.toString(qtSugImp));
                        // Colour index 2 is used when fewer were implemented than expected and 3
                        // otherwise, matching the missed and met colours of the charts.
                        sugImpText.setTextColor(b.a.a.a.j.a_2.a[qtSugImp < qtSugEsperada ? 2 : 3]);

                        fillSugestoes(retSugestoesArray);

                        // Cleared first so an error message from an earlier load does not linger;
                        // the level is written below.
                        nivelText.setText("");

                        if (retGestor != null) {
                            // Grades arrive with a decimal point and are shown with a comma; the
                            // gerencial grade is drawn as blue anchor text.
                            String nota1 = retGestor.getString("nota").replace('.', ',');
                            notaGerencialText.setText(Html.fromHtml("<font color='#0000FF'><a href='http://portal.example'>" + nota1 + "</a></font>"));
                        } else
                            notaGerencialText.setText(Html.fromHtml("-"));

                        // valor JSON retorno gestor
                        notaGerencialText.setTag(retGestor);

                        notaTText.setText(retT.replace('.', ','));
                        notaHText.setText(retH.replace('.', ','));

                        // The level, the 5S chart and the gestor chart share this try. A grade
                        // that Float.parseFloat rejects writes the exception message into
                        // nivelText and leaves both charts unfilled.
                        try
                        {
                            if (retGestor != null)
                            {
                                float nG = Float.parseFloat(retGestor.getString("nota"));
                                float nT = Float.parseFloat(retT);
                                float nH = Float.parseFloat(retH);

                                // The level is 1 unless all three grades reach 6 (level 2) or all
                                // reach 8 (level 3), e.g. G 7.5, T 8.2 and H 9 give 2. The same 6
                                // and 8 are the reference series of the gestor chart.
                                int nivel = 1;

                                if (!(nG < 6 || nT < 6 || nH < 6))
                                    nivel = 2;

                                if (!(nG < 8 || nT < 8 || nH < 8))
                                    nivel = 3;

                                nivelText.setText(String.valueOf(nivel));


                            } else
                                nivelText.setText("-");

                            // preenche o gráfico de notas de metas de 5s
                            MainActivity.this.fillNotas5sChart(notas5sArray);

                            // mostra os dados do gestor somente quando não há funcionário definido
                            gestorCard.setVisibility(funcCode != -1 ? View.GONE : View.VISIBLE);

                            // Tested against exactly -1, as the card visibility above is, so the
                            // chart is filled only when the card is shown.
                            if (funcCode == -1) // Gestor ?
                                fillGestorChart(gestorArray);
                        }
                        catch (Exception ex)
                        {
                            nivelText.setText(ex.getMessage());
                        }
                    }
                    catch (JSONException e)
                    {
                        // A missing or wrong-typed key stops filling partway through, keeps the
                        // sections already filled, and shows the message in nivelText.
                        nivelText.setText(e.getMessage());

                        Log.d(TAG, "Processando dados", e);
                    }
                }
            }
        }

        /**
         * Called instead of onPostExecute after a cancel. It clears the guard and the spinner and
         * leaves the views as they were.
         */
        @Override
        protected void onCancelled() {
            loadTask = null;
            MainActivity.this.setRefreshing(false);
        }
    }

    /**
     * Reloads when the stored unit or coordinator codes differ from the last loaded ones, as after
     * returning from the settings screen. A load in progress skips the check. Unset or non-numeric
     * codes throw inside the try, so nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "*** Resumindo ***");

        // Recarrega dados da U.G.B. se, e somente se:
        // -- as preferências de U.G.B. correntes são diferentes da U.G.B./Coordenador que cujas informações foram
        //    previamente carregadas
        // -- não tem carga de dados em andamento
        if (loadTask != null)
            return;

        try
        {
            int ugb = Integer.parseInt(preferences.getString("cod_ugb", ""));
            int coord = Integer.parseInt(preferences.getString("cod_coord", ""));

            // lastUgbCode starts at 0, so the first resume with valid codes and no running task
            // starts a load; later resumes reload only after a change.
            if (ugb != lastUgbCode || coord != lastCoordCode)
            {
                loadData();
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Nothing extra is saved, so a recreated activity runs onCreate again and reloads from the
     * preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Combined chart renderer that rebuilds its list of sub-renderers from the chart's draw order.
     * It uses BarIconRenderer for bar data so the action-plan icons appear; the other kinds use
     * renderers from the chart library.
     */
    public class CombinedRenderer extends b.a.a.a.i.f {
        public CombinedRenderer(CombinedChart chart, b.a.a.a.a.a_2 animator, b.a.a.a.j.j viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }

        @Override
        public void i() {
            // The list is cleared first, so calling this again replaces the renderers instead of
            // adding duplicates.
            this.f_2.clear();
            CombinedChart chart = (CombinedChart) g.get();

            // Without a chart, the cleared list stays empty.
            if (chart == null) {
                return;
            }

            // Renderers are added in draw order, and only data kinds present in the chart get one.
            for (CombinedChart.a_2 drawOrder : chart.getDrawOrder()) {
                switch (drawOrder) {
                    case BAR:
                        if (chart.getBarData() != null)
                        {
                            // The lightning bitmap is decoded from resources each time this list
                            // is rebuilt and handed to a new BarIconRenderer.
                            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.lightning);
                            f_2.add(new BarIconRenderer(chart, b_4, a_4, icon));
                        }
                        break;

                    case LINE:
                        if (chart.getLineData() != null)
                            f_2.add(new b.a.a.a.i.j(chart, b_4, a_4));
                        break;

                    case CANDLE:
                        if (chart.getCandleData() != null)
                            f_2.add(new b.a.a.a.i.e(chart, b_4, a_4));
                        break;

                    case SCATTER:
                        if (chart.getScatterData() != null)
                            f_2.add(new n(chart, b_4, a_4));
                        break;

                    case BUBBLE:
                        if (chart.getBubbleData() != null)
                            f_2.add(new b.a.a.a.i.d(chart, b_4, a_4));
                        break;
                }
            }
        }
    }

}
