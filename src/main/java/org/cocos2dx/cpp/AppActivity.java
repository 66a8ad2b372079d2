/*
 * Loads the cocos2dcpp native library when the class is first initialised. It keeps the most
 * recently created activity in a static field, so static callers can reach it as an Activity or a
 * Context.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The launcher activity. It loads the game's native library, which Alert's native methods bind
 * to, and keeps the running instance for the bridge classes.
 */
public class AppActivity extends Activity {
    static {
        System.loadLibrary("cocos2dcpp");
    }

    private static AppActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate; in a process where no activity was created, both getters
        // return null.
        instance = this;
    }

    public static Activity getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
