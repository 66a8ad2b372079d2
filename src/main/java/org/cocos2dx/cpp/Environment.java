/*
 * Static getters that return app and device details as strings. They read from the AppActivity
 * context and from the platform's Build and Locale values.
 */
package org.cocos2dx.cpp;

import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class Environment {
    public Environment(){}

    public static String getAppName(){
        return AppActivity.getContext().getString(AppActivity.getContext().getApplicationInfo().labelRes);
    }

    /**
     * Any failure in the package lookup returns an empty string instead of throwing.
     */
    public static String getAppVersion(){
        String v = "";
        try {
            v = AppActivity.getContext().getPackageManager().getPackageInfo(AppActivity.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {}
        return v;
    }

    public static String getDeviceID(){
        return Settings.Secure.getString(AppActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }

    public static String getLocale(){
        // Joins the three-letter ISO codes with a hyphen, so an English, United States locale
        // gives "eng-USA".
        return Locale.getDefault().getISO3Language()+"-"+Locale.getDefault().getISO3Country();
    }

    public static String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }
}
