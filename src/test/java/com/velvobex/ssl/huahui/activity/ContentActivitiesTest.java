/*
 * Robolectric tests that start each content screen against a local server answering one fixed
 * body. Each test checks the request path and query, the texts on screen, and for lists, the
 * intent a row tap starts. Each test starts its own server, which is shut down afterwards. Tests
 * that check a picture request reset Glide first, so the picture load reaches this test's server
 * and nextCall can see it.
 */
package com.velvobex.ssl.huahui.activity;

import static com.velvobex.ssl.huahui.TestHelper.answering;
import static com.velvobex.ssl.huahui.TestHelper.clickRow;
import static com.velvobex.ssl.huahui.TestHelper.nextCall;
import static com.velvobex.ssl.huahui.TestHelper.refusing;
import static com.velvobex.ssl.huahui.TestHelper.resetGlide;
import static com.velvobex.ssl.huahui.TestHelper.rowText;
import static com.velvobex.ssl.huahui.TestHelper.shows;
import static com.velvobex.ssl.huahui.TestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.velvobex.ssl.huahui.R;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The activities that fetch from the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivitiesTest {

    /**
     * One product row: iid 7 must come back as the detail's "id" extra "7", and the title and des
     * must appear on screen.
     */
    private static final String PRODUCTS = "[{\"iid\":7,\"title\":\"玫瑰\",\"des\":\"云南直供\",\"logo\":\"r.png\"}]";

    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        // Null when a test fails before answering, or when it only ever called refusing(), which
        // leaves no server to stop.
        if (server != null) {
            server.shutdown();
        }
    }

    private void assertCall(String path, String... parameters) throws InterruptedException {
        // nextCall skips requests outside /MobiSoft/, such as picture loads, and fails if none
        // arrives within 5 seconds.
        HttpUrl call = nextCall(server, "/MobiSoft/");
        assertEquals(path, call.encodedPath());
        for (int i = 0; i < parameters.length; i += 2) {
            // Parameters come as name, value pairs, and the name doubles as the failure message;
            // for example "size", "15" checks that the query's size is 15.
            assertEquals(parameters[i], parameters[i + 1], call.queryParameter(parameters[i]));
        }
    }

    private static void assertShows(Activity activity, String... texts) {
        for (String text : texts) {
            // The search covers the whole window, toolbar included, and matches only shown
            // TextViews with exactly this text.
            assertTrue(text, shows(activity.getWindow().getDecorView(), text));
        }
    }

    @Test
    public void productListAsksItsCategoryAndOpensADetail() throws Exception {
        server = answering(PRODUCTS);
        // id picks the category sent to the server, and titleName is expected in the toolbar.
        ChanPingActivity activity = start(ChanPingActivity.class, "id", "19358", "titleName", "产品");
        // The first request asks for page 1 with 15 rows per page.
        assertCall("/MobiSoft/News_List", "id", "19358", "size", "15", "page", "1");
        assertShows(activity, "产品", "玫瑰", "云南直供");
        // Row 0 is the only row in PRODUCTS.
        Intent detail = clickRow(activity, activity.getWindow().getDecorView(), 0);
        assertEquals(ChanPingDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
    }

    @Test
    public void productListShowsNoNetworkAndErrorStates() throws Exception {
        // With no one listening, the request fails and the screen must end on the no-network text.
        refusing();
        ChanPingActivity offline = start(ChanPingActivity.class, "id", "19358");
        assertShows(offline, offline.getString(R.string.xloading_no_network_text));
        // An HTML body reaches the screen but cannot be read as JSON, so the screen must end on
        // the error text.
        server = answering("<html>");
        ChanPingActivity unreadable = start(ChanPingActivity.class, "id", "19358");
        assertShows(unreadable, unreadable.getString(R.string.xloading_error_text));
    }

    @Test
    public void productDetailShowsPictureTitleAndContent() throws Exception {
        // Glide is kept in a static field, so it is reset here so that it binds to this test's
        // application and actually requests the picture.
        resetGlide();
        server = answering("{\"title\":\"玫瑰\",\"logo\":\"r.png\",\"content\":\"鲜切花\"}");
        ChanPingDesActivity activity = start(ChanPingDesActivity.class, "id", "7");
        assertCall("/MobiSoft/News_Json", "id", "7");
        assertShows(activity, "玫瑰", "鲜切花");
        // The picture path is built from the logo "r.png"; the server answers it with 404, but the
        // request is still recorded.
        assertEquals("/MobiSoftManage/upload/r.png", nextCall(server, "/upload/").encodedPath());
    }

    @Test
    public void supplyDetailShowsTitleTimeAndContent() throws Exception {
        // regtime is expected on screen as it stands, with no prefix.
        server = answering("{\"title\":\"供应月季苗\",\"regtime\":\"2026-05-01\",\"content\":\"数量充足\"}");
        GongQiuDesActivity activity = start(GongQiuDesActivity.class, "id", "3001");
        assertCall("/MobiSoft/Needs_Json", "id", "3001");
        assertShows(activity, "供应月季苗", "2026-05-01", "数量充足");
    }

    @Test
    public void companyDetailShowsNameContactsLogoAndDescription() throws Exception {
        resetGlide();
        server = answering("{\"id\":4001,\"title\":\"绿源花木\",\"tel\":\"0871-5550101\",\"address\":\"昆明斗南\","
                + "\"logo\":\"q.png\",\"content\":\"鲜切花种植\"}");
        QiYeDesActivity activity = start(QiYeDesActivity.class, "id", "4001");
        assertCall("/MobiSoft/Company_Json", "id", "4001");
        // The phone and address prefixes come from QiYeDesActivity, so these checks break if the
        // prefix text changes.
        assertShows(activity, "绿源花木", "电话:0871-5550101", "地址:昆明斗南", "鲜切花种植");
        assertEquals("/MobiSoftManage/upload/q.png", nextCall(server, "/upload/").encodedPath());
    }

    @Test
    public void brandListUsesTwoStaggeredColumnsAndOpensADetail() throws Exception {
        server = answering(PRODUCTS);
        PinPaiActivity activity = start(PinPaiActivity.class);
        // The brand list sends its own fixed category and a page size of 20, unlike the 15 of the
        // product list.
        assertCall("/MobiSoft/News_List", "id", "19362", "size", "20", "page", "1");
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("玫瑰", rowText(screen, 0, R.id.tv_title));
        Intent detail = clickRow(activity, screen, 0);
        // A brand row opens PinpaiDesActivity, which adds nothing to ChanPingDesActivity, with the
        // same "id" extra.
        assertEquals(PinpaiDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
    }

    @Test
    public void jobAndFairScreensListTheirCategories() throws Exception {
        server = answering(PRODUCTS);
        // Both screens share one server body. Each assertCall runs right after its own start, so
        // the recorded requests are read in the order they were sent.
        assertShows(start(RenCaiActivity.class), "人才", "玫瑰");
        assertCall("/MobiSoft/News_List", "id", "19360");
        assertShows(start(ZhanHuiActivity.class), "展会", "玫瑰");
        assertCall("/MobiSoft/News_List", "id", "19361");
    }
}
