/*
 * Stand-in for the OkHttp wrapper library's StringCallback (not served by Maven Central): receives
 * a request's body as text, or the failure.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
