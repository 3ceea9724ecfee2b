/*
 * Launches the app the way a phone's home screen would and reports what ends up on screen. The
 * launcher intent from the manifest goes through start(), and each activity that the shown one
 * starts is built in turn until none is queued. The last activity's class and the text of every
 * visible TextView are printed, and its window is drawn into target/screen.png. The class extends
 * TestBackend, so the app talks to that backend while it runs.
 */
package com.qualezo.note;

import android.app.Activity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (not part of the suite: mvn -q test -Dtest=LaunchApp): starts
 * the server stand-in and points the app at it, launches the manifest's launcher activity, follows the screens it opens, prints the activity
 * shown and its visible texts, and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp extends TestBackend {

    @Test
    public void launch() throws Exception {
        // getLaunchIntentForPackage reads the launcher activity from the merged manifest; if there
        // were none it would give null, and start() would fail on getComponent().
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(intent);
        Intent next;
        // getNextStartedActivity takes each queued intent off the shadow's list. The loop
        // therefore follows redirects, such as a splash screen that starts a login screen, until
        // the activity shown starts nothing more.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        System.out.println("Activity shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view has a size because setup() made its window visible. @Config asks for
        // 411dp × 891dp at xxhdpi (3 px per dp), so the bitmap is about 1233 × 2673 pixels.
        // createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist, as it does after a Maven build; otherwise FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Started: " + intent.getComponent().getClassName());
        // The class is loaded by name from the intent's component, and asSubclass rejects anything
        // that is not an Activity before Robolectric builds it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible. Work it posts to
        // the main looper is then run by idle(), so the caller sees the screen settled.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, and only TextViews with non-empty text are printed, indented under the activity
     * line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
