package com.velvobex.ssl.huahui.fragment;

import static com.velvobex.ssl.huahui.TestHelper.answer;
import static com.velvobex.ssl.huahui.TestHelper.answering;
import static com.velvobex.ssl.huahui.TestHelper.clickRow;
import static com.velvobex.ssl.huahui.TestHelper.host;
import static com.velvobex.ssl.huahui.TestHelper.nextCall;
import static com.velvobex.ssl.huahui.TestHelper.refusing;
import static com.velvobex.ssl.huahui.TestHelper.resetGlide;
import static com.velvobex.ssl.huahui.TestHelper.rowText;
import static com.velvobex.ssl.huahui.TestHelper.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.ChanPingActivity;
import com.velvobex.ssl.huahui.activity.GongQiuDesActivity;
import com.velvobex.ssl.huahui.activity.PinPaiActivity;
import com.velvobex.ssl.huahui.activity.QiYeDesActivity;
import com.velvobex.ssl.huahui.activity.RenCaiActivity;
import com.velvobex.ssl.huahui.activity.WebActivity;
import com.velvobex.ssl.huahui.activity.ZhanHuiActivity;
import com.velvobex.ssl.huahui.activity.ZhaoShangDesActivity;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pages that fetch from the content server, each in an activity of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentFragmentsTest {

    private static final String NEWS = "[{\"iid\":5,\"id\":3001,\"chid\":19368,\"title\":\"春耕\",\"regtime\":\"2026-04-01\","
            + "\"tel\":\"0871-5550101\",\"address\":\"昆明斗南\",\"logo\":\"n.png\"}]";

    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    private HttpUrl call() throws InterruptedException {
        return nextCall(server, "/MobiSoft/");
    }

    private static void assertOpens(Intent intent, Class<?> type, String extra, String value) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    private static void selectTab(Fragment page, int position) throws InterruptedException {
        ((TabLayout) page.getView().findViewById(R.id.tab)).getTabAt(position).select();
        settle();
    }

    @Test
    public void channelsOpenTheirProductList() throws Exception {
        server = answering(NEWS);
        ChanPingFragment page = new ChanPingFragment();
        AppCompatActivity activity = host(page);
        assertEquals("http://appserver.example/MobiSoft/Channel_List?id=19358", call().toString());
        Intent list = clickRow(activity, page.getView(), 0);
        assertOpens(list, ChanPingActivity.class, "id", "19368");
        assertEquals("春耕", list.getStringExtra("titleName"));
    }

    @Test
    public void supplyTabsAskTheirType() throws Exception {
        server = answering(NEWS);
        GongQiuFragment page = new GongQiuFragment();
        AppCompatActivity activity = host(page);
        HttpUrl supply = call();
        assertEquals("/MobiSoft/Needs_List", supply.encodedPath());
        assertEquals("19357", supply.queryParameter("id"));
        assertEquals("1", supply.queryParameter("type"));
        selectTab(page, 1);
        assertEquals("2", call().queryParameter("type"));
        assertOpens(clickRow(activity, page.getView(), 0), GongQiuDesActivity.class, "id", "3001");
    }

    @Test
    public void companiesShowPhoneAndAddress() throws Exception {
        server = answering(NEWS);
        QiYeFragment page = new QiYeFragment();
        AppCompatActivity activity = host(page);
        assertEquals("http://appserver.example/MobiSoft/Company_List?id=19359&size=15&page=1", call().toString());
        assertEquals("电话:0871-5550101", rowText(page.getView(), 0, R.id.tv_subTitle));
        assertEquals("地址:昆明斗南", rowText(page.getView(), 0, R.id.tv_time));
        assertOpens(clickRow(activity, page.getView(), 0), QiYeDesActivity.class, "id", "3001");
    }

    @Test
    public void investmentListHidesLogos() throws Exception {
        server = answering(NEWS);
        ZhaoShangFragment page = new ZhaoShangFragment();
        AppCompatActivity activity = host(page);
        assertEquals("http://appserver.1035.mobi/MobiSoft/News_List?id=19363&size=12&page=1", call().toString());
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_logo).getVisibility());
        assertOpens(clickRow(activity, page.getView(), 0), ZhaoShangDesActivity.class, "id", "5");
    }

    @Test
    public void homeTabsAskTheirCategoriesAndShortcutsOpenTheirScreens() throws Exception {
        resetGlide();
        server = answering(NEWS);
        HomeFragment page = new HomeFragment();
        AppCompatActivity activity = host(page);
        assertEquals("19364", call().queryParameter("id"));
        for (int tab = 1; tab < 4; tab++) {
            selectTab(page, tab);
            assertEquals(String.valueOf(19364 + tab), call().queryParameter("id"));
        }
        assertOpens(clickRow(activity, page.getView(), 0), WebActivity.class, "url",
                "http://appserver.example/MobiSoft/News_Content?id=5");
        int[] shortcuts = {R.id.iv_pp, R.id.iv_rc, R.id.iv_zh};
        Class<?>[] screens = {PinPaiActivity.class, RenCaiActivity.class, ZhanHuiActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            page.getView().findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void refusedCallToastsNoNetwork() throws Exception {
        refusing();
        AppCompatActivity activity = host(new ChanPingFragment());
        assertEquals(activity.getString(R.string.xloading_no_network_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableAnswerToastsError() throws Exception {
        server = answering("<html>");
        AppCompatActivity activity = host(new QiYeFragment());
        assertEquals(activity.getString(R.string.xloading_error_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAnswerKeepsTheRowsShown() throws Exception {
        server = answering(NEWS);
        GongQiuFragment page = new GongQiuFragment();
        host(page);
        answer(server, "[]");
        selectTab(page, 1);
        assertEquals("春耕", rowText(page.getView(), 0, R.id.tv_title));
    }
}
