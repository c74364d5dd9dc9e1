/*
 * Robolectric tests of the main screen: the map search and its markers, panning to an empty area,
 * the locate button, the call-back request, the tab bar with its pager and list page, the side
 * menu and the account rows. Each test grants fine location, starts ApiServer and opens the
 * activity through open, which keeps the controller for lifecycle calls and runs the main looper
 * forward. tap and fix feed raw touches and GPS fixes, and tooltip reads the last child of the
 * content frame, whose text carries the search result.
 */
package cn.torlanex.bmzf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiServer;

import com.altefen.swipemenu.view.SwipeMenu;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        ApiServer.start();
        Wait.freshGlide();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the main screen and lets the first, delayed nearby search run. */
    private MainActivity open() {
        return open(3);
    }

    private MainActivity open(int seconds) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // idleFor runs main-looper tasks due within that many seconds; open(0) runs none of the
        // delayed ones, so the pan test starts before the first search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        return (T) activity.findViewById(id);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart make a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private TextView tooltip() {
        ViewGroup content = find(android.R.id.content);
        // This relies on the tooltip being the last view added to the content frame.
        return (TextView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void mapSearchMarksTheAccountantsAndAMarkerOpensTheirPage() {
        open();
        MapView map = find(R.id.map_show);
        // Right after a tap the tooltip is hidden; it shows again once the search answers.
        tap(map, 5, 5);
        assertFalse(tooltip().isShown());
        Wait.until("search", () -> tooltip().isShown());
        assertEquals("附近有3名会计！", tooltip().getText().toString());

        Point marker = map.getMap().getProjection().toScreenLocation(new LatLng(39.918, 116.410));
        // A one-element array lets the lambda below hand the started intent back out.
        Intent[] started = new Intent[1];
        Wait.until("marker tap", () -> {  // a search still answering clears the markers for a moment
            tap(map, marker.x, marker.y - 10);
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        Intent intent = started[0];
        assertEquals(BaiduMapAccInfo.class.getName(), intent.getComponent().getClassName());
        // Built from the marker's intent, so its extras decide which accountant is shown.
        BaiduMapAccInfo info = Robolectric.buildActivity(BaiduMapAccInfo.class, intent).setup().get();
        assertEquals("李会计", ((TextView) info.findViewById(R.id.acc_name)).getText().toString());
        assertEquals("评分：4.9", ((TextView) info.findViewById(R.id.acc_score)).getText().toString());
    }

    @Test
    public void dragPansTheMapAndFarAwayThereIsNobody() {
        open(0);
        MapView map = find(R.id.map_show);
        BaiduMap baiduMap = map.getMap();
        long now = SystemClock.uptimeMillis();
        // Drags 1000 pixels to the left in ten steps of 100; pulling the map left moves its centre
        // east, so longitude grows.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 100 - 100 * i, 100, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, -900, 100, 0));
        assertTrue(baiduMap.getMapStatus().target.longitude > 116.404 + 0.05);
        Wait.until("search", () -> tooltip().isShown());
        assertEquals("附近暂时没有会计！", tooltip().getText().toString());
        // Nobody was found, so there is no marker to tap and nothing was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void locateButtonRecentresOnTheNextFix() {
        open();
        BaiduMap map = ((MapView) find(R.id.map_show)).getMap();
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The first fix centres the map at zoom 15; a later fix moves it only after the locate
        // button is pressed, and after destroy a fix moves nothing.
        fix(locations, 39.90, 116.30);
        assertEquals(39.90, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(15f, map.getMapStatus().zoom, 0f);
        fix(locations, 39.80, 116.20);
        assertEquals(39.90, map.getMapStatus().target.latitude, 1e-9);

        activity.findViewById(R.id.get_location).performClick();
        assertEquals("正在定位...", ShadowToast.getTextOfLatestToast());
        fix(locations, 39.70, 116.10);
        assertEquals(39.70, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.10, map.getMapStatus().target.longitude, 1e-9);

        activity.findViewById(R.id.get_location).performClick();
        controller.pause().stop().destroy();
        fix(locations, 39.60, 116.00);
        assertEquals(39.70, map.getMapStatus().target.latitude, 1e-9);
    }

    private static void fix(LocationManager locations, double latitude, double longitude) {
        // The clock moves two seconds forward before each fix, so fixes are at least that far
        // apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30);
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix is
        // not stale.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(location);
        // Runs the main looper so the listeners receive the fix before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callBackSendsTheNumberAndShowsTheServersAnswer() {
        open();
        EditText phone = find(R.id.enter_phone_number);
        // A 10-digit number is refused locally; the 11-digit one is sent and the server records
        // it.
        phone.setText("1391234567");
        activity.findViewById(R.id.make_call_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13912345678");
        activity.findViewById(R.id.make_call_submit).performClick();
        Wait.forToast("已收到您的回电请求，会计将尽快与您联系");
        assertTrue(ApiServer.calls().contains("13912345678"));
        Wait.forOkHttpThreadsToReturn();

        activity.findViewById(R.id.red_packet).performClick();
        assertEquals("Android活动已结束，请等待下一期活动！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabBarPagerAndListPageFollowEachOther() {
        open();
        tap(find(R.id.map_show), 5, 5);
        Wait.until("search", () -> tooltip().isShown());
        View tabBar = find(R.id.nav_tab);
        ViewPager pager = find(R.id.viewPager);
        // Tapping near the right end of the two-tab bar selects page 1, which hides the map's
        // tooltip; the list page then holds the same 3 accountants the search found.
        tap(tabBar, tabBar.getWidth() - 5, 5);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(tooltip().isShown());
        RecyclerView list = find(R.id.recyclerViewAcc);
        assertEquals(3, list.getAdapter().getItemCount());

        View tabs = find(R.id.list_tab);
        // Tapping the right end of the list tabs shows that tab's label as a toast.
        tap(tabs, tabs.getWidth() - 5, 5);
        assertEquals("执照", ShadowToast.getTextOfLatestToast());

        pager.setCurrentItem(0);
        assertTrue(tooltip().isShown());
    }

    @Test
    public void menuButtonOpensTheSideMenuAndItsRowsOpenTheirScreens() {
        open();
        SwipeMenu menu = find(R.id.main_swipemenu);
        // The menu button toggles the side menu, and the tooltip is hidden while the menu shows.
        activity.findViewById(R.id.main_btn_menu).performClick();
        assertTrue(menu.isMenuShowing());
        assertFalse(tooltip().isShown());
        activity.findViewById(R.id.main_btn_menu).performClick();
        assertFalse(menu.isMenuShowing());
        assertTrue(tooltip().isShown());

        ListView rows = find(R.id.menu_list);
        Class<?>[] screens = {OrderActivity.class, Wallet.class, Service.class, Transfer.class, Help.class};
        for (int i = 0; i < screens.length; i++) {
            // Menu rows 0 to 4 open the screens in this array, in the same order.
            rows.performItemClick(rows.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void accountRowsOpenLogInOrTheUserCentre() {
        open();
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.user_nickname)).getText().toString());
        // While logged out, each of the three account views opens the log-in screen.
        for (int id : new int[]{R.id.user_avatar, R.id.user_nickname, R.id.phone_no}) {
            activity.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        LoginActivity login = LoginActivityTest.login("13800138000", "123456");
        Wait.until("log-in", login::isFinishing);
        // After logging in, a pause and resume makes the main screen read the new user, and the
        // phone row then opens the user centre.
        controller.pause().resume();
        assertEquals("张先生", ((TextView) activity.findViewById(R.id.user_nickname)).getText().toString());
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.phone_no)).getText().toString());
        activity.findViewById(R.id.phone_no).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
