package com.velvobex.ssl.huahui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.activity.HomeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared steps of the tests: the content server (reached as the HTTP proxy, as the app reaches the
 * real one), showing a tab's page, reading rows and following started activities.
 */
public final class TestHelper {

    /**
     * Answers are set before the server starts, so no early request meets an empty queue.
     */
    public static MockWebServer answering(String body) throws IOException {
        MockWebServer server = new MockWebServer();
        answer(server, body);
        server.start();
        useProxy(server.getPort());
        return server;
    }

    /** From now on every MobiSoft call gets this body; pictures get 404. */
    public static void answer(MockWebServer server, final String body) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Through a proxy the request line carries the whole address; picture loads still
                // get recorded, for nextCall to check.
                return request.getRequestLine().contains("/MobiSoft/")
                        ? new MockResponse().setBody(body) : new MockResponse().setResponseCode(404);
            }
        });
    }

    /** A proxy port where nothing listens, so every call is refused. */
    public static void refusing() throws IOException {
        // Started then shut down: the port was free a moment ago and nothing listens now, so calls
        // fail with a refused connection and reach onError.
        MockWebServer server = new MockWebServer();
        server.start();
        server.shutdown();
        useProxy(server.getPort());
    }

    private static void useProxy(int port) {
        // Read by the default proxy selector that OkHttp uses, so the app's real addresses reach
        // this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Pooled connections to an earlier server would otherwise be reused.
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
    }

    /** The next address asked of the server that contains the given part. */
    public static HttpUrl nextCall(MockWebServer server, String part) throws InterruptedException {
        while (true) {
            // Waits up to 5 seconds per request; calls that do not match are dropped.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("no call to " + part, request);
            String target = request.getRequestLine().split(" ")[1];
            if (target.contains(part)) {
                return HttpUrl.get(target);
            }
        }
    }

    /** Waits until no call is under way and the answers have reached the main thread. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        // Needs three quiet checks in a row, 30 ms apart, since one answer can start the next call
        // just after a check.
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
        // Runs what the last answer posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide keeps itself in a static field, bound to an earlier test's application. */
    public static void resetGlide() {
        // Cleared so the next Glide.with builds against the current application.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    /** Starts an activity with string extras given as name, value, name, value... */
    public static <T extends Activity> T start(Class<T> type, String... extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras go in as name, value pairs; an odd count of strings throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start, resume and visible, so initData's request is already sent.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps a HomeActivity tab and returns the view of the page that it shows. */
    public static View page(HomeActivity activity, int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the pager's shown page has the hint set; null when none has.
            if (fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        return null;
    }

    public static String rowText(View screen, int position, int viewId) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Throws if the row is not laid out yet.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    /** Taps a row and returns the intent of the activity that it started. */
    public static Intent clickRow(Activity activity, View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a shown TextView holds exactly this text. */
    public static boolean shows(View view, String text) {
        // isShown is false under any hidden parent, so text behind a GONE content view does not
        // count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
