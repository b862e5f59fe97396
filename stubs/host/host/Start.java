/*
 * Stand-in for the Android device that hosts the app: Robolectric starts HomeActivity (or, with
 * "--start ActivityName key=value...", that activity with those string extras, as an intent would)
 * and takes the steps in the system property start.args, one a line: a visible text to tap, or
 * "back". After each step it lets the main looper and the requests settle, follows a started
 * activity, prints the activity's name and visible texts, and writes target/screen-N.png.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvobex.ssl.huahui.activity.HomeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Start {

    private static final String APP = "com.velvobex.ssl.huahui.activity.";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int screen;

    @Test
    public void run() throws Exception {
        MockWebServer server = ContentServer.start("stubs/content.json");
        List<String> steps = new ArrayList<>();
        for (String step : System.getProperty("start.args", "").split("\n")) {
            if (!step.trim().isEmpty()) {
                steps.add(step.trim());
            }
        }
        if (!steps.isEmpty() && steps.get(0).equals("--start")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName("com.velvobex.ssl.huahui", APP + steps.get(1));
            int i = 2;
            for (; i < steps.size() && steps.get(i).contains("="); i++) {
                String[] pair = steps.get(i).split("=", 2);
                intent.putExtra(pair[0], pair[1]);
            }
            steps = steps.subList(i, steps.size());
            launch(intent);
        } else {
            stack.add(Robolectric.buildActivity(HomeActivity.class).setup());
        }
        report("start");
        for (String step : steps) {
            Activity activity = current();
            if (activity == null) {
                System.out.println("(the app has finished; no more steps)");
                break;
            }
            if (step.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (!tap(activity, step)) {
                System.out.println("(nothing clickable shows \"" + step + "\")");
                continue;
            }
            report(step);
        }
        server.shutdown();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the smallest clickable view that holds the centre of a visible view showing the text. */
    private boolean tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View label = null;
        for (View view : views(root)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
                if (label == null || onScreen(view)) {
                    label = view;
                }
            }
        }
        if (label == null) {
            return false;
        }
        if (!onScreen(label)) {
            label.requestRectangleOnScreen(new Rect(0, 0, label.getWidth(), label.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        int x = at[0] + label.getWidth() / 2;
        int y = at[1] + label.getHeight() / 2;
        View target = null;
        for (View view : views(root)) {
            view.getLocationOnScreen(at);
            boolean holds = x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
            if (holds && view.isClickable() && view.isShown() && (target == null
                    || view.getWidth() * view.getHeight() <= target.getWidth() * target.getHeight())) {
                target = view;
            }
        }
        if (target == null) {
            return false;
        }
        target.performClick();
        return true;
    }

    private static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }

    private static List<View> views(View view) {
        List<View> all = new ArrayList<>(Arrays.asList(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** Lets requests and the main looper settle, follows started or finished activities, prints. */
    private void report(String step) throws Exception {
        settle();
        Activity activity = current();
        Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            if (next.getComponent() == null) {
                // A device would pass an intent without a component to another app; here it is
                // only printed.
                System.out.println("(handed to another app: " + next.getAction() + " " + next.getData() + ")");
            } else {
                // A device would pause and stop the activity underneath; here it is left as it was
                // and only the new one is set up.
                launch(next);
                settle();
            }
            next = shadowOf(current()).getNextStartedActivity();
        }
        while (current() != null && current().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        System.out.println("== after " + step + ": "
                + (current() == null ? "the app has finished" : current().getClass().getSimpleName()));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        if (current() == null) {
            return;
        }
        if (stack.size() > 1 && !stack.get(stack.size() - 1).get().hasWindowFocus()) {
            stack.get(stack.size() - 1).resume();
        }
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 20; frame++) {
            // Robolectric lays views out but draws no frames: drawing here runs scrolls to their end.
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && onScreen(view) && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof WebView && view.isShown() && onScreen((View) view.getParent())) {
                System.out.println("  [web page: " + ((WebView) view).getUrl() + "]");
            }
        }
        String file = "target/screen-" + (screen++) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [screen: " + file + "]");
    }

    private static void settle() throws InterruptedException {
        okhttp3.Dispatcher requests = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int quiet = 0; quiet < 6; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            quiet = requests.runningCallsCount() + requests.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
