/*
 * Settings screen with five switches for word-detail sections and a row leading to the font-size
 * screen. initWidget attaches one shared checked-change listener, then loads each stored value
 * from IdentSPUtil and applies it; onCheckedChanged maps the switch id back to the matching
 * setter, so each toggle is saved at once.
 */
package com.privetix.greword.ui.word;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

/**
 * Implements the checked-change listener itself so one method serves all five switches.
 */
public class MoreSwitchActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.switch_word_help_note)
    Switch switch_word_help_note;
    @BindView(R.id.switch_word_synonym)
    Switch switch_word_synonym;
    @BindView(R.id.switch_word_Antonym)
    Switch switch_word_Antonym;
    @BindView(R.id.switch_word_similar)
    Switch switch_word_similar;
    @BindView(R.id.switch_word_sentence)
    Switch switch_word_sentence;

    /**
     * Starts the screen; it reads no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, MoreSwitchActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more_switch;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("更多开关");
        //开关监听
        switch_word_help_note.setOnCheckedChangeListener(this);
        switch_word_synonym.setOnCheckedChangeListener(this);
        switch_word_Antonym.setOnCheckedChangeListener(this);
        switch_word_similar.setOnCheckedChangeListener(this);
        switch_word_sentence.setOnCheckedChangeListener(this);
        // Listeners are attached before these values are applied, so any setChecked that changes a
        // switch fires onCheckedChanged and writes the just-read value back unchanged.
        boolean switchHelpNote = IdentSPUtil.INSTANCE.getSwitchHelpNote();
        boolean switchAntonym = IdentSPUtil.INSTANCE.getSwitchAntonym();
        boolean switchSynonym = IdentSPUtil.INSTANCE.getSwitchSynonym();
        boolean switchSentence = IdentSPUtil.INSTANCE.getSwitchSentence();
        boolean switchSimilar = IdentSPUtil.INSTANCE.getSwitchSimilar();
        // Each switch is set from its own stored value; the order of these calls matters only for
        // the listener write-back noted above.
        switch_word_help_note.setChecked(switchHelpNote);
        switch_word_synonym.setChecked(switchSynonym);
        switch_word_Antonym.setChecked(switchAntonym);
        switch_word_sentence.setChecked(switchSentence);
        switch_word_similar.setChecked(switchSimilar);
    }

    /**
     * Bound only to rl_font_size, so the switch has a single case.
     */
    @OnClick(R.id.rl_font_size)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_font_size:
                FontSizeSettingActivity.start(this);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each of the five switch ids has its own case; a view with any other id is ignored.
        switch (buttonView.getId()) {
            case R.id.switch_word_Antonym:
                IdentSPUtil.INSTANCE.setSwitchAntonym(isChecked);
                break;
            case R.id.switch_word_help_note:
                IdentSPUtil.INSTANCE.setSwitchHelpNote(isChecked);
                break;
            case R.id.switch_word_sentence:
                IdentSPUtil.INSTANCE.setSwitchSentence(isChecked);
                break;
            case R.id.switch_word_similar:
                IdentSPUtil.INSTANCE.setSwitchSimilar(isChecked);
                break;
            case R.id.switch_word_synonym:
                IdentSPUtil.INSTANCE.setSwitchSynonym(isChecked);
                break;
        }
    }
}
