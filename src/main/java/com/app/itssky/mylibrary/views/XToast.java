package com.app.itssky.mylibrary.views;

import android.content.Context;
import android.widget.Toast;

/**
 * Error toasts without a context at the call: the library keeps the application's.
 */
public class XToast {

    private static Context context;

    public static void init(Context context) {
        // The application context, not the screen's, so the static field keeps no activity alive.
        XToast.context = context.getApplicationContext();
    }

    public static void error(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
