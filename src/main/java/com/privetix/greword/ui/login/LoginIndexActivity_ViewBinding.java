/*
 * Binds three TextViews of LoginIndexActivity by id, stores each in the activity's field and sends
 * their clicks to the single onViewClicked handler, which tells them apart by the clicked view.
 * The one-argument constructor searches the window's decor view, so the activity's layout must
 * already be set or the required-view lookups throw. unbind undoes this once: it clears the
 * activity's fields and detaches every click listener, and a second call throws.
 */
package com.privetix.greword.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class LoginIndexActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private LoginIndexActivity target;

    /**
     * Views are kept here as well as in the target's fields so unbind can still reach them and
     * remove their listeners after those fields are nulled.
     */
    private View tvToRegisterView;
    private View tvToLoginView;
    private View tvToMainView;

    public LoginIndexActivity_ViewBinding(LoginIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginIndexActivity_ViewBinding(final LoginIndexActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onViewClicked'");
        target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
        tvToRegisterView = view;
        // The debouncing listener collapses rapid repeat clicks before they reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'onViewClicked'");
        target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
        tvToLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_main, "field 'tvToMain' and method 'onViewClicked'");
        target.tvToMain = Utils.castView(view, R.id.tv_to_main, "field 'tvToMain'", TextView.class);
        tvToMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginIndexActivity target = this.target;
        // Guard makes a second unbind fail loudly instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToRegister = null;
        target.tvToLogin = null;
        target.tvToMain = null;

        tvToRegisterView.setOnClickListener(null);
        tvToRegisterView = null;
        tvToLoginView.setOnClickListener(null);
        tvToLoginView = null;
        tvToMainView.setOnClickListener(null);
        tvToMainView = null;
    }
}
