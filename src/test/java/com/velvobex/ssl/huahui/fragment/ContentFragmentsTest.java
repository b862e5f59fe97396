/*
 * Starts ShangWuActivity against a MockWebServer that is given the one-row NEWS body. For each tab
 * page, it checks the URL the page requests, what a row shows and which activity a row click
 * starts. tab() starts a fresh activity into the shared field and returns one tab's page. Each
 * test sets server, and stopServer shuts it down afterwards, while resetGlide runs before each
 * test. Further tests cover a refused connection, a body that is not JSON, an empty list replacing
 * rows, and answers arriving after the activity is destroyed.
 */
package com.velvobex.ssl.huahui.fragment;

import static com.velvobex.ssl.huahui.TestHelper.answer;
import static com.velvobex.ssl.huahui.TestHelper.answering;
import static com.velvobex.ssl.huahui.TestHelper.clickRow;
import static com.velvobex.ssl.huahui.TestHelper.page;
import static com.velvobex.ssl.huahui.TestHelper.nextCall;
import static com.velvobex.ssl.huahui.TestHelper.refusing;
import static com.velvobex.ssl.huahui.TestHelper.resetGlide;
import static com.velvobex.ssl.huahui.TestHelper.rowText;
import static com.velvobex.ssl.huahui.TestHelper.settle;
import static com.velvobex.ssl.huahui.TestHelper.shows;
import static com.velvobex.ssl.huahui.TestHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.ChanPingActivity;
import com.velvobex.ssl.huahui.activity.GongQiuDesActivity;
import com.velvobex.ssl.huahui.activity.PinPaiActivity;
import com.velvobex.ssl.huahui.activity.QiYeDesActivity;
import com.velvobex.ssl.huahui.activity.RenCaiActivity;
import com.velvobex.ssl.huahui.activity.ShangWuActivity;
import com.velvobex.ssl.huahui.activity.WebActivity;
import com.velvobex.ssl.huahui.activity.ZhanHuiActivity;
import com.velvobex.ssl.huahui.activity.ZhaoShangDesActivity;

