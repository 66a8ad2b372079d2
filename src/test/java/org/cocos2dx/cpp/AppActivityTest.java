/*
 * Starts AppActivity as the launcher would and checks the facts that Environment reports. The
 * other test classes share launch(). It asserts that the manifest's launch intent targets
 * AppActivity, then runs the full setup lifecycle, so the static instance is set before any bridge
 * call.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Starts the app as the launcher does: the package's launch intent, resolved from the manifest. */
    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    @Test
    public void startKeepsTheRunningInstance() {
        Activity activity = launch();
        assertSame(activity, AppActivity.getInstance());
        assertSame(activity, AppActivity.getContext());
    }

    @Test
    public void appFactsComeFromTheManifest() {
        launch();
        // Expected to match the label and version name declared in the manifest.
        assertEquals("Blocks", Environment.getAppName());
        assertEquals("1.0", Environment.getAppVersion());
    }

    @Test
    public void deviceFacts() {
        Activity activity = launch();
        // Settings.Secure ANDROID_ID, Build model and release are all set before Environment is
        // queried, so each getter is checked against a known value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowBuild.setModel("Model X");
        ShadowBuild.setVersionRelease("15");
        assertEquals("a1b2c3", Environment.getDeviceID());
        assertEquals("Model X", Environment.getDeviceModel());
        assertEquals("15", Environment.getSystemVersion());
        // Locales come back as three-letter ISO language and country codes joined by a hyphen: US
        // gives eng-USA, Germany gives deu-DEU.
        Locale.setDefault(Locale.US);
        assertEquals("eng-USA", Environment.getLocale());
        Locale.setDefault(Locale.GERMANY);
        assertEquals("deu-DEU", Environment.getLocale());
    }
}
