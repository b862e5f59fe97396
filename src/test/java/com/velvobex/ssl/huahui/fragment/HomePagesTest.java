/*
 * Starts a fresh HomeActivity before each test. For each of its five tab pages, it checks the row
 * texts shown and which intent a click builds. The first page also waits for the banner's first
 * image and follows its six category labels. The third page calls its WebViewClient and the
 * WebView's back-key listener directly.
 */
package com.velvobex.ssl.huahui.fragment;

import static com.velvobex.ssl.huahui.TestHelper.clickRow;
import static com.velvobex.ssl.huahui.TestHelper.page;
import static com.velvobex.ssl.huahui.TestHelper.resetGlide;
import static com.velvobex.ssl.huahui.TestHelper.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.HomeActivity;
import com.velvobex.ssl.huahui.activity.Web1Activity;
import com.velvobex.ssl.huahui.activity.WebActivity;
import com.velvobex.ssl.huahui.activity.ZhiWuListActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The five pages of HomeActivity, each reached through its tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePagesTest {

    /**
     * Set before each test by startHome, after the reset that startHome runs first.
     */
    private HomeActivity activity;

    @Before
    public void startHome() {
        resetGlide();
        activity = Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void firstPageShowsBannerCategoriesAndFeatured() throws Exception {
        View page = page(activity, R.id.rb_1);
        // The banner's first child is taken as its ViewPager, which must hold four entries.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        ImageView first = (ImageView) banner.getChildAt(0);
        // Polls for up to 250 rounds of 20 ms, about five seconds. Each round advances the main
        // looper's clock and also sleeps in real time, so both posted main-thread work and work on
        // other threads can progress before the image is checked.
        for (int i = 0; i < 250 && first.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull(first.getDrawable());
        for (int label : new int[]{R.id.tv_hh, R.id.tv_sg, R.id.tv_ss, R.id.tv_tm, R.id.tv_gy, R.id.tv_yy}) {
            TextView view = page.findViewById(label);
            // Each category label must start ZhiWuListActivity with its own text as titleName.
            // getNextStartedActivity takes the intent off the queue, so each label is checked
            // alone.
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ZhiWuListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(view.getText().toString(), intent.getStringExtra("titleName"));
        }
        assertEquals("阳台种菜入门", rowText(page, 1, R.id.tv_title));
        // On this page tv_time holds a subtitle line rather than a time.
        assertEquals("五种适合新手的蔬菜", rowText(page, 1, R.id.tv_time));
        Intent web = clickRow(activity, page, 1);
        // Featured rows open Web1Activity, not WebActivity.
        assertEquals(Web1Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example/jingxuan/2.html", web.getStringExtra("url"));
    }

    @Test
    public void hotPageOpensAnEntryInWeb1Activity() {
        View page = page(activity, R.id.rb_2);
        assertEquals("今年最受欢迎的十种绿植", rowText(page, 0, R.id.tv_title));
        // Position 2 is the third entry, whose URL the intent must carry.
        Intent web = clickRow(activity, page, 2);
        assertEquals(Web1Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example/remen/3.html", web.getStringExtra("url"));
    }

    @Test
    public void lotteryPageKeepsWebLinksAndHandsOthersOn() {
        WebView web = page(activity, R.id.rb_3).findViewById(R.id.web);
        assertEquals("http://m.aicai.com/kjgg/index.do?agentId=1&vt=5", shadowOf(web).getLastLoadedUrl());
        // The lottery page loads a fixed address with JavaScript turned on.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An https link must stay in the WebView: false is returned and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.example/kj.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Any other scheme, here tel:, must be handed out as an ACTION_VIEW intent with the same
        // data. True must be returned so the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:10086", other.getDataString());

        // A one-element array lets the anonymous handler record the cancel call somewhere the test
        // can read it afterwards.
        final boolean[] cancelled = {false};
        // SSL errors must be cancelled. The error itself is passed as null, so the client must
        // cancel without reading it.
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);

        // Two history entries give the WebView a page to go back to.
        shadowOf(web).pushEntryToHistory("http://m.example/1.html");
        shadowOf(web).pushEntryToHistory("http://m.example/2.html");
        // The WebView stand-in does not pass keys on to listeners, so the listener is called itself.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        // The listener must claim the back key and, once the looper runs, make exactly one goBack
        // call.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void newsPageOpensAnEntryInWebActivity() {
        View page = page(activity, R.id.rb_4);
        assertEquals("全国春播进度过半", rowText(page, 0, R.id.tv_title));
        // As on the first page, tv_time holds a summary line; row 1 opens WebActivity, not
        // Web1Activity.
        assertEquals("各地抢抓农时推进春播", rowText(page, 0, R.id.tv_time));
        Intent web = clickRow(activity, page, 1);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example/zixun/2.html", web.getStringExtra("url"));
    }

    @Test
    public void policyPageOpensAnEntryInWebActivity() {
        View page = page(activity, R.id.rb_5);
        assertEquals("耕地地力保护补贴实施办法", rowText(page, 0, R.id.tv_title));
        // Policy rows also open WebActivity, here at position 1 with the second entry's URL.
        Intent web = clickRow(activity, page, 1);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://policy.example/zc/2.html", web.getStringExtra("url"));
    }
}
