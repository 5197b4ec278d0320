/*
 * Stand-in for the Android host: runs the app the way a device starts it, with Robolectric in
 * place of Android. It starts the stand-in backend (stubs/server) on the app's default address,
 * lets Robolectric create the manifest's application (MyApp) and launcher activity, follows the
 * activities the app itself starts, and drives no screen. When the app settles it saves a
 * screenshot of the screen it reached to target/start-screen.png and prints the screen's visible
 * texts. Run it with the README's start command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(StubServer.DEFAULT_PORT);
        System.out.println("stand-in backend: " + server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> running = new ArrayList<>();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (intent != null || System.currentTimeMillis() - quietSince < 3000) {
            if (intent != null) {
                running.add(launch(intent));
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                for (Activity activity : running) {
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    if (next != null) {
                        intent = next;
                    }
                }
            }
            if (System.currentTimeMillis() > end) {
                break;
            }
        }
        Activity top = null;
        for (Activity activity : running) {
            if (!activity.isFinishing()) {
                top = activity;
            }
        }
        if (top == null) {
            throw new AssertionError("the app left no screen open");
        }
        for (Activity activity : running) {
            System.out.println("screen started: " + activity.getClass().getName());
        }
        System.out.println("screen reached: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
        System.out.println("visible texts:");
        printTexts(root);
        server.stop();
    }

    /**
     * Creates the activity; one that finishes in onCreate is destroyed at once without being
     * started, as Android does; any other is started, resumed and shown.
     */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        return controller.get();
    }

    private static void printTexts(View view) throws IOException {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
