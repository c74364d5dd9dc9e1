/*
 * Binds the main activity's views to its fields: the swipe menu, the side menu's phone, nickname
 * and avatar, the menu button and list, the tab bar, the pager and the more button. The
 * constructor finds each view by id under a root view. unbind() nulls the same fields and the
 * target, and throws if it is called again.
 */
package cn.torlanex.bmzf.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torlanex.bmzf.app.widget.RoundAngleImageView;

import com.altefen.swipemenu.view.SwipeMenu;

import devlight.io.library.ntb.NavigationTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, which covers every view the activity has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, naming the field in
    // the message.
    target.TorlanexSwipeMenu = Utils.findRequiredViewAsType(source, R.id.main_swipemenu, "field 'TorlanexSwipeMenu'", SwipeMenu.class);
    target.side_menu_phone_no = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'side_menu_phone_no'", TextView.class);
    target.side_menu_user_nickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'side_menu_user_nickname'", TextView.class);
    target.side_menu_user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'side_menu_user_avatar'", RoundAngleImageView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.main_btn_menu, "field 'imageButton'", ImageButton.class);
    target.listView_menu = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'listView_menu'", ListView.class);
    target.navTab = Utils.findRequiredViewAsType(source, R.id.nav_tab, "field 'navTab'", NavigationTabBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.to_more = Utils.findRequiredViewAsType(source, R.id.to_more, "field 'to_more'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() fails the check above and this binding keeps no hold on
    // the activity.
    this.target = null;

    target.TorlanexSwipeMenu = null;
    target.side_menu_phone_no = null;
    target.side_menu_user_nickname = null;
    target.side_menu_user_avatar = null;
    target.imageButton = null;
    target.listView_menu = null;
    target.navTab = null;
    target.viewPager = null;
    target.to_more = null;
  }
}
