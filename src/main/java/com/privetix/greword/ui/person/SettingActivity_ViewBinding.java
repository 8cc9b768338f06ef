/*
 * Connects the settings screen's layout views to fields on a SettingActivity and sends clicks on
 * twenty of them to the activity's single onViewClicked handler, using the ButterKnife library's
 * lookup and debouncing helpers. The constructor resolves each view by resource id from a root
 * view, casts it to the expected widget type, stores it on the activity, and for clickable rows
 * also keeps a private reference here. unbind() reverses that work once: it nulls the activity's
 * fields, detaches every click listener through the kept references, and marks the binding as
 * cleared. The constructor must therefore run once before unbind, and unbind must not be called
 * twice.
 */
package com.privetix.greword.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity plus one View reference per click target, because unbind needs the
 * views again to remove the listeners it attached.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private SettingActivity target;

  /**
   * Each of the twenty fields from here down keeps one click-target view so unbind can call
   * setOnClickListener(null) on it; the activity's own fields are nulled separately and cannot be
   * used for this.
   */
  private View setHeadContainerView;
  private View settingUserNameContainerView;
  private View setNickNameContainerView;
  private View setModifyPhoneContainerView;
  private View setModifyEmailContainerView;
  private View setModifyPwdContainerView;
  private View setGovContainerView;
  private View setWexinContainerView;
  private View setTencentQqContainerView;
  private View feedBackContainerView;
  private View versionCheckView;
  private View settingFontSizeView;
  private View setAboutWeView;
  private View rlServicePhoneView;
  private View rlCopyrightView;
  private View tvQuitAccountView;
  private View rlUserProtocolView;
  private View rlPrivateProtocolView;
  private View rlDestoryAccountView;
  private View rlSystemPermissionView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set on
   * the activity; otherwise the required lookups below fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field and listener against the given root; any missing id or wrong widget type
   * throws here, so a binding is either complete or not created.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it in one step; the quoted
    // text only names the field in the error if the view is absent or of another type.
    target.centerUserImg = Utils.findRequiredViewAsType(source, R.id.center_user_img, "field 'centerUserImg'", CircleImageView.class);
    // Reused scratch variable: each clickable row is looked up once, then cast, cached and given a
    // listener before the next lookup overwrites it.
    View view;
    // The description names both the field and the method because this view is needed for the
    // field and for the click binding, and a missing view would break both.
    view = Utils.findRequiredView(source, R.id.set_head_container, "field 'setHeadContainer' and method 'onViewClicked'");
    // castView narrows the already-found View to RelativeLayout and throws a descriptive error if
    // the layout declares a different widget type for this id.
    target.setHeadContainer = Utils.castView(view, R.id.set_head_container, "field 'setHeadContainer'", RelativeLayout.class);
    // Cached here so unbind can still reach this view after it clears target.setHeadContainer.
    setHeadContainerView = view;
    // DebouncingOnClickListener suppresses extra clicks that arrive before it re-enables itself,
    // so a fast double tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the clicked view to the same onViewClicked
        // method, so the activity must tell the rows apart, presumably by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Indicator and text views are looked up for field access only and get no listener, so unbind
    // just nulls them.
    target.userNameNext = Utils.findRequiredViewAsType(source, R.id.user_name_next, "field 'userNameNext'", ImageView.class);
    target.settingUserNameTv = Utils.findRequiredViewAsType(source, R.id.setting_user_name_tv, "field 'settingUserNameTv'", TextView.class);
    // Same four-step pattern as the head row: find, cast to RelativeLayout, cache, attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.setting_user_name_container, "field 'settingUserNameContainer' and method 'onViewClicked'");
    target.settingUserNameContainer = Utils.castView(view, R.id.setting_user_name_container, "field 'settingUserNameContainer'", RelativeLayout.class);
    settingUserNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameNext = Utils.findRequiredViewAsType(source, R.id.nick_name_next, "field 'nickNameNext'", ImageView.class);
    target.settingNickNameTv = Utils.findRequiredViewAsType(source, R.id.setting_nick_name_tv, "field 'settingNickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_nick_name_container, "field 'setNickNameContainer' and method 'onViewClicked'");
    target.setNickNameContainer = Utils.castView(view, R.id.set_nick_name_container, "field 'setNickNameContainer'", RelativeLayout.class);
    setNickNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNext = Utils.findRequiredViewAsType(source, R.id.phone_next, "field 'phoneNext'", ImageView.class);
    target.settingPhoneTv = Utils.findRequiredViewAsType(source, R.id.setting_phone_tv, "field 'settingPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_modify_phone_container, "field 'setModifyPhoneContainer' and method 'onViewClicked'");
    target.setModifyPhoneContainer = Utils.castView(view, R.id.set_modify_phone_container, "field 'setModifyPhoneContainer'", RelativeLayout.class);
    setModifyPhoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailNext = Utils.findRequiredViewAsType(source, R.id.email_next, "field 'emailNext'", ImageView.class);
    target.settingEmailTv = Utils.findRequiredViewAsType(source, R.id.setting_email_tv, "field 'settingEmailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_modify_email_container, "field 'setModifyEmailContainer' and method 'onViewClicked'");
    target.setModifyEmailContainer = Utils.castView(view, R.id.set_modify_email_container, "field 'setModifyEmailContainer'", RelativeLayout.class);
    setModifyEmailContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdNext = Utils.findRequiredViewAsType(source, R.id.pwd_next, "field 'pwdNext'", ImageView.class);
    target.settingPasswordTv = Utils.findRequiredViewAsType(source, R.id.setting_password_tv, "field 'settingPasswordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_modify_pwd_container, "field 'setModifyPwdContainer' and method 'onViewClicked'");
    target.setModifyPwdContainer = Utils.castView(view, R.id.set_modify_pwd_container, "field 'setModifyPwdContainer'", RelativeLayout.class);
    setModifyPwdContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingNetIv is only a field; the clickable row for this section is the container bound
    // next.
    target.settingNetIv = Utils.findRequiredViewAsType(source, R.id.setting_net_iv, "field 'settingNetIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_gov_container, "field 'setGovContainer' and method 'onViewClicked'");
    target.setGovContainer = Utils.castView(view, R.id.set_gov_container, "field 'setGovContainer'", RelativeLayout.class);
    setGovContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row and the next two are bound without companion text or icon fields, so only the
    // container itself reaches the activity.
    view = Utils.findRequiredView(source, R.id.set_wexin_container, "field 'setWexinContainer' and method 'onViewClicked'");
    target.setWexinContainer = Utils.castView(view, R.id.set_wexin_container, "field 'setWexinContainer'", RelativeLayout.class);
    setWexinContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_tencent_qq_container, "field 'setTencentQqContainer' and method 'onViewClicked'");
    target.setTencentQqContainer = Utils.castView(view, R.id.set_tencent_qq_container, "field 'setTencentQqContainer'", RelativeLayout.class);
    setTencentQqContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_container, "field 'feedBackContainer' and method 'onViewClicked'");
    target.feedBackContainer = Utils.castView(view, R.id.feed_back_container, "field 'feedBackContainer'", RelativeLayout.class);
    feedBackContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row's icon and current-version text are bound as plain fields before the row
    // itself receives a click listener.
    target.versionRightIcon = Utils.findRequiredViewAsType(source, R.id.version_right_icon, "field 'versionRightIcon'", ImageView.class);
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'currentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_check, "field 'versionCheck' and method 'onViewClicked'");
    target.versionCheck = Utils.castView(view, R.id.version_check, "field 'versionCheck'", RelativeLayout.class);
    versionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fontSizeRightIcon = Utils.findRequiredViewAsType(source, R.id.font_size_right_icon, "field 'fontSizeRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_font_size, "field 'settingFontSize' and method 'onViewClicked'");
    target.settingFontSize = Utils.castView(view, R.id.setting_font_size, "field 'settingFontSize'", RelativeLayout.class);
    settingFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are bound only as fields; the activity fills or reads them directly,
    // and none of them reacts to clicks here.
    target.tvLgwUrl = Utils.findRequiredViewAsType(source, R.id.tv_lgw_url, "field 'tvLgwUrl'", TextView.class);
    target.tvLgwWeixin = Utils.findRequiredViewAsType(source, R.id.tv_lgw_weixin, "field 'tvLgwWeixin'", TextView.class);
    target.tvLgwQq = Utils.findRequiredViewAsType(source, R.id.tv_lgw_qq, "field 'tvLgwQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_about_we, "field 'setAboutWe' and method 'onViewClicked'");
    target.setAboutWe = Utils.castView(view, R.id.set_about_we, "field 'setAboutWe'", RelativeLayout.class);
    setAboutWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_phone, "field 'rlServicePhone' and method 'onViewClicked'");
    target.rlServicePhone = Utils.castView(view, R.id.rl_service_phone, "field 'rlServicePhone'", RelativeLayout.class);
    rlServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_copyright, "field 'rlCopyright' and method 'onViewClicked'");
    target.rlCopyright = Utils.castView(view, R.id.rl_copyright, "field 'rlCopyright'", RelativeLayout.class);
    rlCopyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other click targets, tvQuitAccount is cast to TextView, so the layout must
    // declare a TextView (or subclass) under this id.
    view = Utils.findRequiredView(source, R.id.tvQuitAccount, "field 'tvQuitAccount' and method 'onViewClicked'");
    target.tvQuitAccount = Utils.castView(view, R.id.tvQuitAccount, "field 'tvQuitAccount'", TextView.class);
    tvQuitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the service phone text and the message switch are fields only; the switch gets no click
    // listener in this class, so any toggle handling must be attached elsewhere.
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.messageSwitch = Utils.findRequiredViewAsType(source, R.id.messageSwitch, "field 'messageSwitch'", Switch.class);
    // The last four rows have no activity field: the description mentions only the method, and the
    // view lives solely in this class's cached field so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "method 'onViewClicked'");
    rlUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the user-protocol row: click handling only, with the view kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_private_protocol, "method 'onViewClicked'");
    rlPrivateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding; the activity sees this row only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_destory_account, "method 'onViewClicked'");
    rlDestoryAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Final click-only row; after this the binding has cached all twenty click targets that unbind
    // later clears.
    view = Utils.findRequiredView(source, R.id.rl_system_permission, "method 'onViewClicked'");
    rlSystemPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Expected to be called once, typically when the activity is torn down, so the activity's view
   * fields and the listeners stop referring to each other.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled before the activity's own fields are cleared
    // through it.
    SettingActivity target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeat call still reports the binding as
    // already cleared.
    this.target = null;

    // Nulls every view field the constructor assigned on the activity; the four click-only rows
    // have no activity field and are absent from this list.
    target.centerUserImg = null;
    target.setHeadContainer = null;
    target.userNameNext = null;
    target.settingUserNameTv = null;
    target.settingUserNameContainer = null;
    target.nickNameNext = null;
    target.settingNickNameTv = null;
    target.setNickNameContainer = null;
    target.phoneNext = null;
    target.settingPhoneTv = null;
    target.setModifyPhoneContainer = null;
    target.emailNext = null;
    target.settingEmailTv = null;
    target.setModifyEmailContainer = null;
    target.pwdNext = null;
    target.settingPasswordTv = null;
    target.setModifyPwdContainer = null;
    target.settingNetIv = null;
    target.setGovContainer = null;
    target.setWexinContainer = null;
    target.setTencentQqContainer = null;
    target.feedBackContainer = null;
    target.versionRightIcon = null;
    target.currentVersion = null;
    target.versionCheck = null;
    target.fontSizeRightIcon = null;
    target.settingFontSize = null;
    target.tvLgwUrl = null;
    target.tvLgwWeixin = null;
    target.tvLgwQq = null;
    target.setAboutWe = null;
    target.rlServicePhone = null;
    target.rlCopyright = null;
    target.tvQuitAccount = null;
    target.tvServicePhone = null;
    target.messageSwitch = null;

    // Each anonymous listener captured the activity through the final target parameter, so
    // removing the listener drops that reference from the view; the cached field is then nulled
    // too.
    setHeadContainerView.setOnClickListener(null);
    setHeadContainerView = null;
    settingUserNameContainerView.setOnClickListener(null);
    settingUserNameContainerView = null;
    setNickNameContainerView.setOnClickListener(null);
    setNickNameContainerView = null;
    setModifyPhoneContainerView.setOnClickListener(null);
    setModifyPhoneContainerView = null;
    setModifyEmailContainerView.setOnClickListener(null);
    setModifyEmailContainerView = null;
    setModifyPwdContainerView.setOnClickListener(null);
    setModifyPwdContainerView = null;
    setGovContainerView.setOnClickListener(null);
    setGovContainerView = null;
    setWexinContainerView.setOnClickListener(null);
    setWexinContainerView = null;
    setTencentQqContainerView.setOnClickListener(null);
    setTencentQqContainerView = null;
    feedBackContainerView.setOnClickListener(null);
    feedBackContainerView = null;
    versionCheckView.setOnClickListener(null);
    versionCheckView = null;
    settingFontSizeView.setOnClickListener(null);
    settingFontSizeView = null;
    setAboutWeView.setOnClickListener(null);
    setAboutWeView = null;
    rlServicePhoneView.setOnClickListener(null);
    rlServicePhoneView = null;
    rlCopyrightView.setOnClickListener(null);
    rlCopyrightView = null;
    // Clears the quit-account listener in the same way even though its cached view is a TextView
    // and not a RelativeLayout.
    tvQuitAccountView.setOnClickListener(null);
    tvQuitAccountView = null;
    // The four click-only rows are cleared only here, since this class holds their sole binding
    // reference.
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlPrivateProtocolView.setOnClickListener(null);
    rlPrivateProtocolView = null;
    rlDestoryAccountView.setOnClickListener(null);
    rlDestoryAccountView = null;
    // Last listener removed; after this the binding keeps no references to the activity or its
    // views.
    rlSystemPermissionView.setOnClickListener(null);
    rlSystemPermissionView = null;
  }
}
