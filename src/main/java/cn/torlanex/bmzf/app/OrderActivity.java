/*
 * Shows orders on four swipeable pages, linked to a PagerSlidingTabStrip that draws the tab
 * titles. MyPagerAdapter takes its page count and titles from one array and creates the matching
 * fragment for each position only once, keeping it in the activity's fields. onCreate attaches the
 * adapter to the pager, links the strip to the pager, styles the strip and marks the second and
 * third tabs through setMsgToast.
 */
package cn.torlanex.bmzf.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.torlanex.bmzf.app.order.OrderCompleteFragment;
import cn.torlanex.bmzf.app.order.OrderListFragment;
import cn.torlanex.bmzf.app.order.OrderOngoingFragment;
import cn.torlanex.bmzf.app.order.OrderUnpaidFragment;

import com.solrovel.longshlibrary.PagerSlidingTabStrip;

public class OrderActivity extends AppCompatActivity {

    private OrderListFragment orderListFragment;
    private OrderUnpaidFragment orderUnpaidFragment;
    private OrderOngoingFragment orderOngoingFragment;
    private OrderCompleteFragment orderCompleteFragment;
    private PagerSlidingTabStrip tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
       // Kept as a field because setTabsValue styles it after onCreate has linked it to the pager.
       tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tabs.setViewPager(pager);
        setTabsValue();

        // Indexes follow the titles array, so 1 and 2 are the "待付款" and "进行中" tabs.
        tabs.setMsgToast(1, true);
        tabs.setMsgToast(2, true);

    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // applyDimension turns dp into pixels from the screen density, so 2.5dp on a screen with a
        // density of 2.0 gives 5px.
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2.5f, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.colorBestMe);
        tabs.setIndicatorinFollowerTv(false);
        tabs.setMsgToastPager(true);
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                15f, dm));
        // 设置Tab标题文字的颜色
        tabs.setSelectedTextColorResource(R.color.colorBestMe);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, dm));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);

    }

    /**
     * Inner, not static, so it can store the created fragments in the outer activity's fields.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order of this array fixes which fragment each position returns in getItem, and its
         * length fixes the page count.
         */
        private final String[] titles = { "全部", "待付款", "进行中","完成" };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions below getCount, so the index stays between 0 and
            // 3.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null only for positions outside 0 to 3, which getCount keeps the pager from
            // asking for.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    // Each page is built on first request and then reused, so every later call for
                    // the same position returns the same instance.
                    if (orderListFragment == null) {
                        orderListFragment = new OrderListFragment();
                    }
                    fragment = orderListFragment;
                    break;
                case 1:
                    if (orderUnpaidFragment == null) {
                        orderUnpaidFragment = new OrderUnpaidFragment();
                    }
                    fragment = orderUnpaidFragment;
                    break;
                case 2:
                    if (orderOngoingFragment == null) {
                        orderOngoingFragment = new OrderOngoingFragment();
                    }
                    fragment = orderOngoingFragment;
                    break;
                case 3:
                    if (orderCompleteFragment == null) {
                        orderCompleteFragment = new OrderCompleteFragment();
                    }
                    fragment = orderCompleteFragment;
                    break;
            }

            return fragment;
        }
    }
}
