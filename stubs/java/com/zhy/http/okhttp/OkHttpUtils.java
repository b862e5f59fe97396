/*
 * Stand-in for the OkHttp wrapper library's OkHttpUtils (not served by Maven Central): GET requests
 * built as get().url().addParams().build().execute(callback), sent with okhttp3; the answer reaches
 * the callback on the main thread, a failure or a non-2xx status as onError.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static class GetBuilder {

        private HttpUrl.Builder url;

        public GetBuilder url(String url) {
            this.url = HttpUrl.get(url).newBuilder();
            return this;
        }

        public GetBuilder addParams(String key, String value) {
            url.addQueryParameter(key, value);
            return this;
        }

        /**
         * Unlike the library, whose build gives a separate RequestCall, this stub's build returns
         * the same builder, so execute runs on it.
         */
        public GetBuilder build() {
            return this;
        }

        public void execute(final StringCallback callback) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback id is always 0 here, since this stub's builder has no
                            // id setter, unlike the library's.
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (Response answer = response) {
                        if (!answer.isSuccessful()) {
                            onFailure(call, new IOException("HTTP " + answer.code()));
                            return;
                        }
                        final String body = answer.body().string();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body, 0);
                            }
                        });
                    }
                }
            });
        }
    }
}
