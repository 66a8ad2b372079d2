/*
 * Robolectric tests of Alert's dialogs. Each test first launches the app so AppActivity holds a
 * live instance, and clears the cocos2dcpp.call system property. It then reads that property to
 * see which callback, if any, was reported. latest() drains the main looper before fetching the
 * newest dialog, so work queued on the main thread has run first.
 */
package org.cocos2dx.cpp;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    @Before
    public void start() {
        AppActivityTest.launch();
        // Cleared here so that a null reading later means no callback was reported in this test.
        System.clearProperty("cocos2dcpp.call");
    }

    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showReportsTheClickedButtonAndCloses() {
        // Button position sets the reported index: positive is 0, negative 1 and neutral 2,
        // matching the Yes, No and Cancel labels passed to show.
        int[] buttons = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
        for (int i = 0; i < buttons.length; i++) {
            Alert.show("Quit?", "Progress is saved", "Yes", "No", "Cancel");
            AlertDialog dialog = latest();
            assertEquals("Quit?", shadowOf(dialog).getTitle());
            // The message is expected wrapped in newlines, while the title passes through
            // unchanged.
            assertEquals("\nProgress is saved\n", shadowOf(dialog).getMessage());
            dialog.getButton(buttons[i]).performClick();
            // Each pass calls show again, so latest() returns the dialog just clicked, and it must
            // now be closed.
            assertFalse(latest().isShowing());
            assertEquals("alertButtonCallback " + i, System.getProperty("cocos2dcpp.call"));
        }
    }

    @Test
    public void showLeavesOutEmptyPartsAndOnlyBackCloses() {
        // An empty message and empty negative and neutral labels are left out, so only the
        // positive button stays visible.
        Alert.show("Saved", "", "OK", "", "");
        AlertDialog dialog = latest();
        assertEquals("", shadowOf(dialog).getMessage());
        assertEquals(View.VISIBLE, dialog.getButton(BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEUTRAL).getVisibility());
        // Enter is consumed but the dialog stays open and nothing is reported; only Back dismisses
        // it, reporting onAlertBack.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertTrue(dialog.isShowing());
        assertNull(System.getProperty("cocos2dcpp.call"));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals("onAlertBack", System.getProperty("cocos2dcpp.call"));
    }

    @Test
    public void textOnlyClosesWithoutReportIsReplacedAndHidden() {
        Alert.showTextOnly("Loading", "Close");
        AlertDialog first = latest();
        assertEquals("Loading", shadowOf(first).getTitle());
        // The single close button of a text-only dialog sits in the negative slot and dismisses it
        // without any report.
        first.getButton(BUTTON_NEGATIVE).performClick();
        assertFalse(latest().isShowing());
        assertNull(System.getProperty("cocos2dcpp.call"));

        Alert.showTextOnly("Saving", "Close");
        AlertDialog second = latest();
        // A new text-only call closes the one already showing before its own appears, and
        // hideTextOnly closes the current one.
        Alert.showTextOnly("Syncing", "Close");
        assertFalse(second.isShowing());
        assertTrue(latest().isShowing());
        Alert.hideTextOnly();
        assertFalse(latest().isShowing());
    }
}
