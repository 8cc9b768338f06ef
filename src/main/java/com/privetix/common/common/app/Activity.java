/*
 * Base screen that runs one fixed start-up sequence in onCreate. The subclass supplies the content
 * layout and can add a toolbar layout, an argument check and three setup hooks. initArgs sees the
 * Intent extras first and can end the screen there. Otherwise the layout is set, views are bound,
 * and initBefore, initWidget and initData run in that order.
 */
package com.privetix.common.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Start-up order: initArgs -> content -> ButterKnife -> initBefore -> initWidget -> initData.
 */
public abstract class Activity extends AppCompatActivity {
    /**
     * Set by the first onCreate call, so a later onCreate(null) from the screen itself skips the
     * framework call.
     */
    private boolean created;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A screen may rebuild itself by calling onCreate(null) again; the framework part runs once.
        if (!created) {
            created = true;
            super.onCreate(savedInstanceState);
        }
        // A false result finishes the screen before any layout is set, so none of the later steps
        // run.
        if (!initArgs(getIntent().getExtras())) {
            finish();
            return;
        }
        initContentView();
        // Binding must follow initContentView, because the annotated views only exist once the
        // layout is set.
        ButterKnife.bind(this);
        initBefore();
        initWidget();
        initData();
    }

    private void initContentView() {
        int toolBarLayoutId = getToolBarLayoutId();
        // A toolbar id of 0 means the content layout alone becomes the screen.
        if (toolBarLayoutId == 0) {
            setContentView(getContentLayoutId());
            return;
        }
        // The toolbar keeps its own height on top, and the content gets height 0 with weight 1 so
        // it fills the rest.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(toolBarLayoutId, root, true);
        root.addView(inflater.inflate(getContentLayoutId(), root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected abstract int getContentLayoutId();

    /**
     * Layout put above the content; 0 = none.
     */
    protected int getToolBarLayoutId() {
        return 0;
    }

    protected void initBefore() {
    }

    protected void initWidget() {
    }

    protected void initData() {
    }
}
