/*
 * Binds LoginAccountFragment's views from its inflated root. The two input fields and the checkbox
 * are only looked up, type-checked and stored; the login button is stored and wired for clicks;
 * the register, find-password and two agreement links are wired for clicks only. Every click goes
 * through a debouncing listener to onViewClicked, which dispatches on view id. unbind nulls the
 * stored fields, removes each listener and may run only once.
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

public class LoginAccountFragment_ViewBinding implements Unbinder {
    private LoginAccountFragment target;

    /**
     * Every click-bound view is kept here, including those with no field on the fragment, so
     * unbind can detach its listener.
     */
    private View tvLoginView;
    private View tvRegisterView;
    private View tvFindPasswordView;
    private View tvUserProtocolView;
    private View tvUserPraviateView;

    public LoginAccountFragment_ViewBinding(final LoginAccountFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is absent from the root or the view is not an
        // AppCompatEditText.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", AppCompatEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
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
        // The description names only the method because the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFindPassword, "method 'onViewClicked'");
        tvFindPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        LoginAccountFragment target = this.target;
        // A second unbind throws instead of clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etPassword = null;
        target.tvLogin = null;
        target.checkXieYi = null;

        // Listeners are removed through the stored views, since the target's fields were already
        // nulled above.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvFindPasswordView.setOnClickListener(null);
        tvFindPasswordView = null;
        tvUserProtocolView.setOnClickListener(null);
        tvUserProtocolView = null;
        tvUserPraviateView.setOnClickListener(null);
        tvUserPraviateView = null;
    }
}
