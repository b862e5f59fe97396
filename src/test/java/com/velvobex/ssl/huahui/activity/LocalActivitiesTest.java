/*
 * Starts the plant list, the plant detail and both web activities with string extras under
 * Robolectric, then checks what each shows and which intent a row click builds. Every category
 * name is tried on the list, and an unknown one must give an empty list. The detail test starts a
 * MockWebServer only to see which picture path is fetched.
 */
package com.velvobex.ssl.huahui.activity;

import static com.velvobex.ssl.huahui.TestHelper.answering;
import static com.velvobex.ssl.huahui.TestHelper.clickRow;
import static com.velvobex.ssl.huahui.TestHelper.nextCall;
import static com.velvobex.ssl.huahui.TestHelper.resetGlide;
import static com.velvobex.ssl.huahui.TestHelper.rowText;
import static com.velvobex.ssl.huahui.TestHelper.shows;
import static com.velvobex.ssl.huahui.TestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.velvobex.ssl.huahui.R;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens that need no content server: the plant lists and details and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalActivitiesTest {

    @Test
    public void plantListShowsItsCategoryAsset() throws Exception {
        for (String category : new String[]{"花卉", "水果", "水生", "藤蔓", "观叶", "药用"}) {
            ZhiWuListActivity activity = start(ZhiWuListActivity.class, "titleName", category);
            RecyclerView list = activity.findViewById(R.id.rv_list);
            assertTrue(category, shows(activity.getWindow().getDecorView(), category));
            // Only 水果 lays its grid in one column; every other category tried here uses two.
            assertEquals(category.equals("水果") ? 1 : 2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            // Each category must load at least two rows, so position 1 exists below.
            assertTrue(category, list.getAdapter().getItemCount() >= 2);
        }
        ZhiWuListActivity activity = start(ZhiWuListActivity.class, "titleName", "花卉");
        View screen = activity.getWindow().getDecorView();
        // Position 1 is the second row; for 花卉 it must be 牡丹. Clicking it must build an intent to
        // ZhiWuDesActivity carrying that row's name, note, time, description and picture URL as
        // string extras.
        assertEquals("牡丹", rowText(screen, 1, R.id.tv_title));
        Intent detail = clickRow(activity, screen, 1);
        assertEquals(ZhiWuDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("牡丹", detail.getStringExtra("titleName"));
        assertEquals("国色天香", detail.getStringExtra("note"));
        assertEquals("2026-03-02", detail.getStringExtra("time"));
        assertEquals("耐寒喜凉爽，宜种在排水良好的沙壤土。", detail.getStringExtra("des"));
        assertEquals("http://content.example/MobiSoftManage/upload/zw2.png", detail.getStringExtra("pic"));
    }

    @Test
    public void plantListWithoutAssetStaysEmpty() throws Exception {
        // A category with no rows to show must still start, with an adapter holding zero items.
        ZhiWuListActivity activity = start(ZhiWuListActivity.class, "titleName", "杂草");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void plantDetailShowsItsExtras() throws Exception {
        resetGlide();
        // Only the request path is checked, so the body this server answers with is empty.
        MockWebServer server = answering("");
        ZhiWuDesActivity activity = start(ZhiWuDesActivity.class, "titleName", "荷花", "note", "出淤泥而不染",
                "time", "2026-03-06", "des", "宜浅水种植。", "pic", "http://content.example/MobiSoftManage/upload/zw6.png");
        View screen = activity.getWindow().getDecorView();
        for (String text : new String[]{"荷花", "出淤泥而不染", "2026-03-06", "宜浅水种植。"}) {
            assertTrue(text, shows(screen, text));
        }
        // The pic extra names another host, yet the request must reach this server with the same
        // encoded path, so only the path is compared.
        assertEquals("/MobiSoftManage/upload/zw6.png", nextCall(server, "/upload/").encodedPath());
        // With no @After in this class, the server is shut down inside the test.
        server.shutdown();
    }

    @Test
    public void webScreensLoadTheUrlExtra() throws Exception {
        for (Class<? extends WebActivity> type : new Class[]{WebActivity.class, Web1Activity.class}) {
            WebView web = start(type, "url", "http://news.example/a.html").findViewById(R.id.web);
            // Both WebActivity and Web1Activity must load the url extra unchanged, with JavaScript
            // turned on.
            assertEquals("http://news.example/a.html", shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
    }
}
