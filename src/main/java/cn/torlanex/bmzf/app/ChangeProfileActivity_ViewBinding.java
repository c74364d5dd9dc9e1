/*
 * Binds the views of a ChangeProfileActivity to its fields and releases them again. The
 * constructor looks each view up by id under a root view and assigns it to the matching target
 * field. unbind() sets each of those fields back to null and drops the target, so it can run only
 * once per binding.
 */
package cn.torlanex.bmzf.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torlanex.bmzf.app.widget.RoundAngleImageView;

public class ChangeProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null here marks that the bindings were
   * already cleared.
   */
  private ChangeProfileActivity target;

  @UiThread
  public ChangeProfileActivity_ViewBinding(ChangeProfileActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeProfileActivity_ViewBinding(ChangeProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another class, and
    // the quoted field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_sign_out = Utils.findRequiredViewAsType(source, R.id.btn_sign_out, "field 'btn_sign_out'", Button.class);
    target.btn_sign_in = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btn_sign_in'", Button.class);
    // This field is filled from the view with id rl_change_header, so the field name and the id
    // differ here.
    target.rl_header_avatar = Utils.findRequiredViewAsType(source, R.id.rl_change_header, "field 'rl_header_avatar'", RelativeLayout.class);
    target.rl_change_nickname = Utils.findRequiredViewAsType(source, R.id.rl_change_nickname, "field 'rl_change_nickname'", RelativeLayout.class);
    target.rl_change_sex = Utils.findRequiredViewAsType(source, R.id.rl_change_sex, "field 'rl_change_sex'", RelativeLayout.class);
    target.rl_change_password = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    target.tv_change_nickname = Utils.findRequiredViewAsType(source, R.id.tv_change_nickname, "field 'tv_change_nickname'", TextView.class);
    target.tv_ch_nickname_res = Utils.findRequiredViewAsType(source, R.id.tv_ch_nickname_res, "field 'tv_ch_nickname_res'", TextView.class);
    target.tv_change_password = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tv_change_password'", TextView.class);
    target.tv_ch_pass_res = Utils.findRequiredViewAsType(source, R.id.tv_ch_pass_res, "field 'tv_ch_pass_res'", TextView.class);
    target.tv_ch_sex_res = Utils.findRequiredViewAsType(source, R.id.tv_ch_sex_res, "field 'tv_ch_sex_res'", TextView.class);
    // The avatar field takes the custom RoundAngleImageView, which clips its drawing to rounded
    // corners.
    target.roundAngleImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'roundAngleImageViewAvatar'", RoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeProfileActivity target = this.target;
    // A second call throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are reset, so after unbind this object keeps no reference to the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.btn_sign_out = null;
    target.btn_sign_in = null;
    target.rl_header_avatar = null;
    target.rl_change_nickname = null;
    target.rl_change_sex = null;
    target.rl_change_password = null;
    target.tv_change_nickname = null;
    target.tv_ch_nickname_res = null;
    target.tv_change_password = null;
    target.tv_ch_pass_res = null;
    target.tv_ch_sex_res = null;
    target.roundAngleImageViewAvatar = null;
  }
}
