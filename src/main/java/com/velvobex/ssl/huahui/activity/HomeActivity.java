/*
 * Hosts the main screen: five fragments in a pager whose current page follows the checked button
 * of a radio group, plus a double press of the back key to exit. initListener fills mFragmentList,
 * initData wraps it in a FragmentPagerAdapter, and onCheckedChanged maps each button to a page
 * index. The list order must match that mapping, from rb_1 at index 0 through rb_5 at index 4.
 */
package com.velvobex.ssl.huahui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.app.itssky.mylibrary.views.NoScrollViewPager;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.fragment.FirstFragment;
import com.velvobex.ssl.huahui.fragment.HotFragment;
import com.velvobex.ssl.huahui.fragment.Web1Fragment;
import com.velvobex.ssl.huahui.fragment.ZCFragment;
import com.velvobex.ssl.huahui.fragment.ZXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.rg_fragment)
    RadioGroup mRadioGroup;

    private NoScrollViewPager mViewPager;

    protected List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_first;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp);
        // The listener is attached before check so that the initial check of rb_1 goes through
        // onCheckedChanged and selects page 0.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.rb_1);
    }

    @Override
    protected void initListener() {
        mFragmentList.add(new FirstFragment());
        mFragmentList.add(new HotFragment());
        mFragmentList.add(new Web1Fragment());
        mFragmentList.add(new ZXFragment());
        mFragmentList.add(new ZCFragment());
    }

    @Override
    protected void initData() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of five on each side keeps every one of the five pages attached, so switching
        // tabs does not recreate their views.
        mViewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_4:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.rb_5:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
            super(fragmentManager);
            // Keeps the activity's own list, so the adapter sees the same fragments in the same
            // order.
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at zero, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses more than 2000 ms apart only show the hint. For example, presses at 10000 ms
            // and then 11500 ms are 1500 ms apart, so the second one finishes the activity; a
            // second press at 12500 ms would show the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the back key stops the default handling from closing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