import java.util.concurrent.CountDownLatch;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pages that fetch from the content server, each reached through its ShangWuActivity tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentFragmentsTest {

    /**
     * One row that every list call gets back, with a field for each page. chid 19368 and the title
     * feed the product channel intent, id 3001 the supply and company intents, iid 5 the
     * investment and home news intents, and tel and address the company row texts.
     */
    private static final String NEWS = "[{\"iid\":5,\"id\":3001,\"chid\":19368,\"title\":\"春耕\",\"regtime\":\"2026-04-01\","
            + "\"tel\":\"0871-5550101\",\"address\":\"昆明斗南\",\"logo\":\"n.png\"}]";

    /**
     * Set by each test that answers calls and shut down by stopServer. It stays null in
     * refusedCallToastsNoNetwork, which calls refusing() instead, hence the null check there.
     */
    private MockWebServer server;

    /**
     * The ShangWuActivity last started by tab(); clickRow and the toast checks read it.
     */
    private ShangWuActivity activity;

    @Before
    public void forgetGlide() {
        resetGlide();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Each call starts a new ShangWuActivity and replaces the field. A test therefore calls it
     * once and reaches further tabs through page(activity, id) on that same activity.
     */
    private View tab(int id) throws InterruptedException {
        activity = start(ShangWuActivity.class);
        return page(activity, id);
    }

    /**
     * Checks that an intent targets the given class and carries value under the given string
     * extra.
     */
    private static void assertOpens(Intent intent, Class<?> type, String extra, String value) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    /**
     * Selects an inner tab of the page's TabLayout by position, then settles so the call that the
     * selection makes can be looked for.
     */
    private static void selectTab(View page, int position) throws InterruptedException {
        ((TabLayout) page.findViewById(R.id.tab)).getTabAt(position).select();
        settle();
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        server = answering(NEWS);
        int[] tabs = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5};
        String[] titles = {"最新资讯", "产品", "供求", "企业", "招商"};
        tab(R.id.rb_1);
        // Tabs are checked from last to first on the one activity started above.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertTrue(titles[i], shows(page(activity, tabs[i]), titles[i]));
        }
    }

    @Test
    public void channelsOpenTheirProductList() throws Exception {
        server = answering(NEWS);
        View page = tab(R.id.rb_2);
        // The product page asks Channel_List with a fixed id and no size or page parameters.
        assertEquals("http://appserver.example/MobiSoft/Channel_List?id=19358", nextCall(server, "Channel_List").toString());
        // Clicking the row passes its chid (19368) as the id extra and its title as titleName.
        Intent list = clickRow(activity, page, 0);
        assertOpens(list, ChanPingActivity.class, "id", "19368");
        assertEquals("春耕", list.getStringExtra("titleName"));
    }

    @Test
    public void supplyTabsAskTheirType() throws Exception {
        server = answering(NEWS);
        View page = tab(R.id.rb_3);
        HttpUrl supply = nextCall(server, "Needs_List");
        assertEquals("/MobiSoft/Needs_List", supply.encodedPath());
        assertEquals("19357", supply.queryParameter("id"));
        // The first inner tab of the supply page asks for type 1; selecting the second must ask
        // for type 2 with the same id.
        assertEquals("1", supply.queryParameter("type"));
        selectTab(page, 1);
        assertEquals("2", nextCall(server, "Needs_List").queryParameter("type"));
        // A supply row click passes the row's id field (3001), not its iid.
        assertOpens(clickRow(activity, page, 0), GongQiuDesActivity.class, "id", "3001");
    }

    @Test
    public void companiesShowPhoneAndAddress() throws Exception {
        server = answering(NEWS);
        View page = tab(R.id.rb_4);
        assertEquals("http://appserver.example/MobiSoft/Company_List?id=19359&size=15&page=1",
                nextCall(server, "Company_List").toString());
        // Company rows put the phone and the address, each after its own label, in tv_subTitle and
        // tv_time.
        assertEquals("电话:0871-5550101", rowText(page, 0, R.id.tv_subTitle));
        assertEquals("地址:昆明斗南", rowText(page, 0, R.id.tv_time));
        assertOpens(clickRow(activity, page, 0), QiYeDesActivity.class, "id", "3001");
    }

    @Test
    public void investmentListHidesLogos() throws Exception {
        server = answering(NEWS);
        View page = tab(R.id.rb_5);
        // This page asks a different host from the other pages, with a page size of 12 against 15
        // for companies, so its call is looked up by that host.
        assertEquals("http://appserver.1035.mobi/MobiSoft/News_List?id=19363&size=12&page=1",
                nextCall(server, "appserver.1035.mobi").toString());
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Rows on this page hide the logo view even though the row has a logo field.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_logo).getVisibility());
        // Here the click passes iid (5) as the id, unlike the supply and company pages, which pass
        // id (3001).
        assertOpens(clickRow(activity, page, 0), ZhaoShangDesActivity.class, "id", "5");
    }

    @Test
    public void homeTabsAskTheirCategoriesAndShortcutsOpenTheirScreens() throws Exception {
        server = answering(NEWS);
        View page = tab(R.id.rb_1);
        // Inner tabs 0 to 3 must each ask News_List with id 19364 plus the tab index, so tab 2
        // asks for id 19366.
        for (int tab = 0; tab < 4; tab++) {
            selectTab(page, tab);
            assertEquals("/MobiSoft/News_List", nextCall(server, "id=" + (19364 + tab)).encodedPath());
        }
        // A news row opens WebActivity on a News_Content URL built from the row's iid, 5.
        assertOpens(clickRow(activity, page, 0), WebActivity.class, "url",
                "http://appserver.example/MobiSoft/News_Content?id=5");
        int[] shortcuts = {R.id.iv_pp, R.id.iv_rc, R.id.iv_zh};
        Class<?>[] screens = {PinPaiActivity.class, RenCaiActivity.class, ZhanHuiActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            // getNextStartedActivity takes each intent off the queue, so each shortcut click is
            // checked only against the screen it starts.
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void refusedCallToastsNoNetwork() throws Exception {
        // refusing() sets no server, so the failed product call must bring up the no-network
        // toast.
        refusing();
        tab(R.id.rb_2);
        assertEquals(activity.getString(R.string.xloading_no_network_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableAnswerToastsError() throws Exception {
        // A body that is not JSON must bring up the error toast, not the no-network one.
        server = answering("<html>");
        tab(R.id.rb_4);
        assertEquals(activity.getString(R.string.xloading_error_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAnswerForAnotherTabClearsTheRows() throws Exception {
        server = answering(NEWS);
        View home = tab(R.id.rb_1);
        View supply = page(activity, R.id.rb_3);
        // Both pages first loaded NEWS. The server now answers with an empty array, so switching
        // each page to its second inner tab must clear the row rather than keep it.
        answer(server, "[]");
        for (View page : new View[]{home, supply}) {
            selectTab(page, 1);
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        }
    }

    @Test
    public void answersArrivingAfterLeavingAreDropped() throws Exception {
        // Runs twice: once with the connection kept open after the body, and once with it dropped
        // at the start. In both runs an answer or a failure arrives only after the activity is
        // destroyed.
        for (final SocketPolicy policy : new SocketPolicy[]{SocketPolicy.KEEP_OPEN, SocketPolicy.DISCONNECT_AT_START}) {
            final CountDownLatch left = new CountDownLatch(1);
            server = answering("");
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    // The dispatcher blocks on the latch, so no answer can be sent until the test
                    // counts it down.
                    left.await();
                    return new MockResponse().setBody("<html>").setSocketPolicy(policy);
                }
            });
            // The whole lifecycle runs through to destroy while the request is still held.
            Robolectric.buildActivity(ShangWuActivity.class).setup().pause().stop().destroy();
            left.countDown();
            // Releasing the latch lets the answer or the failure arrive, and settle delivers it;
            // the test passes as long as nothing throws.
            settle();
            server.shutdown();
        }
    }
}
