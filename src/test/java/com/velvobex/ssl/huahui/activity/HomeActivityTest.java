/*
 * Drives HomeActivity under Robolectric. Each of the five bottom tabs must bring up a page showing
 * its title and move the ViewPager to that tab's index. The back key must be pressed twice before
 * the activity finishes.
 */
package com.velvobex.ssl.huahui.activity;

import static com.velvobex.ssl.huahui.TestHelper.page;
import static com.velvobex.ssl.huahui.TestHelper.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.velvobex.ssl.huahui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsPage() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp);
        int[] tabs = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5};
        String[] titles = {"花卉", "热门", "开奖", "农业资讯", "农补政策"};
        // Walking from the last tab down means every check follows a different index, so the pager
        // position has to change each time for index i to match.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertTrue(titles[i], shows(page(activity, tabs[i]), titles[i]));
            assertEquals(i, pager.getCurrentItem());
        }
        // The pager must return false for a touch event, here null, so it may not read the event
        // before deciding.
        assertFalse(pager.onTouchEvent(null));
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The first press only shows the press-again toast and keeps the activity open; this
        // second press, sent right after, must finish it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
