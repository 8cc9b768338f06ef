/*
 * Binds LoginPhoneFragment. The phone field, code field and checkbox are type-checked and stored;
 * the get-code and login buttons are stored and wired for clicks; the two agreement links are
 * wired for clicks only. All four click targets forward through debouncing listeners to
 * onViewClicked. unbind clears the five fields and detaches the four listeners, and throws if
 * called twice.
 */
package com.privetix.greword.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class LoginPhoneFragment_ViewBinding implements Unbinder {
    private LoginPhoneFragment target;

    private View tvGetCodeView;
    private View tvLoginView;
    private View tvUserProtocolView;
    private View tvUserPraviateView;

    /**
     * Every lookup searches the given root and throws with its description if the id is missing or
     * has the wrong type.
     */
    public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
        // Found once and used twice: cast into the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // The debouncing listener collapses rapid repeat taps, so one burst of taps starts only
        // one countdown request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkXieYi = Utils.findRequiredViewAsType(source, R.id.checkXieYi, "field 'checkXieYi'", CheckBox.class);
        // The agreement links have no fragment field, so only this local reference keeps them
        // reachable for unbind.
        view = Utils.findRequiredView(source, R.id.tvUserProtocol, "method 'onViewClicked'");
        tvUserProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserPraviate, "method 'onViewClicked'");
        tvUserPraviateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPhoneFragment target = this.target;
        // A null target means the binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.tvLogin = null;
        target.checkXieYi = null;

        // The stored views are used here because the target's fields were nulled above.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvUserProtocolView.setOnClickListener(null);
        tvUserProtocolView = null;
        tvUserPraviateView.setOnClickListener(null);
        tvUserPraviateView = null;
    }
}
