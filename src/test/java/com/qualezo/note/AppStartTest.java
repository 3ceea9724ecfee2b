/*
 * Checks that the app runs inside MyApplication and that the package's launcher intent starts
 * SplashActivity with its window shown.
 */
package com.qualezo.note;

import android.app.Activity;
import android.content.Intent;

import com.qualezo.note.activity.SplashActivity;
import com.qualezo.note.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsSplashInsideMyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // getInstance must return the very application object that Robolectric created from the
        // manifest.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        // The intent comes from the manifest's launcher entry, so the class-name check tests the
        // manifest and not just the class passed to buildActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // isShown is true only when the decor view is attached and visible, so the setup has to
        // run to its end.
        assertTrue(activity.getWindow().getDecorView().isShown());
        assertTrue(launch.getComponent().getClassName().endsWith("SplashActivity"));
    }
}
