/*
 * Shows one word at a time from the id list the activity was started with, while a bound
 * PlayWordService does the reading. initData binds the service and hands it the ids with a
 * ServiceCallback, and the service then drives the screen through that callback: setProgress
 * stores curPos, showWord fills the views through referUI, and the status calls flip the play
 * button. User actions go the other way through playBinder, from the buttons, the seek bar and the
 * two option dialogs. The play button's selected state records whether playback is on, and each
 * binder call is guarded because playBinder stays null until the connection arrives.
 */
package com.privetix.greword.ui.word;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.ScreenUtils;
import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.recite.WordSimpleInfoBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.service.PlayWordService;
import com.privetix.greword.service.ServiceCallback;
import com.privetix.greword.ui.person.permission.PermissionUtil;
import com.privetix.greword.ui.word.pop.ReadAloudSentenceDialog;
import com.privetix.greword.ui.word.pop.ReadAloudTimeDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 朗读主页面
 */
public class ReadAloudActivity extends BaseActivity {

    private String TAG = ReadAloudActivity.class.getSimpleName();

    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.rl_head_bg)
    CardView rlHeadBg;
    @BindView(R.id.ivWordCollect)
    ImageView ivWordCollect;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.iv_play_and_pause)
    ImageView ivPlayAndPause;
    @BindView(R.id.iv_play_pre)
    ImageView ivPlayPre;
    @BindView(R.id.iv_play_next)
    ImageView ivPlayNext;
    @BindView(R.id.ll_bottom_info)
    LinearLayout llBottomInfo;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_play_sentence)
    TextView tvPlaySentence;
    @BindView(R.id.rl_setting_btn)
    RelativeLayout rlSettingBtn;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_phonetic)
    TextView tvPhonetic;
    @BindView(R.id.tv_zh_explain)
    TextView tvZhExplain;
    @BindView(R.id.tv_sentence_en)
    TextView tvSentenceEn;
    @BindView(R.id.tv_sentence_zh)
    TextView tvSentenceZh;

    /**
     * Last word delivered by showWord; null until then, which the collect button checks before
     * sending a request.
     */
    private WordSimpleInfoBean data;

    /**
     * Word ids from the launching intent. The bar's maximum, the "x/N" label and the service's
     * setData all use this list, so it must be non-empty before initWidget runs.
     */
    private ArrayList<String> idLists;

    ReadAloudSentenceDialog sentenceDialog;
    ReadAloudTimeDialog readAloudTimeDialog;

    private Disposable currentDisposable;
    //当前朗读的位置
    private int curPos;

    //是否朗读例句
    private boolean isReadSentence;

    //当单词进度框开始刚好达到文本边界时候 不会再移动
    private int realWidth;

    /**
     * Repeat count chosen in the time dialog. It starts at 1 and is only sent to the service when
     * the user picks a value.
     */
    private int readTime = 1;

    private Typeface typeface;

    /**
     * Null until onServiceConnected, so every call through it is guarded.
     */
    private PlayWordService.PlayServiceBinder playBinder;
    private ServiceConnection connectService;
    private boolean isConnect;

    /**
     * The ids travel as a String ArrayList extra under "data", the key initArgs reads back.
     */
    public static void show(Context context, ArrayList<String> wordsId) {
        Intent intent = new Intent(context, ReadAloudActivity.class);
        intent.putExtra("data", wordsId);
        context.startActivity(intent);
    }

    /**
     * Returns false for a missing or empty id list and defers to the base class otherwise.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        idLists = getIntent().getStringArrayListExtra("data");
        if (idLists == null || idLists.size() == 0) {
            return false;
        }
        return super.initArgs(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read_aloud;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("朗读");
        // The bar runs from 0 to the word count, and referUI sets it to curPos + 1, so the last
        // word fills it.
        seekBar.setMax(idLists.size());
        tvProgress.setText(idLists.size() + "/" + idLists.size());
        // Measuring with the "N/N" text gives the widest label the list can produce, for example
        // "12/12" for 12 words. realWidth keeps that width as the right-edge limit in
        // setTvProgressPosition.
        tvProgress.measure(0, 0);
        realWidth = tvProgress.getMeasuredWidth();
        // Starts in the playing state, with the same icon and selected flag that setPlayStatus
        // sets.
        ivPlayAndPause.setSelected(true);
        ivPlayAndPause.setImageResource(R.mipmap.book_read_tingxx);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the service. The setProgress call in referUI also lands
                // here, but it must not send the position back. The bar is 1-based and the
                // service's position 0-based; the empty bar seeks the first word.
                if (fromUser) {
                    if (playBinder == null) {
                        return;
                    }
                    playBinder.setPostion(Math.max(progress - 1, 0));
                }
                // Runs for drags and for referUI's setProgress alike, so the label follows the bar
                // either way.
                setTvProgressPosition(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtil.logE(TAG, "initData");

        connectService = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil.logE(TAG, "onServiceConnected");
                playBinder = (PlayWordService.PlayServiceBinder) service;
                // This is the only point where the service receives the ids and the callback.
                // Options chosen in the dialogs before this moment stay only in their fields.
                playBinder.setData(idLists, new ServiceCallback() {
                    @Override
                    public void showWord(WordSimpleInfoBean data) {
                        LogUtil.logI(TAG, "showWord");
                        referUI(data);
                    }

                    @Override
                    public void readFinid() {
                        LogUtil.logI(TAG, "readFinid");
                    }

                    @Override
                    public void setProgress(int pos) {
                        LogUtil.logI(TAG, "setProgress =" + pos);
                        // referUI reads curPos, so the bar and label show whichever position the
                        // last setProgress call delivered.
                        curPos = pos;
                    }

                    @Override
                    public void setPlayStatus() {
                        LogUtil.logI(TAG, "setPlayStatus");
                        // Unlike the button path, this only acts when paused. If playback is
                        // already on, it does nothing.
                        togglePlayBtn();
                    }

                    @Override
                    public void setPlayStatusWithUser() {
                        LogUtil.logI(TAG, "setPlayStatusWithUser");
                        // Behaves exactly like a tap on the play button, toggling from the current
                        // selected state.
                        playAndPauseWithUser();
                    }

                    @Override
                    public void onNoticationCancel() {
                        LogUtil.logI(TAG, "onNoticationCancel");
                        // The icon switches to paused and the service is stopped through
                        // stopNoNotification rather than pause.
                        setPauseStatus();
                        if (playBinder != null) {
                            playBinder.stopNoNotification();
                        }
                    }

                    @Override
                    public void onError() {
                        LogUtil.logI(TAG, "onError");
                        // Errors leave the service paused and the button showing the play icon, so
                        // a tap resumes.
                        setPauseStatus();
                        if (playBinder != null) {
                            playBinder.pause();
                        }
                    }
                });

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.logE(TAG, "onServiceDisconnected");
                // playBinder keeps its reference after release; the guards elsewhere only test for
                // null.
                if (playBinder != null) {
                    playBinder.release();
                }
            }
        };

        //如果当前的通知没有打开 需要提示用户
        if (!PermissionUtil.isNotificationEnabled(this) && !IdentSPUtil.INSTANCE.getIsShowOpenNotificationTip()) {
            ToastUtils.showLong("如需在通知栏后台显示播放控制视图，\n请手动前往应用信息页给予应用通知权限");
            // Recording the flag means the tip appears at most once while notifications stay off.
            IdentSPUtil.INSTANCE.setIsShowOpenNotificationTip();
        }
        // BIND_AUTO_CREATE starts the service if it is not running. Playback data arrives only
        // after onServiceConnected.
        bindService(new Intent(this, PlayWordService.class), connectService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Places the "x/N" label above the thumb by setting its left margin. The label is centred on
     * progress * screenWidth / max, kept inside the screen, and never pushed further right than
     * screenWidth - realWidth.
     */
    private void setTvProgressPosition(int progress) {
        tvProgress.measure(0, 0);

        int screePixsWidth = ScreenUtils.getScreenWidth();

        //当前的比例
        float per = (1.0f * screePixsWidth) / (seekBar.getMax() * 1.0f);

        //比例*当前位置 就是当前进度点的位置
        float curPrePos = per * progress * 1.0f;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();

        // Distance from the label's left edge to the right side of the screen. Example: width
        // 1080, max 10, progress 5, label 100 gives per 108, curPrePos 540 and curPosition 1080 -
        // (540 - 50) = 590.
        int curPosition = (int) (screePixsWidth - (curPrePos - tvProgress.getMeasuredWidth() / 2.0f));

        // When that distance is no larger than the label, the label would spill off the right
        // edge, so it is pinned there instead. With progress 10 in the example, 1080 - (1080 - 50)
        // = 50 <= 100, so leftMargin becomes min(980, 1080 - realWidth).
        if (curPosition <= tvProgress.getMeasuredWidth()) {
            int remainRightWidth = (screePixsWidth - tvProgress.getMeasuredWidth());
            layoutParams.leftMargin = remainRightWidth < (screePixsWidth - realWidth) ?
                    remainRightWidth : (screePixsWidth - realWidth);
            return;
        }

        // Here the halving is integer division, unlike the float one above, so an odd width rounds
        // down. In the example this gives 540 - 50 = 490, which passes the 1080 - realWidth cap.
        int remainLeftWidth = (int) (curPrePos - tvProgress.getMeasuredWidth() / 2);

        layoutParams.leftMargin = remainLeftWidth < (screePixsWidth - realWidth) ?
                remainLeftWidth : (screePixsWidth - realWidth);
        // Early words can give a negative centre offset, which is clamped to 0 so the label stays
        // at the left edge.
        layoutParams.leftMargin = layoutParams.leftMargin >= 0 ? layoutParams.leftMargin : 0;
    }

    private void getWordInfo() {

        if (idLists == null || idLists.size() == 0) {
            return;
        }

        if (curPos >= idLists.size()) {
            // 播放完毕
            ToastUtils.showShort("朗读完毕");
            setTvProgressPosition(idLists.size());
            return;
        }

    }

    /**
     * Fills the screen from one word. curPos comes from the service's setProgress callback, not
     * from the data.
     */
    private void referUI(WordSimpleInfoBean data) {
        this.data = data;
        // The +1 makes the first word show as 1/N. This setProgress also triggers
        // onProgressChanged with fromUser false.
        seekBar.setProgress(curPos + 1);
        tvWord.setText(data.getWord());
        tvProgress.setText((curPos + 1) + "/" + idLists.size());
        tvPhonetic.setText(data.getPhonetic_us());
        tvZhExplain.setText(data.getTranslate());
        tvSentenceEn.setText(data.getSentence());
        tvSentenceZh.setText(data.getSentence_chinese());
        // The collect icon's selected state mirrors isCollect, and the collect click handler
        // branches on it.
        ivWordCollect.setSelected(data.isCollect());
    }

    @OnClick({R.id.iv_play_and_pause, R.id.iv_play_pre, R.id.iv_play_next, R.id.tv_play_time, R.id.tv_play_sentence, R.id.ivWordCollect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_and_pause:
                playAndPauseWithUser();
                break;
            case R.id.iv_play_pre:
                playPre();
                break;
            case R.id.iv_play_next:
                playNext();
                break;
            case R.id.tv_play_time:
                showTimeDialog();
                break;
            case R.id.tv_play_sentence:
                showIsSentenceDialog();
                break;
            case R.id.ivWordCollect:
                // The state flips only in onSuccess. A failed request leaves the icon unchanged.
                // Adding sends the id, while cancelling sends the word text. Before the first
                // word has arrived there is nothing to collect.
                if (data == null) {
                    break;
                }
                if (!ivWordCollect.isSelected()) {
                    HttpUtil.addWordCollect(data.getId()).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            ivWordCollect.setSelected(!ivWordCollect.isSelected());
                        }
                    });
                } else {
                    HttpUtil.cancelWordCollect(data.getWord()).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            ivWordCollect.setSelected(!ivWordCollect.isSelected());
                        }
                    });
                }
                break;
        }
    }

    private void playAndPauseWithUser() {
        // Selected means playing. The icon changes at once, even if the service is not bound yet.
        if (ivPlayAndPause.isSelected()) {
            setPauseStatus();
            if (playBinder != null) {
                playBinder.pause();
            }
        } else {
            setPlayStatus();
            if (playBinder != null) {
                playBinder.resume();
            }
        }
    }

    private void playPre() {
        if (playBinder != null) {
            playBinder.playPre();
        }
    }

    private void playNext() {
        if (playBinder != null) {
            playBinder.playNext();
        }
    }

    private void togglePlayBtn() {
        if (!ivPlayAndPause.isSelected()) {
            setPlayStatus();
            if (playBinder != null) {
                playBinder.resume();
            }
        }
    }

    /**
     * Icon and selected flag always change together here and in setPauseStatus, because the other
     * methods read only the flag.
     */
    private void setPlayStatus() {
        ivPlayAndPause.setImageResource(R.mipmap.book_read_tingxx);
        ivPlayAndPause.setSelected(true);
    }

    private void setPauseStatus() {
        ivPlayAndPause.setImageResource(R.mipmap.book_read_star);
        ivPlayAndPause.setSelected(false);
    }

    private void showIsSentenceDialog() {
        // Each dialog is built once and reused, so its listener is set only the first time.
        if (sentenceDialog == null) {
            sentenceDialog = new ReadAloudSentenceDialog(this);
            sentenceDialog.setOnChooseListener(new ReadAloudSentenceDialog.OnChooseListener() {
                @Override
                public void onChoose(boolean _isReadSentence) {
                    // The choice is kept in the field and forwarded only if the service is already
                    // connected.
                    isReadSentence = _isReadSentence;
                    if (playBinder != null) {
                        playBinder.setIsReadSentence(isReadSentence);
                    }
                }
            });
        }
        sentenceDialog.showPop();
    }

    private void showTimeDialog() {
        if (readAloudTimeDialog == null) {
            readAloudTimeDialog = new ReadAloudTimeDialog(this);
            readAloudTimeDialog.setOnChooseReadTimeListener(new ReadAloudTimeDialog.OnChooseReadTimeListener() {
                @Override
                public void onChooseReadTime(int time) {
                    // Forwarded like the sentence choice; without a binder only the field changes.
                    readTime = time;
                    if (playBinder != null) {
                        playBinder.setReadTimes(readTime);
                    }
                }
            });
        }
        readAloudTimeDialog.showPop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 播放停止并释放资源
        MediaPlayerHelp.getInstance().destory();
        if (playBinder != null) {
            playBinder.close();
        }
        // connectService is set in initData, so this guard covers an activity destroyed before
        // initData ran.
        if (connectService != null) {
            unbindService(connectService);
        }
    }
}
