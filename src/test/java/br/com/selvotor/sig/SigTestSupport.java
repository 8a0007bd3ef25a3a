/*
 * Base for the screen tests. Before each test it starts an HTTP server on a free loopback port.
 * Every path is answered with the mutable body, except under /fotos/, where one stored image is
 * served and anything else gets 404. It then points the default preferences at the server with UGB
 * 1 and coordinator 10. Tests replace the body through reply(), load MainActivity with main() or
 * reload it with refresh(), and both wait in settle until the swipe indicator stops.
 * freshSnackbars runs before each load, so snackbar() reads what that load showed, and requests
 * logs every URI asked for across the server's threads.
 */
package br.com.selvotor.sig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A local SIG server answering the shared reply, and the main screen loaded from it. */
abstract class SigTestSupport {
    HttpServer server;
    /**
     * Volatile, because server threads read the body while tests replace it.
     */
    volatile String body;
    /**
     * Copy-on-write lets handler threads add entries while a test streams over the list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        body = new String(Files.readAllBytes(Paths.get("src/test/resources/ugb_info.json")), StandardCharsets.UTF_8);
        byte[] photo = Files.readAllBytes(Paths.get("src/main/res/drawable/lightning.png"));
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            // Only one photo path exists under /fotos/, and every other photo gets null and so a
            // 404. Every other path gets the JSON body, whatever its query.
            byte[] out = path.startsWith("/fotos/") ? (path.equals("/fotos/bruno.png") ? photo : null) : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, which the 404 needs because out is null.
            exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            // Closing the stream ends the exchange, including the empty 404.
            try (OutputStream stream = exchange.getResponseBody()) {
                if (out != null)
                    stream.write(out);
            }
        });
        server.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The port is known only once the server is bound, so the URL is built here.
        prefs.edit().putString("url", "http://localhost:" + server.getAddress().getPort() + "/")
                .putString("cod_ugb", "1").putString("cod_coord", "10").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The shared reply without its ( ) wrapper, to be changed and given back to reply(). */
    JSONObject reply() throws Exception {
        // Cuts from the first brace to the last one, so calling reply() again after
        // reply(JSONObject) stored a bare object still parses.
        return new JSONObject(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1));
    }

    void reply(JSONObject json) {
        // The next request serves this text, so the screen sees it only after a reload.
        body = json.toString();
    }

    MainActivity main() throws Exception {
        freshSnackbars();
        // setup runs the lifecycle up to resume, which starts the load that settle then waits out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /** Waits until the load in progress, if any, has ended. */
    static void settle(Activity activity) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        // At most 1000 rounds of 10 ms, about 10 s. After that it returns even if the load is
        // still refreshing.
        for (int i = 0; i < 1000; i++) {
            // Idling before the check delivers posted results, so a load that has already ended is
            // seen at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (!swipe.isRefreshing())
                return;
            Thread.sleep(10);
        }
    }

    /** Swipe-down refresh, through the listener that the activity registered. */
    static void refresh(Activity activity) throws Exception {
        freshSnackbars();
        // This reads SwipeRefreshLayout's private mListener field by reflection and calls it, the
        // same call a swipe makes, so it depends on that field's name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_container))).onRefresh();
        settle(activity);
    }

    /**
     * Starts the support library's Snackbar queue anew, so that the next Snackbar shows at once: one that
     * waits behind another is held only weakly by the queue, and a garbage collection drops it unseen.
     */
    static void freshSnackbars() throws Exception {
        Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        manager.setAccessible(true);
        // Setting the static field to null drops the old manager together with any Snackbar it
        // held.
        manager.set(null, null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the newest Snackbar, or null. */
    static String snackbar(Activity activity) {
        // Idling first lets a Snackbar that was just shown join the window before the search.
        shadowOf(Looper.getMainLooper()).idle();
        TextView[] newest = new TextView[1];
        // The one-element array lets the recursion hand back its last match.
        find(activity.getWindow().getDecorView(), newest);
        return newest[0] == null ? null : newest[0].getText().toString();
    }

    private static void find(View view, TextView[] newest) {
        // The search is depth-first and overwrites on each match, so the last snackbar_text in
        // child order wins and is taken as the newest.
        if (view.getId() == android.support.design.R.id.snackbar_text)
            newest[0] = (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            find(((ViewGroup) view).getChildAt(i), newest);
    }
}
