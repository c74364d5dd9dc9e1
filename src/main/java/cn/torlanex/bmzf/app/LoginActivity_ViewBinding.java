/*
 * Connects LoginActivity's fields and click methods to the views in its layout. The constructor
 * looks up each view by id, stores it in the activity's fields, and attaches debouncing click
 * listeners that call goRegister, findPwd and doLogin. It also keeps the three clickable views so
 * that unbind can remove their listeners and clear every reference.
 */
package cn.torlanex.bmzf.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewRegister;

  private View viewForgotPwd;

  private View viewLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for the lookups, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'tv_register'", TextView.class);
    // The view is looked up once and serves both as a field and as a click source; the text passed
    // in only names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_register, "field 'layout_register' and method 'goRegister'");
    target.layout_register = Utils.castView(view, R.id.layout_register, "field 'layout_register'", LinearLayout.class);
    viewRegister = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.login_edtId, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_edtPwd, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_txtForgotPwd, "field 'login_txtForgotPwd' and method 'findPwd'");
    target.login_txtForgotPwd = Utils.castView(view, R.id.login_txtForgotPwd, "field 'login_txtForgotPwd'", TextView.class);
    viewForgotPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPwd(p0);
      }
    });
    // The login button has no matching field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.login_btnLogin, "method 'doLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_register = null;
    target.layout_register = null;
    target.phone = null;
    target.password = null;
    target.login_txtForgotPwd = null;

    // The listeners are removed so the views no longer point back to the activity through the
    // anonymous classes.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgotPwd.setOnClickListener(null);
    viewForgotPwd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
