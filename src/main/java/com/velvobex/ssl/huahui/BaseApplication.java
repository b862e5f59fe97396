/*
 * Application class whose startup runs only the platform's default onCreate.
 */
package com.velvobex.ssl.huahui;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
