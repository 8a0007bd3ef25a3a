/*
 * Runs the app screen by screen inside one JUnit run. The single method first seeds the default
 * preferences. It then loops over intents: it builds each activity through Robolectric, lets time
 * pass, and hands the window to save to be drawn to a file. The only state carried between rounds
 * is the current intent, taken from what the previous activity started, so the chain ends when an
 * activity starts nothing.
 */
package br.com.selvotor.sig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would, with Robolectric as the host: puts the settings of the file named by
 * -Ddevice.settings (string SharedPreferences, optional) on the device, starts the manifest's launcher and
 * then each activity that the shown one starts, and saves each screen shown as a PNG under target/ (on a
 * screen tall enough to hold the whole main screen).
 * Not a test: it asserts nothing, and the test command doesn't run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h2800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An unset property reads as empty and skips the seeding. A path to a missing file makes
        // FileInputStream throw, which ends the run before any screen is shown.
        String settings = System.getProperty("device.settings", "");
        if (!settings.isEmpty()) {
            Properties properties = new Properties();
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(settings), StandardCharsets.UTF_8)) {
                properties.load(in);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
            for (String key : properties.stringPropertyNames())
                editor.putString(key, properties.getProperty(key));
            // commit writes synchronously, so the values are in place before the launcher activity
            // is built and reads them.
            editor.commit();
        }
        // This is null when the manifest declares no launcher activity, and then the loop below
        // never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // screen counts from 1 and numbers the PNG files in the order the activities were started.
        for (int screen = 1; intent != null; screen++) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, postCreate, resume and visible, so
            // the window is laid out before the settle loop.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the main looper and the background work (the load from the server, the photos) settle:
            // 5 s of real time, 2 s on the device's clock, less than a long Snackbar shows.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                // The real sleep gives background threads time to post their results, which the
                // next idleFor then runs on the main looper.
                Thread.sleep(100);
            }
            // An activity that finished during its lifecycle has nothing to save. It is still
            // followed, since it may have started the next screen.
            if (!activity.isFinishing())
                save(activity, new File("target", "start-" + screen + "-" + type.getSimpleName() + ".png"));
            else
                System.out.println(type.getSimpleName() + " closed without showing a screen");
            // This pops only the first intent the activity started, or null, which ends the loop;
            // any further intent from the same activity is never followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give a 480 dp by 2800 dp screen at mdpi, where one dp is one pixel. A
        // zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, draw renders the whole view tree as real pixels into the
        // bitmap.
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. The target directory must
            // already exist, or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
