/*
 * Robolectric tests of the five screens that the main screen's side menu opens: orders, wallet,
 * service, transfer and help. fromSideMenu clicks a row on a fresh MainActivity, checks the
 * started screen and builds it from that intent; logIn first signs in the account the server
 * starts with, for the screens that show user data. rows and seenWhole inspect the order pages and
 * their tab strip.
 */
package cn.torlanex.bmzf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiServer;

import cn.torlanex.bmzf.app.order.OrderCompleteFragment;
import cn.torlanex.bmzf.app.order.OrderListFragment;
import cn.torlanex.bmzf.app.order.OrderUnpaidFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Before
    public void start() throws Exception {
        ApiServer.start();
        Wait.freshGlide();
    }

    /** The screen that the side menu's row opens. */
    private static <T extends Activity> T fromSideMenu(int row, Class<T> screen) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView rows = (ListView) main.findViewById(R.id.menu_list);
        rows.performItemClick(rows.getChildAt(row), row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void logIn() {
        LoginActivity login = LoginActivityTest.login("13800138000", "123456");
        Wait.until("log-in", login::isFinishing);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows that the order page of that type lists, or -1 before its answer. */
    private static int rows(OrderActivity orders, Class<?> page) {
        // An order page's adapter stays null until the server answers, hence the -1 that keeps the
        // waits going.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && ((ListFragment) fragment).getListAdapter() != null) {
                return ((ListFragment) fragment).getListAdapter().getCount();
            }
        }
        return -1;
    }

    @Test
    public void ordersShowTheUsersOrdersByStateWithDotsOnUnpaidAndOngoing() {
        logIn();
        OrderActivity orders = fromSideMenu(0, OrderActivity.class);
        Wait.until("all orders", () -> rows(orders, OrderListFragment.class) == 3);
        Wait.until("unpaid orders", () -> rows(orders, OrderUnpaidFragment.class) == 1);
        // The first child of the tabs view holds one view per tab, each with a title and a dot.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(0);
        // Dots are expected only on tabs 1 and 2; every title must fit on one line and be fully on
        // screen, and so must each visible dot.
        int[] dots = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE};
        for (int i = 0; i < dots.length; i++) {
            View tab = tabs.getChildAt(i);
            TextView title = (TextView) tab.findViewById(R.id.tv_content);
            View dot = tab.findViewById(R.id.iv_msg);
            assertEquals(dots[i], dot.getVisibility());
            assertEquals(1, title.getLineCount());
            assertTrue("title " + i, seenWhole(tab, title));
            assertTrue("dot " + i, dots[i] == View.GONE || seenWhole(tab, dot));
        }
        // Clicking the fourth tab moves the pager to index 3, which loads the completed orders.
        tabs.getChildAt(3).performClick();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        Wait.until("complete orders", () -> rows(orders, OrderCompleteFragment.class) == 1);
        assertTrue(orders.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OrderCompleteFragment
                        && ((ListFragment) f).getListAdapter().getItem(0).toString().contains("年度汇算清缴")));
    }

    /** Whether the view has its full width on screen, inside its tab. */
    private static boolean seenWhole(View tab, View view) {
        Rect seen = new Rect();
        // A visible rectangle as wide as the view means it is not clipped; the right-edge check
        // keeps it inside its tab.
        return view.getGlobalVisibleRect(seen) && view.getWidth() > 0 && seen.width() == view.getWidth()
                && view.getRight() <= tab.getWidth();
    }

    @Test
    public void walletShowsWhatLogInStored() {
        logIn();
        Wallet wallet = fromSideMenu(1, Wallet.class);
        // The wallet reads the amounts that log-in stored; the frozen amount is shown without
        // decimals.
        assertEquals("余额：¥900.00", text(wallet, R.id.wallet_money));
        assertEquals("资金：¥1200.00", text(wallet, R.id.wallet_fund));
        assertEquals("冻结：¥300", text(wallet, R.id.wallet_frozen));
    }

    @Test
    public void serviceDialsTheHotline() {
        Service service = fromSideMenu(2, Service.class);
        assertEquals("400-800-1234", text(service, R.id.service_hotline));
        service.findViewById(R.id.service_call).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        // The hotline button opens the dialer with the number filled in rather than placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    @Test
    public void transferListsTheServersListings() {
        Transfer transfer = fromSideMenu(3, Transfer.class);
        Wait.until("listings", () -> list(transfer).getAdapter() != null);
        assertEquals(3, list(transfer).getAdapter().getCount());
    }

    private static ListView list(Activity activity) {
        // The transfer screen's list is the first child of its content frame.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void helpShowsTheHelpText() {
        Help help = fromSideMenu(4, Help.class);
        TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        // The help screen shows the help_text string resource as it stands.
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
    }
}
