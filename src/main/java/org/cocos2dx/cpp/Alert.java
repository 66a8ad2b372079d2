/*
 * Shows native-requested dialogs on the Android UI thread. Every public method posts its work with
 * runOnUiThread, so callers may be on any thread, and the static field is only read or written on
 * the UI thread. show builds a dialog with up to three buttons. Each button reports a fixed index
 * through alertButtonCallback, and the back key reports through onAlertBack. showTextOnly shows a
 * title-only dialog and keeps it in textOnlyAlert. A later showTextOnly or hideTextOnly dismisses
 * it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

public class Alert {
    /**
     * Receives 0 for the positive button, 1 for the negative and 2 for the neutral, as wired in
     * show.
     */
    public static native void alertButtonCallback(int index);
    public static native void onAlertBack();

    /**
     * Holds the one visible text-only dialog, or null when there is none.
     */
    private static AlertDialog textOnlyAlert = null;

    public static void hideTextOnly() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissTextOnlyAlert();
            }
        });
    }

    /**
     * All five strings must be non-null because isEmpty is called on them. An empty message or
     * button label leaves that part out of the dialog.
     */
    public static void show (final String title, final String message, final String yes, final String no, final String cancel) {
        final Activity activity = AppActivity.getInstance();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder;

                // Older platform levels lack the themed Builder constructor, so they get the
                // default look.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    builder = new AlertDialog.Builder(activity);
                } else {
                    builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
                }

                builder.setTitle(title);
                if (!message.isEmpty()) {
                    // Pads the message with a newline on each side. For example, "Hi" becomes
                    // "\nHi\n", which gives a blank line above and below the text.
                    builder.setMessage("\n" + message + "\n");
                }
                if (!yes.isEmpty()) {
                    builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertButtonCallback(0);
                        }
                    });
                }
                if (!no.isEmpty()) {
                    builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertButtonCallback(1);
                        }
                    });
                }
                if(!cancel.isEmpty()){
                    builder.setNeutralButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertButtonCallback(2);
                        }
                    });
                }
                // Returns true for every key, so the dialog consumes all key events. Only back
                // notifies native code and closes the dialog, so back never dismisses it silently.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            onAlertBack();
                            dialog.dismiss();
                        }
                        return true;
                    }
                });
                // The dialog is not stored, so hideTextOnly cannot close it.
                builder.show();
            };
        });
    }

    public static void showTextOnly (final String message, final String cancel) {
        final Activity activity = AppActivity.getInstance();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes any previous text-only dialog first, so the field never drops a reference
                // to a dialog that is still showing.
                dismissTextOnlyAlert();
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }

                builder.setTitle(message);
                // The listener is empty, so the button only closes the dialog and sends nothing to
                // native code.
                builder.setNegativeButton(cancel, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        
                    }
                });
                textOnlyAlert = builder.create();
                textOnlyAlert.show();
            };
        });
    }

    /**
     * Setting the field to null makes repeated calls a no-op.
     */
    private static void dismissTextOnlyAlert() {
        if (textOnlyAlert != null) {
            textOnlyAlert.dismiss();
        }
        textOnlyAlert = null;
    }
}
