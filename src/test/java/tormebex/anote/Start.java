/*
 * Builds either the phone's blackboard from the package's launcher intent or the watch's
 * MainActivity, then draws its whole window into a bitmap and writes that to a file.
 */
package tormebex.anote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, the host here, and writes a PNG of its screen under target/:
 * mvn test -Dtest=Start#phone (the blackboard, as the launcher opens it) or -Dtest=Start#watch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    static void screenshot(Activity activity, String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }

    @Test
    public void phone() throws Exception {
        // Uses the intent the launcher would send, so the screen is the one the manifest marks as
        // the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityBlackboard blackboard = BlackboardTest.open(launch);
        screenshot(blackboard, "target/phone.png");
    }

    @Test
    public void watch() throws Exception {
        // The ListenerService is created before the watch activity is set up;
        // WatchTest.waitForNote then gets the ready activity and returns the one to capture.
        Robolectric.buildService(ListenerService.class).create();
        MainActivity watch = WatchTest.waitForNote(Robolectric.buildActivity(MainActivity.class).setup().get());
        screenshot(watch, "target/watch.png");
    }
}
