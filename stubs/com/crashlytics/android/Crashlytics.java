// Stand-in for Crashlytics (not served; Fabric's repository is gone): a Fabric kit that logs the
// user and the reported exceptions and messages through android.util.Log; nothing is sent.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static String userIdentifier = "";
    private static String userName = "";
    private static String userEmail = "";

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.i(TAG, "user identifier: " + identifier);
    }

    public static void setUserName(String name) {
        userName = name;
        Log.i(TAG, "user name: " + name);
    }

    public static void setUserEmail(String email) {
        userEmail = email;
        Log.i(TAG, "user email: " + email);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal for " + userIdentifier + " (" + userName + ", " + userEmail + ")", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
