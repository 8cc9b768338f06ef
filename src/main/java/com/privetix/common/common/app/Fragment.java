/*
 * Base fragment that inflates the subclass layout and binds its views once the view exists. It
 * then runs the setup hooks, and calls lazyData once when the fragment has a view and is visible.
 * Arguments reach initArgs in onCreate, before any view exists.
 */
package com.privetix.common.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Once the view exists: ButterKnife -> initBefore -> initWidget -> initData; lazyData on first visibility.
 */
public abstract class Fragment extends androidx.fragment.app.Fragment {
    private boolean isLazyLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layId = getContentLayoutId();
        // Layout id 0 returns no view; onViewCreated then doesn't run, getView stays null, and
        // lazyData never fires.
        return layId == 0 ? null : inflater.inflate(layId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initBefore();
        initWidget(view);
        initData();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // The view and the visible hint can arrive in either order, so whichever of the two calls
        // finds both ready does the load. The flag is never reset, so a rebuilt view does not load
        // again.
        if (!isLazyLoaded && getView() != null && getUserVisibleHint()) {
            isLazyLoaded = true;
            lazyData();
        }
    }

    protected void initArgs(Bundle bundle) {
    }

    protected abstract int getContentLayoutId();

    protected void initBefore() {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    protected void lazyData() {
    }
}
