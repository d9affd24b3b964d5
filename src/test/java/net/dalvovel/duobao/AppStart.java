/*
 * Boots the app in Robolectric as the launcher would and reports its first screen. The class rule
 * makes sure a broker answers, the StandIn rule serves the seed before each test, and the test
 * then prints visible texts and draws the window to a PNG.
 */
package net.dalvovel.duobao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the RabbitMQ broker unless it runs, the stand-in server,
 * then the app from the launcher activity that the manifest names, with its settings pointing at
 * the stand-in server; prints the text its screen shows and saves a screenshot to target/start.png.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public StandIn standIn = new StandIn();

    /** Debian's rabbitmq-server, as .ci/run starts it. */
    @BeforeClass
    public static void broker() throws Exception {
        if (running()) return;
        // -detached returns once the node is spawned, so readiness is polled below: up to 60
        // checks 2 s apart.
        new ProcessBuilder("rabbitmq-server", "-detached").inheritIO().start().waitFor();
        for (int i = 0; i < 60 && !running(); i++) Thread.sleep(2000);
        System.out.println("== RabbitMQ broker started");
    }

    private static boolean running() throws Exception {
        // Running means rabbitmqctl status exits 0; its output is merged and discarded so no pipe
        // fills.
        return new ProcessBuilder("rabbitmqctl", "-q", "status").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during setup, such as the first layout, so texts and sizes reflect a
        // settled screen.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + launcher.getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // Uses the decor view's laid-out size; createBitmap throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE skips its whole subtree; children are printed depth first, in
        // child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
