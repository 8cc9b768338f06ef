/*
 * Drives a drop-down panel of switches for playback and word display, built on a plain
 * PopupWindow. The constructor inflates the panel and configures the window. init then loads five
 * saved flags from IdentSPUtil into the switches and wires each one to MuteOpenListener, so
 * setSelectListener has to come before init, and init before show or setKnowMarkVisible. Three
 * switches both notify the listener and save their new value, while the two music switches only
 * notify it. A static field holds the most recently created helper until onDestory clears it.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.privetix.common.utils.SizeUtils;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.MoreSwitchActivity;

public class MutePopHelper implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private View mView;
    /**
     * The context this helper was created with. The more-switch row opens MoreSwitchActivity
     * from it.
     */
    private Context context;
  private   RelativeLayout rl_more_switch;

    /**
     * Replaced by each create call and set to null by onDestory.
     */
    private static volatile MutePopHelper popHelper;
    private MuteOpenListener muteOpenListener;
    /**
     * Assigned in init, so it is null until init has run past its listener check.
     */
    private RelativeLayout knowMark;

    /**
     * Each call builds a new helper, including a new PopupWindow, and makes it the static
     * instance; an earlier helper is not dismissed.
     */
    public static MutePopHelper create(Context context) {
        popHelper = new MutePopHelper(context);
        return popHelper;
    }


    public void setSelectListener(MuteOpenListener listener) {
        this.muteOpenListener = listener;
    }


    /**
     * Notifies onShowListener first, then shows the window as a drop-down anchored to v.
     */
    public void show(View v) {
        if (mPopupWindow != null) {
            muteOpenListener.onShowListener();
            mPopupWindow.showAsDropDown(v);
        }
    }

    public MutePopHelper(final Context context) {
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.pop_music, null, false);
        // Width is fixed at 200dp converted to pixels by SizeUtils; height follows the inflated
        // content.
        mPopupWindow = new PopupWindow(mView, SizeUtils.dp2px(200), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets the back key or a touch outside the panel close
        // it, and that closing reaches the dismiss listener set in init.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // A non-null background drawable is what lets PopupWindow close on outside touches on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void init() {
        // Without a view or a listener, init returns before anything is wired, leaving every
        // switch unbound and knowMark null.
        if (mView == null) return;
        if (muteOpenListener == null) return;
        boolean playMusic = IdentSPUtil.INSTANCE.getPlayMusic();
        boolean autoPlayMusic = IdentSPUtil.INSTANCE.getAutoPlayMusic();
        boolean engToEng = IdentSPUtil.INSTANCE.getEngToEng();
        boolean switchPronunce = IdentSPUtil.INSTANCE.getSwitchPronunce();
        boolean wordRoot = IdentSPUtil.INSTANCE.getWordRoot();
        Switch musicSt = mView.findViewById(R.id.auto_switch_button);
        Switch musicSt1 = mView.findViewById(R.id.switch_button);
        Switch anouceSw = mView.findViewById(R.id.switch_anounce);
        Switch switch_eng_eng = mView.findViewById(R.id.switch_eng_eng);
        Switch switch_word_root = mView.findViewById(R.id.switch_word_root);
          rl_more_switch = mView.findViewById(R.id.rl_more_switch);
          rl_more_switch.setOnClickListener(this);
        TextView tv_eng_ameracan = mView.findViewById(R.id.tv_eng_ameracan);
        knowMark = mView.findViewById(R.id.rl_know_mark);
        knowMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (muteOpenListener != null) {
                    muteOpenListener.knowMark();
                }
            }
        });
        // The saved values are applied before any change listener is attached, so loading them
        // fires no callbacks and writes nothing back.
        musicSt1.setChecked(playMusic);
        switch_eng_eng.setChecked(engToEng);
        anouceSw.setChecked(switchPronunce);
        musicSt.setChecked(autoPlayMusic);
        switch_word_root.setChecked(wordRoot);
        // The label next to the pronunciation switch follows its state, with one text for checked
        // and another for unchecked; the change listener below keeps it in step.
        if (switchPronunce) {
            tv_eng_ameracan.setText("(美音)");
        } else {
            tv_eng_ameracan.setText("(英音)");
        }
        switch_eng_eng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The setting is saved only together with the callback, inside the same listener
                // check.
                if (muteOpenListener != null) {
                    muteOpenListener.switchEngToEng(b);
                    IdentSPUtil.INSTANCE.setEngToEng(b);
                }
            }
        });
        switch_word_root.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (muteOpenListener != null) {
                    muteOpenListener.switchWordRoot(b);
                    IdentSPUtil.INSTANCE.setWordRoot(b);
                }
            }
        });
        anouceSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The label updates even without a listener; the callback and the saved preference
                // do not.
                if (b) {
                    tv_eng_ameracan.setText("(美音)");
                } else {
                    tv_eng_ameracan.setText("(英音)");
                }
                if (muteOpenListener != null) {
                    muteOpenListener.switchPronunce(b);
                    IdentSPUtil.INSTANCE.setSwitchProunce(b);
                }
            }
        });
        musicSt1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The play and auto-play switches only call the listener; this class does not
                // store their new state.
                if (isChecked) {
                    muteOpenListener.openMusic();
                } else {
                    muteOpenListener.closeMusic();
                }
            }
        });
        musicSt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    muteOpenListener.openAutoMusic();
                } else {
                    muteOpenListener.closeAutoMusic();
                }
            }
        });
        // Every dismissal, whether from dismiss(), the back key or an outside touch, reaches
        // onDismissListener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                muteOpenListener.onDismissListener();
            }
        });

    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Only clears the static reference; this instance's window is neither dismissed nor released.
     */
    public void onDestory() {
        if (popHelper != null) {
            popHelper = null;
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE; knowMark exists only after init has run
     * with a listener set.
     */
    public void setKnowMarkVisible(int visiable) {
        knowMark.setVisibility(visiable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_more_switch:
                MoreSwitchActivity.show(context);
                break;

        }
    }

    /**
     * Callbacks from the panel: the play switches map to open and close pairs, the three display
     * switches pass their new checked state, knowMark reports a tap on that row, and
     * onShowListener and onDismissListener bracket each time the window is visible.
     */
    public interface MuteOpenListener {

        void openMusic();

        void openAutoMusic();

        void closeMusic();

        void closeAutoMusic();

        void switchPronunce(boolean isUsa);

        void switchWordRoot(boolean isShow);

        void switchEngToEng(boolean isEng);

        void knowMark();

        void onShowListener();

        void onDismissListener();

    }
}
