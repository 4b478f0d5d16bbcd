/*
 * Drives the app as a person launching it would, inside Robolectric with native graphics so the
 * screenshots hold real pixels. It starts the manifest's launcher activity and advances the main
 * looper in small steps. Partway through each screen it saves a screenshot, then flips any
 * ViewPager to its last page. Each activity that screen starts becomes the next screen, up to
 * eight screens in all.
 */
package com.tortarex.tortarex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): does the host's part. It launches the manifest's launcher
 * activity against the server replacement, then each activity the app asks for next, and prints
 * each screen's name and writes its screenshot to target/screenshots. On the guide it turns to the
 * last page, as a user would. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() {
        // Calling server() here brings the shared server replacement up before the first activity
        // makes a request.
        System.out.println("server replacement at " + AppTestSupport.server().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, in which case the loop below never
        // runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screenshots");
        dir.mkdirs();
        for (int n = 1; intent != null && n <= 8; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Cleared so the inner loop keeps running until the current screen starts another
            // activity.
            intent = null;
            long end = System.currentTimeMillis() + 10000;
            // Each step moves the main looper 100 ms of virtual time and sleeps 30 ms of real time
            // so background work can finish; a screen gets at most 10 s of real time.
            for (int step = 0; System.currentTimeMillis() < end && intent == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
                // After the idle at step 20 the looper has moved 21 × 100 = 2100 ms, past the
                // splash's 1.5 s pause, so the screenshot comes first and the page flip one step
                // later.
                if (step == 20) shot(activity, new File(dir, n + "-" + cls.getSimpleName() + ".png"));
                if (step == 21) lastPage(activity.getWindow().getDecorView());
                // Takes the intent off the application's queue; a non-null one ends this screen's
                // loop and is launched next.
                intent = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("screen " + n + ": " + cls.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        }
    }

    private static void shot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // If the decor view fills the configured w411dp-h731dp-xxhdpi screen, 3 pixels per dp
        // gives 1233 by 2193; the view must already be laid out to have a size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void lastPage(View view) {
        // Depth-first: the first ViewPager with an adapter is sent to its last item, so a count of
        // 4 gives item 3, and its own children are not searched.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getAdapter().getCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lastPage(((ViewGroup) view).getChildAt(i));
        }
    }
}
