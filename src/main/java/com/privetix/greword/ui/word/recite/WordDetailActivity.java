/*
 * Shows one vocabulary word at a time, either inside a recite session driven by
 * ReciteWordPresenter or as a standalone detail page opened by a word id or a list of ids.
 * initWidget reads the launch extras and picks a mode, and every mode ends in a presenter request.
 * The presenter answers through the ReciteWordContract.View callbacks, which store the returned
 * RecitWordBeen in recitWord and redraw the screen through referUi. In a session, a rating button
 * or a pick from the meaning list sends a status update, and the success callback for that update
 * loads the next word, either by posiiton into the words id list or through a fresh presenter
 * call. The fields tag, from, isNormal and isUpdataReview are shared by the click handlers and the
 * callbacks, and they decide which update call and which next-step path run.
 */
package com.privetix.greword.ui.word.recite;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.utils.ClickUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.recite.ChineseWordMeanBean;
import com.privetix.factory.data.recite.Mnemonic;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.factory.data.recite.ReviewBean;
import com.privetix.factory.data.recite.ReviewCaseBean;
import com.privetix.factory.data.recite.WordsBean;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.listener.IClickListener;
import com.privetix.greword.listener.SelectListener;
import com.privetix.greword.listener.WordPlayListener;
import com.privetix.greword.mvp.recite.ReciteWordContract;
import com.privetix.greword.mvp.recite.ReciteWordPresenter;
import com.privetix.greword.pop.AddWechatPop;
import com.privetix.greword.ui.DealActivity;
import com.privetix.greword.ui.feedback.WordReportErrorActivity;
import com.privetix.greword.ui.sign.SignInActivity;
import com.privetix.greword.ui.word.AddHelpNoteActivity;
import com.privetix.greword.ui.word.helper.FlowLayoutManager;
import com.privetix.greword.ui.word.helper.ReciteWordStatus;
import com.privetix.greword.ui.word.pop.FamilarWordTipDialog;
import com.privetix.greword.ui.word.pop.MutePopHelper;
import com.privetix.greword.ui.word.pop.ShapeWordDialog;
import com.privetix.greword.ui.word.recite.adapter.HeplNoteAdapter;
import com.privetix.greword.ui.word.recite.adapter.LowSentenceAdapter;
import com.privetix.greword.ui.word.recite.adapter.MoreHelpNoteAdapter;
import com.privetix.greword.ui.word.recite.adapter.ReciteWordChineseAdapter;
import com.privetix.greword.ui.word.recite.adapter.ReciteWordSentenceAdapter;
import com.privetix.greword.ui.word.recite.adapter.SimilarAdapter;
import com.privetix.greword.ui.word.recite.adapter.WordRootAdapter;
import com.privetix.greword.view.FABRecyclerView;
import com.privetix.greword.view.RatingBar;
import com.privetix.greword.view.buble.TrianglePopupWindow;
import com.privetix.greword.view.font.MySelectTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WordDetailActivity extends BaseActivity<ReciteWordContract.Presenter> implements ReciteWordContract.View {
    private static final String TAG = "WordDetailActivity";
    /**
     * Intent extra keys. The static start methods write EXTRA_FROM, EXTRA_WORD_ID and
     * EXTRA_WORD_ID_LIST, and initWidget reads all four together with the literal keys "tag",
     * "words" and "data".
     */
    private static final String EXTRA_DATA = "EXTRA_DATA";
    private static final String EXTRA_FROM = "EXTRA_FROM";
    private static final String EXTRA_WORD_ID = "EXTRA_WORD_ID";
    private static final String EXTRA_WORD_ID_LIST = "EXTRA_WORD_ID_LIST";
    /**
     * Values kept in from. reciteWords sets 999 itself, and callers of start pass the other
     * values. When EXTRA_FROM is absent, getIntExtra returns 0, which matches none of these
     * values, so the tag check in initWidget decides the mode instead.
     */
    public static final int FROM_SHOW_WORD_DETAIL_RECITE = 999;
    public static final int FROM_SHOW_WORD_DETAIL = 1000;
    public static final int FROM_SHOW_WORD_DETAIL_BY_ID = 1001;
    public static final int FROM_SHOW_WORD_DETAIL_BY_ID_LIST = 1002;
    /**
     * Compared with ReciteWordStatus.NORMAL and ReciteWordStatus.REVIEW to choose the status
     * endpoint in updataStatus and the visibility rules in referUi. It is read from the "tag"
     * extra and overwritten by referStart and normalReciteWords.
     */
    private int tag;
    private WordsBean data;
    /**
     * Ids of the words in the current session, indexed by posiiton. The list can arrive in the
     * "words" extra or be replaced by presenter results, and addWords appends to it only when it
     * is non-null.
     */
    private ArrayList<String> words;
    private Typeface typeface;
    /**
     * Index into idList in browse mode. It starts at 0 and only the bottom detail button moves it
     * forward.
     */
    private int curPos;
    private int from;
    private String wordId;
    private String wordStr;
    private List<String> idList;
    /**
     * Popup for a word tapped in the English-English text. It is created on the first tap and
     * reused for every later tap.
     */
    private TrianglePopupWindow window;
    /**
     * true selects the US phonetic and audio fields of the word, and false selects the UK ones.
     * Both switchPronunceFun and playMusic read it.
     */
    private boolean switchPronunce;

    /**
     * Puts only the "tag" extra, so from stays 0. initWidget then starts a recite session only
     * when tag equals ReciteWordStatus.NORMAL.
     */
    public static void start(Context context, int tag) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Opens the page for a single word id. The from value passed in decides in initWidget whether
     * the single-word layout is used.
     */
    public static void start(Context context, String id, int from) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_WORD_ID, id);
        context.startActivity(intent);
    }

    /**
     * Opens the page for a list of ids. With FROM_SHOW_WORD_DETAIL_BY_ID_LIST the bottom button
     * steps through the ids in order.
     */
    public static void start(Context context, ArrayList<String> idList, int from) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putStringArrayListExtra(EXTRA_WORD_ID_LIST, idList);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_evaluate;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The helper must exist before initPop and initRecycler run, because both hand the same
        // instance to ShapeWordDialog and ReciteWordSentenceAdapter.
        if (mediaPlayerHelp == null) {
            mediaPlayerHelp = MediaPlayerHelp.getInstance();
        }
        // Resets the static click timestamp kept in ClickUtil to zero before any click on this
        // screen.
        ClickUtil.lastClickTime = 0;
        // The collect icon starts unselected, and referUi later sets it from the word's book
        // status.
        iv_collect.setSelected(false);
        setFocusable();
        // The order of these calls matters. initPop creates mutePopHelper and initRecycler creates
        // the adapters, and referUi uses both once a word arrives.
        initAudioManager();
        initPop();
        initRecycler();
        initTypeFace();
        isPlay = IdentSPUtil.INSTANCE.getPlayMusic();
        autoPlay = IdentSPUtil.INSTANCE.getAutoPlayMusic();
        // The by-id modes are checked first, through from. Any other launch starts a recite
        // session only when tag equals NORMAL. Any other combination sends no request and leaves
        // the screen empty.
        if (getIntent() != null) {
            tag = getIntent().getIntExtra("tag", 0);
            words = getIntent().getStringArrayListExtra("words");
            data = getIntent().getParcelableExtra("data");
            // May be null. The first referUi call replaces it with the word the presenter returns.
            recitWord = (RecitWordBeen) getIntent().getSerializableExtra(EXTRA_DATA);
            from = getIntent().getIntExtra(EXTRA_FROM, 0);
            if (from == FROM_SHOW_WORD_DETAIL_BY_ID) {
                setOneWordDeatilUI();
            } else if (from == FROM_SHOW_WORD_DETAIL_BY_ID_LIST) {
                setWordBrowserUI();
            } else if (tag == ReciteWordStatus.NORMAL) {
                setNormalReciteUI();
                reciteWords();
            }
        }
    }

    //默认书背单词
    private void setNormalReciteUI() {
        // Tapping the hidden-content area of the recite layout shows the detail scroll view and
        // the rating buttons. It also forces the word, phonetic and translation visible, whatever
        // referUi hid for the current mode.
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示单词背诵内容
                contentShow.setVisibility(View.VISIBLE);
                contentHide.setVisibility(View.GONE);
                bottomClick.setVisibility(View.VISIBLE);
                //显示单词译文
                if (word_translate.getVisibility() == View.GONE) {
                    word_translate.setVisibility(View.VISIBLE);
                }
                //显示音标
                if (phonogram.getVisibility() == View.GONE) {
                    phonogram.setVisibility(View.VISIBLE);
                }
                //显示单词
                if (word.getVisibility() == View.GONE) {
                    word.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Apart from calling super it adds nothing; all setup happens in initWidget.
        super.initData();
    }

    //单词浏览
    private void setWordBrowserUI() {
        // Browse mode starts at curPos 0 and hides the rating bar, so only the bottom detail
        // button, relabelled "下一个", advances.
        idList = getIntent().getStringArrayListExtra(EXTRA_WORD_ID_LIST);
        ll_word_bottom.setVisibility(View.GONE);
        newWord.setVisibility(View.INVISIBLE);
        ll_word_detail_bottom.setVisibility(View.VISIBLE);
        tv_bottom_btn.setText("下一个");
        lookNextWord();
    }

    //单词详情
    private void setOneWordDeatilUI() {
        // Sends the detail request first. getWordDetailSuccess checks from, which still holds
        // FROM_SHOW_WORD_DETAIL_BY_ID, to show the content area.
        wordId = getIntent().getStringExtra(EXTRA_WORD_ID);
        fromWordsIdGetWordDetails(wordId);
        bottomClick.setVisibility(View.GONE);
        ll_word_bottom.setVisibility(View.GONE);
        newWord.setVisibility(View.INVISIBLE);
        ll_word_detail_bottom.setVisibility(View.VISIBLE);
    }

    private void initTypeFace() {
        //获取字体文件
        typeface = Typeface.createFromAsset(getAssets(), "font/lingoes.ttf");
        phonogram.setTypeface(typeface);
    }

    private void lookNextWord() {
        // Example: with three ids, the fourth press makes curPos 3, which shows the finished toast
        // and sends no request. Each request also hides the rating bar.
        if (curPos >= idList.size()) {
            ToastUtils.showShort("浏览完毕");
            return;
        }
        fromWordsIdGetWordDetails(idList.get(curPos));
        bottomClick.setVisibility(View.GONE);
    }

    //根据设置开关控制各模块显示
    private void initViewVisible() {
        //助记
        boolean switchHelpNote = IdentSPUtil.INSTANCE.getSwitchHelpNote();
        // Runs as the last step of setRecyclerViewUI, after the data pass, and reads recitWord, so
        // a word must already be loaded. The help-note section follows only its switch.
        rl_help_notes.setVisibility(switchHelpNote ? View.VISIBLE : View.GONE);
        //近义
        boolean switchSynonym = IdentSPUtil.INSTANCE.getSwitchSynonym();
        // The synonym title and list are shown only when the switch is on and the word has at
        // least one synonym group.
        if (switchSynonym) {
            if (recitWord.getWordsSimple() == null || recitWord.getWordsSimple().size() == 0) {
                tv_similar_title.setVisibility(View.GONE);
                recycler_similar.setVisibility(View.GONE);
            } else {
                tv_similar_title.setVisibility(View.VISIBLE);
                recycler_similar.setVisibility(View.VISIBLE);
            }
        } else {
            tv_similar_title.setVisibility(View.GONE);
            recycler_similar.setVisibility(View.GONE);
        }
        //反义
        boolean switchAntonym = IdentSPUtil.INSTANCE.getSwitchAntonym();
        // Antonyms follow the same rule: the switch must be on and the word must have at least one
        // antonym group.
        if (switchAntonym) {
            if (recitWord.getWordsOpposites() == null || recitWord.getWordsOpposites().size() == 0) {
                tv_opposite_title.setVisibility(View.GONE);
                recycler_opposite.setVisibility(View.GONE);
            } else {
                tv_opposite_title.setVisibility(switchAntonym ? View.VISIBLE : View.GONE);
                recycler_opposite.setVisibility(switchAntonym ? View.VISIBLE : View.GONE);
            }
        } else {
            tv_opposite_title.setVisibility(switchAntonym ? View.VISIBLE : View.GONE);
            recycler_opposite.setVisibility(switchAntonym ? View.VISIBLE : View.GONE);
        }
        // The shared synonym/antonym container is shown only when at least one of the two switches
        // is on and at least one of the two lists is non-empty.
        if (switchAntonym || switchSynonym) {
            rl_opposite_and_similar.setVisibility(View.VISIBLE);
            if ((recitWord.getWordsOpposites() == null || recitWord.getWordsOpposites().size() == 0) && (recitWord.getWordsSimple() == null || recitWord.getWordsSimple().size() == 0)) {
                rl_opposite_and_similar.setVisibility(View.GONE);
            }
        } else {
            rl_opposite_and_similar.setVisibility(View.GONE);
        }
        //派生
        boolean switchSimilar = IdentSPUtil.INSTANCE.getSwitchSimilar();
        // Derived words are shown only when the switch is on and the list has entries.
        if (switchSimilar) {
            if (recitWord.getSimilarWords() == null || recitWord.getSimilarWords().size() <= 0) {
                similar.setVisibility(View.GONE);
            } else {
                similar.setVisibility(View.VISIBLE);
            }
        } else {
            similar.setVisibility(switchSimilar ? View.VISIBLE : View.GONE);
        }
        //例句
        if (!IdentSPUtil.INSTANCE.getSwitchSentence()) {
            sentences.setVisibility(View.GONE);
        }
        // Queues a redraw of the flow-layout list after its container may have changed visibility.
        similarList.postInvalidate();
    }

    private void refresh() {
        onCreate(null);
    }

    private ObjectAnimator showAnimator(ImageView im) {
        // Rotates the expand arrow from 0 to 180 degrees in 300 ms. The hide animator goes from
        // 180 to 360, so one show followed by one hide brings the arrow back upright.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(im, "rotation", 0f, 180f);//设置旋转
        objectAnimator.setDuration(300);
        return objectAnimator;
    }

    private ObjectAnimator hideAnimator(ImageView im) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(im, "rotation", 180f, 360f);//设置旋转
        objectAnimator.setDuration(300);
        return objectAnimator;
    }

    public void initPop() {
        // Every toggle in the settings popup updates the matching field and also persists it
        // through IdentSPUtil, so the next launch reads the same choice.
        mutePopHelper = MutePopHelper.create(this);
        mutePopHelper.setSelectListener(new MutePopHelper.MuteOpenListener() {
            @Override
            public void openMusic() {
                isPlay = true;
                IdentSPUtil.INSTANCE.setPlayMusic(true);
            }

            @Override
            public void closeMusic() {
                isPlay = false;
                IdentSPUtil.INSTANCE.setPlayMusic(false);
            }

            @Override
            public void onDismissListener() {
                // The popup dims the activity window to half alpha while it is shown, and it
                // restores full alpha when dismissed.
                setBackground(1f);
            }

            @Override
            public void onShowListener() {
                setBackground(0.5f);
            }

            @Override
            public void openAutoMusic() {
                autoPlay = true;
                IdentSPUtil.INSTANCE.setAutoPlayMusic(true);
            }

            @Override
            public void closeAutoMusic() {
                autoPlay = false;
                IdentSPUtil.INSTANCE.setAutoPlayMusic(false);
            }

            @Override
            public void knowMark() {
                // The popup is closing, so alpha is restored first. When getFamilarWord() is true,
                // the user confirms in FamilarWordTipDialog before the word is marked. Otherwise
                // it is marked at once.
                setBackground(1f);
                if (IdentSPUtil.INSTANCE.getFamilarWord()) {
                    showFamilarTipDialog();
                } else {
                    operateFamilarWord();
                }
            }

            @Override
            public void switchEngToEng(boolean isSwitch) {
                // Stores the choice and redraws only the English-English block. Both show and hide
                // read the current recitWord.
                if (isSwitch) {
                    isEngToEng = true;
                    showEngToEng();
                } else {
                    isEngToEng = false;
                    hideEntoEng();
                }
            }

            @Override
            public void switchPronunce(boolean isSwitch) {
                // Redraws the phonetic line at once. The new accent is also used by the next
                // playMusic call.
                switchPronunce = isSwitch;
                switchPronunceFun();
            }

            @Override
            public void switchWordRoot(boolean isOpen) {
                isOpenWordRoot = isOpen;
                dealWordRoot(isOpen);
            }
        });
        mutePopHelper.init();
        // Rereads the stored flags after init, so that these fields match the saved settings
        // before any word is drawn.
        isPlay = IdentSPUtil.INSTANCE.getPlayMusic();
        isEngToEng = IdentSPUtil.INSTANCE.getEngToEng();
        isOpenWordRoot = IdentSPUtil.INSTANCE.getWordRoot();
        switchPronunce = IdentSPUtil.INSTANCE.getSwitchPronunce();

        // The similar-word dialog shares the audio helper with the rest of the screen. Its window
        // background is made transparent, so only the dialog's own layout shows.
        shapeWordDialog = new ShapeWordDialog(this, mediaPlayerHelp);
        shapeWordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shapeWordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void showFamilarTipDialog() {
        // cancel only closes the dialog. sure closes it and then runs the same marking path as an
        // unconfirmed knowMark.
        FamilarWordTipDialog familarWordTipDialog = new FamilarWordTipDialog(this);
        familarWordTipDialog.setClickListener(new IClickListener() {
            @Override
            public void cancel() {
                familarWordTipDialog.dismiss();
            }

            @Override
            public void sure() {
                familarWordTipDialog.dismiss();
                operateFamilarWord();
            }
        });
        familarWordTipDialog.showPop();
    }

    private void operateFamilarWord() {
        // The sound plays only when sound is on and the player is not already playing. Status 1 is
        // then sent through updataStatus.
        if (isPlay) {
            if (knowWellPlayer != null && !knowWellPlayer.isPlaying()) {
                knowWellPlayer.start();
            }
        }
        updataStatus(1);
    }

    public void setBackground(float a) {
        // Sets the alpha of the whole activity window. 1f is opaque and 0.5f is the dimmed value
        // the popup uses.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.alpha = a;
        this.getWindow().setAttributes(attributes);
    }

    public void initAudioManager() {
        // MediaPlayer.create returns null when a resource cannot be prepared, which is why every
        // start and release of these four players checks for null first.
        dimPlayer = MediaPlayer.create(this, R.raw.dim);
        knowPlayer = MediaPlayer.create(this, R.raw.eva_right_and_know);
        notKnowPlayer = MediaPlayer.create(this, R.raw.eva_error_and_not_know);
        knowWellPlayer = MediaPlayer.create(this, R.raw.know_well);
    }

    public void playMusic(final boolean isAuto) {
        // Automatic calls play only when autoPlay is on, and manual calls always play. Example:
        // with autoPlay off, referUi's playMusic(true) does nothing, while tapping the phonogram
        // calls playMusic(false) and plays.
        if (autoPlay || !isAuto) {
            // Playback is started from a new thread. An empty audio path for the chosen accent
            // plays nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //判断美音-英音
                    if (switchPronunce) {
                        if (!TextUtils.isEmpty(recitWord.getWords().getUs_audio())) {
                            playMusice(recitWord.getWords().getUs_audio());
                        }
                    } else {
                        if (!TextUtils.isEmpty(recitWord.getWords().getUk_audio())) {
                            playMusice(recitWord.getWords().getUk_audio());
                        }
                    }
                }
            }).start();
        }
    }

    private void playMusice(String path) {
        // Gets the singleton helper if onDestroy or another path has not set it yet, then hands it
        // the URL.
        if (mediaPlayerHelp == null) {
            mediaPlayerHelp = MediaPlayerHelp.getInstance();
        }
        mediaPlayerHelp.setPath(path, true);
    }

    public void normalReciteWords() {
        // Starts a normal recite pass from the beginning. isNormal true and isUpdataReview false
        // make the next status update take the updateReciteWordStatus path.
        tag = ReciteWordStatus.NORMAL;
        posiiton = 0;
        isUpdataReview = false;
        isNormal = true;
        mPresenter.normalReciteWords();
    }

    public void reviewWords() {
        // Sets isUpdataReview so that updataStatus uses updateReviewReciteStatus. isNormal false
        // sends updateReciteWordStatusSuccess down its posiiton-stepping branch. The presenter
        // result arrives in newAiBinHaoSiSuccess.
        isUpdataReview = true;
        isNormal = false;
        mPresenter.newAiBinHaoSi();
    }

    public void nowFinsh() {
        // The result arrives in nowFinshObservableSuccess, which starts a normal recite pass
        // again.
        mPresenter.nowFinshObservable();
    }

    public void share() {
        // Opens SignInActivity with true and closes this screen. reciteWordsSuccess and
        // oldAiBinHaoSiSuccess reach this on their end codes.
        SignInActivity.start(this, true);
        finish();
    }

    private void initAllAdapter() {
        // Empties every detail list before the next word is drawn, so sections the new word lacks
        // show nothing left over from the previous word.
        chineseAdapter.setNewData(null);
        wordRootAdapter.setNewData(null);
        wordRootAdapter.setNewData(null);
        heplNoteAdapter.setNewData(null);
        // Puts back the regular help-note adapter, because the more-notes click swaps in a
        // MoreHelpNoteAdapter that would otherwise stay on the list.
        recycler_help_notes.setAdapter(heplNoteAdapter);
        oppositeWordAdapter.setNewData(null);
        low.setNewData(null);
        similarWordAdapter.setNewData(null);
        // sentenceBeen and similarWords are the same list objects held by their adapters. Clearing
        // them and then notifying is what empties those views.
        sentenceBeen.clear();
        sentence.notifyDataSetChanged();
        similarWords.clear();
        similarAdapter.notifyDataSetChanged();
    }

    //音编逻辑
    private void switchPronunceFun() {
        // The settings popup can fire before any word has loaded, so the method returns when
        // recitWord is null.
        if (recitWord == null) {
            return;
        }
        // For US, the phonetic text is set only when present, and visibility depends only on US
        // audio. For UK, the line is also hidden when the phonetic is missing. Example: UK audio
        // present but phonetic_uk empty, so the line is hidden.
        if (switchPronunce) {
            if (!TextUtils.isEmpty(recitWord.getWords().getPhonetic_us())) {
                phonogram.setText(recitWord.getWords().getPhonetic_us());
            }
            if (!TextUtils.isEmpty(recitWord.getWords().getUs_audio())) {
                phonogram.setVisibility(View.VISIBLE);
            } else {
                phonogram.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(recitWord.getWords().getUk_audio())) {
                phonogram.setVisibility(View.VISIBLE);
            } else {
                phonogram.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(recitWord.getWords().getPhonetic_uk())) {
                phonogram.setText(recitWord.getWords().getPhonetic_uk());
            } else {
                phonogram.setVisibility(View.GONE);
            }
        }
    }

    private void dealSelectData(RecitWordBeen.SelectBean select) {
        // The meaning list is built only for a loaded word. Otherwise a toast is shown and the
        // list is left as it is.
        if (recitWord == null || recitWord.getWords() == null) {
            ToastUtils.showShort("没有该单词信息");
            return;
        }
        List<ChineseWordMeanBean> listData = new ArrayList<>();
        // Without a select string, the correct option is the word's own translation, padded with
        // three wrong options.
        if (select == null || TextUtils.isEmpty(select.getSelect())) {
            String chinese = recitWord.getWords().getTranslate();
            if (TextUtils.isEmpty(chinese)) {
                ToastUtils.showShort(recitWord.getWords().getWord() + "该单词没有翻译");
                return;
            }
            // Newlines are removed, so a translation spread over several lines becomes a single
            // option text.
            String correct = chinese.replace("\n", "");
            //正确答案
            ChineseWordMeanBean chineseWordMeanBean = new ChineseWordMeanBean();
            chineseWordMeanBean.setContent(correct);
            chineseWordMeanBean.setCorrect(true);
            listData.add(chineseWordMeanBean);
            //错误答案
            List<String> answers = getRandomAnswer(3);
            for (String answer : answers) {
                ChineseWordMeanBean chineseWordMeanBean1 = new ChineseWordMeanBean();
                chineseWordMeanBean1.setContent(answer);
                listData.add(chineseWordMeanBean1);
            }
        } else {
            String select1 = select.getSelect();
            if (TextUtils.isEmpty(select1)) {
                ToastUtils.showShort(recitWord.getWords().getWord() + "该单词没有翻译");
                return;
            }
            // Each line of the select string becomes one option, and the last line is marked
            // correct. Example: "A\nB\nC\nD" gives four options with "D" correct.
            String[] split = select1.split("\n");
            if (split == null) {
                return;
            }
            for (int i = 0; i < split.length; i++) {
                ChineseWordMeanBean chineseWordMeanBean = new ChineseWordMeanBean();
                if (i == split.length - 1) {
                    chineseWordMeanBean.setCorrect(true);
                    chineseWordMeanBean.setContent(split[i]);
                } else {
                    chineseWordMeanBean.setContent(split[i]);
                }
                listData.add(chineseWordMeanBean);
            }
        }
        // Shuffling moves the correct option away from a fixed slot. replaceData swaps the
        // adapter's list for the new four or more options.
        Collections.shuffle(listData);
        chineseAdapter.replaceData(listData);
    }

    private List<String> getRandomAnswer(int count) {
        // Returns three entries from the chinese_wrong_anwser array at three different positions,
        // so the array needs at least three entries. Example with 10 entries: the first index is
        // drawn from 0 to 9 and removed, the second from the 9 left, and the third from the 8
        // left.
        List<String> list = new ArrayList<>();
        String[] chinese_wrong_anwser = getResources().getStringArray(R.array.chinese_wrong_anwser);
        List<String> asList = Arrays.asList(chinese_wrong_anwser);
        List<String> list1 = new ArrayList<String>(asList);
        int random = (int) (Math.random() * chinese_wrong_anwser.length);
        list.add(chinese_wrong_anwser[random]);
        list1.remove(random);
        int random1 = (int) (Math.random() * list1.size());
        list.add(list1.get(random1));
        list1.remove(random1);
        int random2 = (int) (Math.random() * list1.size());
        list.add(list1.get(random2));
        return list;
    }

    @OnClick({R.id.ll_add_help_notes, R.id.btn_already_know, R.id.btn_continue_recite, R.id.detailAd, R.id.ll_word_detail_bottom})
    public void onClick(View view) {
        // Handles the help-note, know-mark, continue, ad and bottom detail buttons. The rating
        // buttons go through click instead.
        switch (view.getId()) {
            case R.id.ll_add_help_notes:
                // wordStr is set in referUi, so it names the word currently shown.
                AddHelpNoteActivity.show(this, wordStr);
                break;
            case R.id.btn_already_know:
                // Marks the current word as known. updateKnowMarkSuccess then calls reciteWords,
                // which loads the next word.
                mPresenter.updateKnowMark(recitWord.getWords().getId());
                break;
            case R.id.btn_continue_recite:
                reciteWords();
                break;
            case R.id.detailAd:
                new AddWechatPop(this).showPop();
                break;
            case R.id.tv_check_more_help_notes:
                // Shows every mnemonic by switching the list to a MoreHelpNoteAdapter.
                // initAllAdapter restores the short adapter for the next word.
                MoreHelpNoteAdapter moreHelpNoteAdapter = new MoreHelpNoteAdapter();
                moreHelpNoteAdapter.setList(recitWord.getMnemonic());
                recycler_help_notes.setAdapter(moreHelpNoteAdapter);
                ly_check_more_help_notes.setVisibility(View.GONE);
                break;
            case R.id.ll_word_detail_bottom:
                // In browse mode the bottom button steps to the next id. In the other modes it
                // closes the screen.
                if (from == FROM_SHOW_WORD_DETAIL_BY_ID_LIST) {
                    curPos++;
                    lookNextWord();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Holds the English-English explanation. showEngToEng fills it and attaches the word-tap
     * listener.
     */
    @BindView(R.id.tv_eng_eng)
    MySelectTextView tv_eng_eng;

    /**
     * Called only from referUi's result branch, after recitWord has been set to data. The
     * show/hide helpers read recitWord, so they see the same word.
     */
    public void setRecyclerViewUI(RecitWordBeen data) {
        //英英解释
        if (isEngToEng) {
            showEngToEng();
        } else {
            hideEntoEng();
        }
        //词根词缀
        dealWordRoot(isOpenWordRoot);
        //词根联想
        if (data.getWordsRoot() == null || data.getWordsRoot().size() == 0) {
            ll_word_root.setVisibility(View.GONE);
        } else {
            wordRootAdapter.replaceData(data.getWordsRoot());
        }
        //英英解释和词根联想弹窗
        if (TextUtils.isEmpty(data.getWordsEnglish()) && (data.getWordsRoot() == null || data.getWordsRoot().size() == 0)) {
            ll_word_root_container.setVisibility(View.GONE);
        } else {
            ll_word_root_container.setVisibility(View.VISIBLE);
        }
        //助记
        if (data.getMnemonic() == null || data.getMnemonic().size() == 0) {
            ly_check_more_help_notes.setVisibility(View.GONE);
        } else {
            if (data.getMnemonic().size() > 2) {
                ly_check_more_help_notes.setVisibility(View.VISIBLE);
                List<Mnemonic> mnemonic = data.getMnemonic().subList(0, 2);
                heplNoteAdapter.replaceData(mnemonic);
            } else {
                heplNoteAdapter.replaceData(data.getMnemonic());
                ly_check_more_help_notes.setVisibility(View.GONE);
            }
        }
        //近反义
        boolean isSHowMore = false;
        if ((data.getWordsSimple() == null || data.getWordsSimple().size() == 0)
                && (data.getWordsOpposites() == null || data.getWordsOpposites().size() == 0)) {
            rl_opposite_and_similar.setVisibility(View.GONE);
        } else {
            //近义词
            isSHowMore = isShowSynonym(data, isSHowMore);
            //反义词
            isSHowMore = isShowAntonym(data, isSHowMore);
        }
        //是否显示更多
        if (isSHowMore) {
            ll_opposite_and_similar.setVisibility(View.VISIBLE);
        } else {
            ll_opposite_and_similar.setVisibility(View.GONE);
        }
        //短句
        try {
            if (data.getLowSentence() == null) {
                shortSenese.setVisibility(View.GONE);
            } else {
                if (data.getLowSentence().size() == 0) {
                    shortSenese.setVisibility(View.GONE);
                } else {
                    lowSentenceBeen.clear();
                    // Example: 7 short sentences put only the first 3 into lowSentenceBeen and
                    // show the "more" row. showMoreLowSentence later loads all 7.
                    if (data.getLowSentence().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            lowSentenceBeen.add(data.getLowSentence().get(i));
                        }
                        low.setNewData(lowSentenceBeen);
                        showMoreLowSentence.setVisibility(View.VISIBLE);
                    } else {
                        low.setNewData(data.getLowSentence());
                        showMoreLowSentence.setVisibility(View.GONE);
                    }
                    shortSenese.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            shortSenese.setVisibility(View.GONE);
        }
        //例句
        try {
            if (data.getSentence() == null) {
                sentences.setVisibility(View.GONE);
            } else {
                if (data.getSentence().size() == 0) {
                    sentences.setVisibility(View.GONE);
                } else {
                    sentenceBeen.clear();
                    if (data.getSentence().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            // Each shown sentence object is given the current word text, which
                            // changes the items inside data itself.
                            data.getSentence().get(i).setWord(data.getWords().getWord());
                            sentenceBeen.add(data.getSentence().get(i));
                        }
                        showMoreSentence.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < data.getSentence().size(); i++) {
                            data.getSentence().get(i).setWord(data.getWords().getWord());
                            sentenceBeen.add(data.getSentence().get(i));
                        }
                        showMoreSentence.setVisibility(View.GONE);
                    }
                    sentence.notifyDataSetChanged();
                    sentences.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            sentences.setVisibility(View.GONE);
        }
        //派生词
        if (data.getSimilarWords() != null && data.getSimilarWords().size() > 0) {
            similar.setVisibility(View.VISIBLE);
            similarWords.clear();
            similarWords.addAll(data.getSimilarWords());
            similarAdapter.notifyDataSetChanged();
        } else {
            similar.setVisibility(View.GONE);
        }
        //根据设置页面的开关状态调整各模块显示
        initViewVisible();
    }

    private boolean isShowAntonym(RecitWordBeen data, boolean isSHowMore) {
        // Copies the antonym groups into wordsOpposites. With more than one group only the first
        // is shown and the flag is set. A single group also sets the flag when its content has
        // more than 3 entries. Example: one group of 5 entries is shown whole, and the flag
        // becomes true.
        if (data.getWordsOpposites() == null || data.getWordsOpposites().size() == 0) {
            tv_opposite_title.setVisibility(View.GONE);
        } else {
            wordsOpposites = new ArrayList<>(data.getWordsOpposites());
            if (wordsOpposites.size() > 1) {
                oppositeWordAdapter.replaceData(wordsOpposites.subList(0, 1));
                isSHowMore = true;
            } else {
                if (wordsOpposites.size() != 0) {
                    if (wordsOpposites.get(0).getContent().size() > 3) {
                        isSHowMore = true;
                    }
                    oppositeWordAdapter.replaceData(wordsOpposites);
                }
            }
        }
        // The incoming flag is returned unchanged when there are no antonyms, so a true from the
        // synonym step survives.
        return isSHowMore;
    }

    private boolean isShowSynonym(RecitWordBeen data, boolean isSHowMore) {
        // Works the same way as isShowAntonym, for synonym groups stored in wordsSimple and shown
        // through similarWordAdapter.
        if (data.getWordsSimple() == null || data.getWordsSimple().size() == 0) {
            tv_similar_title.setVisibility(View.GONE);
        } else {
            wordsSimple = new ArrayList<>(data.getWordsSimple());
            if (wordsSimple.size() > 1) {
                similarWordAdapter.replaceData(wordsSimple.subList(0, 1));
                isSHowMore = true;
            } else {
                if (wordsSimple.size() != 0) {
                    if (wordsSimple.get(0).getContent().size() > 3) {
                        isSHowMore = true;
                    }
                    similarWordAdapter.replaceData(wordsSimple);
                }
            }
        }
        return isSHowMore;
    }

    private void dealWordRoot(boolean isOpenWordRoot) {
        // Applies the word-root setting to the block for the current recitWord.
        if (isOpenWordRoot) {
            showWordRoot();
        } else {
            hideWordRoot();
        }
    }

    private void hideWordRoot() {
        ll_word_root.setVisibility(View.GONE);
    }

    private void showWordRoot() {
        // The block is shown only when the switch is on and the word has root entries, and those
        // entries are loaded again into the adapter.
        if (recitWord.getWordsRoot() == null || recitWord.getWordsRoot().size() == 0) {
            ll_word_root.setVisibility(View.GONE);
        } else {
            ll_word_root.setVisibility(View.VISIBLE);
            wordRootAdapter.replaceData(recitWord.getWordsRoot());
        }
    }

    private void hideEntoEng() {
        ll_eng_eng.setVisibility(View.GONE);
    }

    private void showEngToEng() {
        // The block is hidden when the word has no English-English text. Otherwise the text is
        // shown and its words become tappable.
        if (TextUtils.isEmpty(recitWord.getWordsEnglish())) {
            ll_eng_eng.setVisibility(View.GONE);
        } else {
            ll_eng_eng.setVisibility(View.VISIBLE);
            SpannableString wordsEnglish = new SpannableString(recitWord.getWordsEnglish());
            tv_eng_eng.setText(wordsEnglish, true);
            tv_eng_eng.setWordClickListener(new MySelectTextView.OnWordClickListener() {
                @Override
                public void onWordSelected(String selectedWord, Rect rectF1) {
                    // The popup is created on the first tap and reused for later taps. Each tap
                    // gives it the new word and registers a fresh listener.
                    if (window == null) {
                        window = new TrianglePopupWindow(WordDetailActivity.this, mediaPlayerHelp);
                    }
                    window.setData(selectedWord);
                    window.setOnUUIChangedListener(new TrianglePopupWindow.UIChangedListener() {
                        @Override
                        public void setDataFinish() {
                            // The popup is shown only after it reports that its data is set. It is
                            // anchored below the tapped word's rect, with ll_eng_eng's measured
                            // height as the offset.
                            window.showAsDropDown(tv_eng_eng, rectF1, ll_eng_eng.getMeasuredHeight());
                        }
                    });
                }

                @Override
                public void onClick(String selectedWord, Rect rectF1) {
                }
            });
        }
    }

    public void setFocusable() {
        // The two sentence lists lose focus in touch mode and then each requests focus. initWidget
        // calls this before any adapter is attached.
        shorSenseList.setFocusableInTouchMode(false);
        shorSenseList.requestFocus();
        sentencesList.setFocusableInTouchMode(false);
        sentencesList.requestFocus();
    }

    /**
     * Adapters created once in initRecycler and reused for every word. initAllAdapter and
     * setRecyclerViewUI refill them.
     */
    private HeplNoteAdapter heplNoteAdapter;
    private SimilarAdapter similarAdapter;
    private ReciteWordChineseAdapter chineseAdapter;
    /**
     * Synonym groups, antonym groups and short sentences all use LowSentenceAdapter instances,
     * each holding its own data.
     */
    private LowSentenceAdapter similarWordAdapter;
    private LowSentenceAdapter oppositeWordAdapter;
    /**
     * Holds the truncated short-sentence list handed to low. showMoreLowSentence refills it in
     * place.
     */
    private List<RecitWordBeen.LowSentenceBeanData> lowSentenceBeen;
    private LowSentenceAdapter low;
    private ReciteWordSentenceAdapter sentence;
    /**
     * The same list is passed to the ReciteWordSentenceAdapter constructor, so clearing or filling
     * it and then notifying updates the visible sentences.
     */
    private List<RecitWordBeen.LowSentenceBean> sentenceBeen;

    public void initRecycler() {
        // Each list gets its own layout manager, because a LinearLayoutManager can be attached to
        // only one RecyclerView.
        LinearLayoutManager shorManager = new LinearLayoutManager(this);
        LinearLayoutManager sentenceManager = new LinearLayoutManager(this);
        //匹配线性列表
        shorSenseList.setLayoutManager(shorManager);
        sentencesList.setLayoutManager(sentenceManager);
        recycler_help_notes.setLayoutManager(new LinearLayoutManager(this));
        recycler_word_root.setLayoutManager(new LinearLayoutManager(this));
        recycler_opposite.setLayoutManager(new LinearLayoutManager(this));
        recycler_similar.setLayoutManager(new LinearLayoutManager(this));
        recycler_chinese.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on every inner list, so scrolling is handled by the
        // enclosing NestedScrollView.
        recycler_help_notes.setNestedScrollingEnabled(false);
        shorSenseList.setNestedScrollingEnabled(false);
        sentencesList.setNestedScrollingEnabled(false);
        recycler_word_root.setNestedScrollingEnabled(false);
        recycler_opposite.setNestedScrollingEnabled(false);
        recycler_similar.setNestedScrollingEnabled(false);
        recycler_chinese.setNestedScrollingEnabled(false);
        //适配器
        heplNoteAdapter = new HeplNoteAdapter();
        // The help-note list shows word_empty_view when it has no notes.
        heplNoteAdapter.setEmptyView(R.layout.word_empty_view);
        chineseAdapter = new ReciteWordChineseAdapter();
        similarWordAdapter = new LowSentenceAdapter();
        oppositeWordAdapter = new LowSentenceAdapter();
        chineseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping any option turns on the correct/incorrect marks for the whole list.
                chineseAdapter.setShowCorrect(true);
                // A tap landing after the data has shrunk gets a toast and no other effect, which
                // keeps get(position) within range.
                if (position >= chineseAdapter.getData().size()) {
                    ToastUtils.showShort("请不要点击太快哟！");
                    return;
                }
                ChineseWordMeanBean chineseWordMeanBean = chineseAdapter.getData().get(position);
                chineseWordMeanBean.setChoosed(true);
                // These two flags are read once by updateReciteWordStatusSuccess to decide whether
                // to stay on this word or move on.
                isChooseChinese = true;
                if (chineseWordMeanBean.isCorrect()) {
                    // The choice is reported as 1 when correct and 2 when wrong.
                    // updataStatusChinese sends it after a short delay.
                    updataStatusChinese(1);
                    isChooseChineseCorrect = true;
                } else {
                    updataStatusChinese(2);
                    isChooseChineseCorrect = false;
                }
                // Redraws the list so the chosen option and the correct marks appear.
                chineseAdapter.notifyDataSetChanged();
            }
        });
        recycler_chinese.setAdapter(chineseAdapter);
        recycler_similar.setAdapter(similarWordAdapter);
        recycler_opposite.setAdapter(oppositeWordAdapter);
        recycler_help_notes.setAdapter(heplNoteAdapter);
        lowSentenceBeen = new ArrayList<>();
        sentenceBeen = new ArrayList<>();
        low = new LowSentenceAdapter();
        shorSenseList.setAdapter(low);
        sentence = new ReciteWordSentenceAdapter(this, mediaPlayerHelp, sentenceBeen);
        sentencesList.setAdapter(sentence);
        // Sentence audio goes through the same helper as word audio, so starting one replaces the
        // other.
        sentence.setPlaySentenceListener(new WordPlayListener() {
            @Override
            public void onPlay(String url) {
                playMusice(url);
            }
        });
        //派生词
        FlowLayoutManager manager = new FlowLayoutManager(this, false);
        similarList.setLayoutManager(manager);
        similarWords = new ArrayList<>();
        // The cast holds because similarWords is created as an ArrayList just above.
        similarAdapter = new SimilarAdapter(this, (ArrayList<RecitWordBeen.SimilarWords>) similarWords);
        //词根
        wordRootAdapter = new WordRootAdapter();
        recycler_word_root.setAdapter(wordRootAdapter);
        similarAdapter.setSelectListener(new SelectListener() {
            @Override
            public void onSelected(final int postion) {
                // Sets the tapped word's id on the dialog before showing it.
                if (shapeWordDialog != null) {
                    shapeWordDialog.setWordId(similarWords.get(postion).getId());
                }
                shapeWordDialog.show();
            }
        });
        similarList.setAdapter(similarAdapter);
        similarList.setNestedScrollingEnabled(false);
    }

    public void reciteWords() {
        // Switching from to the recite mode makes the next referUi apply the recite layout. NORMAL
        // starts a normal pass. Any other tag asks the presenter for the id list, whose result
        // arrives in getWordsListIsReviewCaseSuccess.
        from = FROM_SHOW_WORD_DETAIL_RECITE;
        isUpdataReview = false;
        if (tag == ReciteWordStatus.NORMAL) {
            normalReciteWords();
        } else {
            isUpdataReview = true;
            mPresenter.getWordsListIsReviewCase();
        }
    }

    public void reciteWords(final ArrayList<String> words) {
        // A null or empty list does nothing. Otherwise posiiton restarts at 0 and the first id is
        // fetched.
        if (words == null || words.size() == 0) {
            return;
        }
        posiiton = 0;
        fromWordsIdGetWordDetails(words.get(posiiton));
    }

    public void fromWordsIdGetWordDetails(final String wordsId) {
        // Every word load goes through this call. The result arrives in getWordDetailSuccess.
        mPresenter.getWordsDetailById(wordsId);
    }

    @BindView(R.id.blurry)
    Button blurry;
    @BindView(R.id.know)
    Button know;
    @BindView(R.id.unknow)
    Button unknow;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.niujing)
    LinearLayout niujing;
    @BindView(R.id.biying)
    LinearLayout biying;
    @BindView(R.id.youdao)
    LinearLayout youdao;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @OnClick({R.id.back, R.id.phonogram, R.id.blurry, R.id.iv_collect, R.id.know, R.id.ll_opposite_and_similar,
            R.id.show_more_low_sentence, R.id.unknow, R.id.show_more_sentence, R.id.ivMoreSetting, R.id.ivReportError})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivReportError:
                WordReportErrorActivity.start(this,recitWord.getWords().getId());
                break;
            case R.id.ivMoreSetting:
                mutePopHelper.show(view);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.phonogram:
                // A manual tap plays the word even when autoPlay is off.
                playMusic(false);
                break;
            case R.id.blurry:
                if (isPlay) {
                    if (dimPlayer != null && !dimPlayer.isPlaying()) {
                        dimPlayer.start();
                    }
                }
                // In NORMAL mode the current id is appended to words through addWords. Only the
                // blurry and unknow buttons do this.
                if (tag == ReciteWordStatus.NORMAL) {
                    addWords(recitWord);
                }
                // The blurry button sends 5 when its label reads "忘记" and 4 otherwise. unknow
                // sends 3 and know sends 2.
                if ("忘记".equals(blurry.getText().toString().trim())) {
                    updataStatus(5);
                } else {
                    updataStatus(4);
                }
                break;
            case R.id.unknow:
                if (isPlay) {
                    if (notKnowPlayer != null && !notKnowPlayer.isPlaying()) {
                        notKnowPlayer.start();
                    }
                }
                if (tag == ReciteWordStatus.NORMAL) {
                    addWords(recitWord);
                }
                updataStatus(3);
                break;
            case R.id.know:
                if (isPlay) {
                    if (knowPlayer != null && !knowPlayer.isPlaying()) {
                        knowPlayer.start();
                    }
                }
                updataStatus(2);
                break;
            case R.id.iv_collect:
                if (recitWord == null) {
                    return;
                }
                // Toggles by the icon's selected state: it adds by word id and cancels by word
                // text. collectResult then sets the icon from the result.
                if (!iv_collect.isSelected()) {
                    mPresenter.addCollect(recitWord.getWords().getId());
                } else {
                    mPresenter.cancelCollect(recitWord.getWords().getWord());
                }
                break;
            case R.id.ll_opposite_and_similar:
                showMoreWord();
                break;
            case R.id.show_more_low_sentence:
                showMoreLowSentence();
                break;
            case R.id.show_more_sentence:
                showMoreSentence();
                break;
        }
    }


    //判断, 是否显示更多例句
    private void showMoreSentence() {
        // Toggles between 3 sentences and all of them. Example: 5 sentences show 3, then a tap
        // shows all 5, then the next tap goes back to the first 3. With 3 or fewer the "more" row
        // is hidden by setRecyclerViewUI.
        if (sentenceBeen.size() <= 3) {
            sentenceBeen.clear();
            // Every sentence gets the word text here, because setRecyclerViewUI set it only on the
            // first three.
            for (RecitWordBeen.LowSentenceBean bean : recitWord.getSentence()) {
                bean.setWord(recitWord.getWords().getWord());
            }
            sentenceBeen.addAll(recitWord.getSentence());
            sentence.notifyDataSetChanged();
            // Each animator is built once per arrow and reused on later taps.
            if (sentenceShowAnimator == null) {
                sentenceShowAnimator = showAnimator(showMoreSentenceImage);
            }
            startAnimator(sentenceShowAnimator);
            showMoreSentenceText.setText(getResources().getString(R.string.hide_more));
        } else {
            List<RecitWordBeen.LowSentenceBean> sentenceBeans = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                sentenceBeans.add(sentenceBeen.get(i));
            }
            sentenceBeen.clear();
            sentenceBeen.addAll(sentenceBeans);
            sentence.notifyDataSetChanged();
            if (sentenceHideAnimator == null) {
                sentenceHideAnimator = hideAnimator(showMoreSentenceImage);
            }
            startAnimator(sentenceHideAnimator);
            showMoreSentenceText.setText(getResources().getString(R.string.show_more));
        }
    }

    private void startAnimator(ObjectAnimator sentenceShowAnimator) {
        // Starts the animator only when one was built.
        if (sentenceShowAnimator != null) {
            sentenceShowAnimator.start();
        }
    }

    @BindView(R.id.show_more_low_sentence)
    LinearLayout showMoreLowSentence;
    @BindView(R.id.show_more_sentence)
    LinearLayout showMoreSentence;
    /**
     * Cached arrow rotations, one show and one hide animator for each of the three expandable
     * sections.
     */
    private ObjectAnimator sentenceShowAnimator;
    private ObjectAnimator sentenceHideAnimator;

    private ObjectAnimator oppoSiteWordShowAnimator;
    private ObjectAnimator oppoSiteWordHideAnimator;
    private ObjectAnimator lowSentenceShowAnimator;
    private ObjectAnimator lowSentnceHideAnimator;

    public void showMoreWord() {
        // The current state counts as expanded when either adapter holds more than one group, or
        // holds a single group whose getDataSize() is above 3. Expanded collapses to the first
        // group, and anything else expands to all groups.
        boolean isShow = false;
        if (similarWordAdapter.getData().size() > 1) {
            isShow = true;
        }
        if (similarWordAdapter.getData().size() == 1 && similarWordAdapter.getDataSize() > 3) {
            isShow = true;
        }
        if (oppositeWordAdapter.getData().size() > 1) {
            isShow = true;
        }
        if (oppositeWordAdapter.getData().size() == 1 && oppositeWordAdapter.getDataSize() > 3) {
            isShow = true;
        }
        //点击之前收起的状态
        if (!isShow) {
            //设置文字
            tv_opposite_and_similar_name.setText(getResources().getString(R.string.hide_more));
            if (oppoSiteWordShowAnimator == null) {
                oppoSiteWordShowAnimator = showAnimator(iv_opposite_and_similar_icon);
            }
            startAnimator(oppoSiteWordShowAnimator);
            //全部数据
            oppositeWordAdapter.setIsShowMore(true);
            similarWordAdapter.setIsShowMore(true);
            // Expanding copies the full lists from recitWord, not the truncated wordsSimple and
            // wordsOpposites fields.
            List<RecitWordBeen.LowSentenceBeanData> wordsOpposites = new ArrayList<>(recitWord.getWordsOpposites());
            oppositeWordAdapter.replaceData(wordsOpposites);
            List<RecitWordBeen.LowSentenceBeanData> wordsSimple = new ArrayList<>(recitWord.getWordsSimple());
            similarWordAdapter.replaceData(wordsSimple);
        } else {
            //设置文字
            tv_opposite_and_similar_name.setText(getResources().getString(R.string.show_more));
            if (oppoSiteWordHideAnimator == null) {
                oppoSiteWordHideAnimator = hideAnimator(iv_opposite_and_similar_icon);
            }
            startAnimator(oppoSiteWordHideAnimator);
            //只显示第一条
            oppositeWordAdapter.setIsShowMore(false);
            similarWordAdapter.setIsShowMore(false);
            List<RecitWordBeen.LowSentenceBeanData> wordsOpposites = new ArrayList<>(recitWord.getWordsOpposites());
            // Collapsing keeps at most the first group. An empty list is passed on as it is, so
            // subList is never called on it.
            if (wordsOpposites.size() > 0) {
                oppositeWordAdapter.replaceData(wordsOpposites.subList(0, 1));
            } else {
                oppositeWordAdapter.replaceData(wordsOpposites);
            }
            List<RecitWordBeen.LowSentenceBeanData> wordsSimple = new ArrayList<>(recitWord.getWordsSimple());
            if (wordsSimple.size() > 0) {
                similarWordAdapter.replaceData(wordsSimple.subList(0, 1));
            } else {
                similarWordAdapter.replaceData(wordsSimple);
            }
        }
    }

    @BindView(R.id.show_more_low_sentence_image)
    ImageView showMoreLowSentenceImage;

    @BindView(R.id.show_more_sentence_image)
    ImageView showMoreSentenceImage;

    @BindView(R.id.show_more_low_sentence_text)
    TextView showMoreLowSentenceText;

    @BindView(R.id.show_more_sentence_text)
    TextView showMoreSentenceText;

    public void showMoreLowSentence() {
        // Works like showMoreSentence: 3 or fewer loaded entries expand to every short sentence of
        // the word, and more than 3 cut back to the first 3.
        if (lowSentenceBeen.size() <= 3) {
            lowSentenceBeen.clear();
            lowSentenceBeen.addAll(recitWord.getLowSentence());
            low.replaceData(lowSentenceBeen);
            if (lowSentenceShowAnimator == null) {
                lowSentenceShowAnimator = showAnimator(showMoreLowSentenceImage);
            }
            startAnimator(lowSentenceShowAnimator);
            showMoreLowSentenceText.setText(getResources().getString(R.string.hide_more));
        } else {
            List<RecitWordBeen.LowSentenceBeanData> sentenueBeanData = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                sentenueBeanData.add(lowSentenceBeen.get(i));
            }
            lowSentenceBeen.clear();
            lowSentenceBeen.addAll(sentenueBeanData);
            low.replaceData(lowSentenceBeen);
            if (lowSentnceHideAnimator == null) {
                lowSentnceHideAnimator = hideAnimator(showMoreLowSentenceImage);
            }
            startAnimator(lowSentnceHideAnimator);
            showMoreLowSentenceText.setText(getResources().getString(R.string.show_more));
        }
    }

    private void finishWithMusic() {
        if (mediaPlayerHelp != null) {
            mediaPlayerHelp.destory();
        }
    }

    /**
     * autoPlay controls playback when a word appears. isPlay controls the feedback sounds and the
     * know-mark sound. Both are stored through IdentSPUtil.
     */
    private boolean autoPlay;
    private boolean isPlay;
    private MutePopHelper mutePopHelper;
    private MediaPlayerHelp mediaPlayerHelp;
    private ShapeWordDialog shapeWordDialog;
    /**
     * Four short feedback sounds from raw resources, created in initAudioManager and released in
     * onDestroy.
     */
    private MediaPlayer dimPlayer;
    private MediaPlayer knowPlayer;
    private MediaPlayer notKnowPlayer;
    private MediaPlayer knowWellPlayer;

    public void addWords(RecitWordBeen word) {
        // Adds the word's id to the session list only when that list exists. Otherwise nothing is
        // recorded.
        if (words != null) {
            words.add(word.getWords().getId());
        }
    }

    @Override
    protected ReciteWordContract.Presenter initPresenter() {
        // The presenter gets this activity as its View and calls the success methods below.
        return new ReciteWordPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player that is still playing is stopped first, then every player is released. After
        // that, the popup helper and the shared audio helper are torn down as well.
        if (dimPlayer != null) {
            if (dimPlayer.isPlaying()) {
                dimPlayer.stop();
            }
            dimPlayer.release();
        }
        if (knowWellPlayer != null) {
            if (knowWellPlayer.isPlaying()) {
                knowWellPlayer.stop();
            }
            knowWellPlayer.release();
        }
        if (notKnowPlayer != null) {
            if (notKnowPlayer.isPlaying()) {
                notKnowPlayer.stop();
            }
            notKnowPlayer.release();
        }
        if (knowPlayer != null) {
            if (knowPlayer.isPlaying()) {
                knowPlayer.stop();
            }
            knowPlayer.release();
        }
        mutePopHelper.onDestory();
        if (mediaPlayerHelp != null) {
            mediaPlayerHelp.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void referStart(WordsBean word) {
        // Copies the session state carried by word back into the fields, then fetches the id at
        // its position. The position must be a valid index into word.getWords().
        if (word != null) {
            tag = word.getTag();
            isUpdataReview = word.isUpdataReview();
            isNormal = word.isNormal();
            words = (ArrayList<String>) word.getWords();
            posiiton = word.getPoistion();
            fromWordsIdGetWordDetails(words.get(word.getPoistion()));
        }
    }

    public void updataStatus(int status) {
        // NORMAL with isUpdataReview uses updateReviewReciteStatus with "1", and plain NORMAL uses
        // updateReciteWordStatus with "0". The REVIEW tag uses updateReviewStatus. Any other tag
        // sends nothing. Example: know during a normal pass gives updateReciteWordStatus(id, "2",
        // "0").
        if (tag == ReciteWordStatus.NORMAL) {
            if (isUpdataReview) {
                mPresenter.updateReviewReciteStatus(recitWord.getWords().getId(), "" + status, "1");
            } else {
                mPresenter.updateReciteWordStatus(recitWord.getWords().getId(), "" + status, "0");
            }
        } else if (tag == ReciteWordStatus.REVIEW) {
            mPresenter.updateReviewStatus(recitWord.getWords().getId(), "" + status, "1");
        }
    }

    //选择中文释义后延时提交结果
    void updataStatusChinese(final int choose) {
        // The request is posted 400 ms later on the choice list's view, so the marked options stay
        // on screen in the meantime.
        recycler_chinese.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting isNormal makes updateReciteWordStatusSuccess take the branch that checks
                // the meaning choice. Status "0" goes with the choice value 1 or 2 as the third
                // argument.
                isNormal = true;
                mPresenter.updateReciteWordStatus(recitWord.getWords().getId(), "0", "" + choose);
            }
        }, 400);
    }

    @BindView(R.id.tv_word)
    TextView tv_word;
    @BindView(R.id.iv_last_word_status)
    ImageView iv_last_word_status;
    @BindView(R.id.rl_opposite_and_similar)
    RelativeLayout rl_opposite_and_similar;
    @BindView(R.id.tv_opposite_title)
    TextView tv_opposite_title;
    @BindView(R.id.recycler_opposite)
    RecyclerView recycler_opposite;
    @BindView(R.id.similar)
    RelativeLayout similar;
    @BindView(R.id.tv_similar_title)
    TextView tv_similar_title;
    @BindView(R.id.recycler_similar)
    RecyclerView recycler_similar;
    @BindView(R.id.ll_eng_eng)
    LinearLayout ll_eng_eng;
    @BindView(R.id.ll_word_root)
    LinearLayout ll_word_root;
    @BindView(R.id.recycler_word_root)
    RecyclerView recycler_word_root;
    @BindView(R.id.ll_word_root_container)
    LinearLayout ll_word_root_container;
    @BindView(R.id.ly_check_more_help_notes)
    LinearLayout ly_check_more_help_notes;
    @BindView(R.id.recycler_help_notes)
    RecyclerView recycler_help_notes;
    @BindView(R.id.tv_check_more_help_notes)
    TextView tv_check_more_help_notes;
    @BindView(R.id.title)
    LinearLayout title;
    //单词
    @BindView(R.id.word)
    TextView word;
    //音标
    @BindView(R.id.phonogram)
    TextView phonogram;
    //翻译
    @BindView(R.id.word_translate)
    TextView word_translate;
    @BindView(R.id.rat_diff)
    RatingBar ratDiff;
    @BindView(R.id.prencente)
    TextView prencente;
    @BindView(R.id.newWord)
    TextView newWord;
    @BindView(R.id.short_senese)
    RelativeLayout shortSenese;
    @BindView(R.id.shor_sense_list)
    RecyclerView shorSenseList;
    private List<RecitWordBeen.SimilarWords> similarWords;
    @BindView(R.id.sentences)
    RelativeLayout sentences;
    @BindView(R.id.sentences_list)
    RecyclerView sentencesList;
    @BindView(R.id.content_show)
    NestedScrollView contentShow;
    @BindView(R.id.similar_list)
    FABRecyclerView similarList;

    @BindView(R.id.content_hide)
    LinearLayout contentHide;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.bottom_click)
    LinearLayout bottomClick;
    @OnClick({R.id.youdao, R.id.niujing, R.id.biying})
    public void wordInterface(View view) {
        // Needs a loaded word with non-empty text. Otherwise it returns quietly.
        if (recitWord == null || recitWord.getWords() == null) {
            return;
        }
        String word = recitWord.getWords().getWord();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Builds one of three dictionary page URLs from the word. Example: "give up" becomes
        // "give+up" in query parts and "give-up" in the path part. DealActivity then opens the
        // page with the word as its title.
        String url = "";
        switch (view.getId()) {
            case R.id.biying:
                url = "https://cn.bing.com/dict/search?q=" + word.replace(" ", "+");
                break;
            case R.id.niujing:
                url = "https://www.oxfordlearnersdictionaries.com/definition/english/" + word.replace(" ", "-") +
                        "?q=" + word.replace(" ", "+");
                break;
            case R.id.youdao:
                url = "https://www.collinsdictionary.com/zh/dictionary/english/" + word.replace(" ", "+");
                break;
        }
        DealActivity.show(this, word, url);
    }

    @Override
    public void reciteWordsSuccess(RecitWordBeen been) {
        // Code 1 draws the word. 98 switches to the isUpdataReview pass through reviewWords. 2
        // shows the finished toast. 96 opens the share screen. Other codes do nothing.
        if (been.getCode() == 1) {
            referUi(been);
        } else if (been.getCode() == 98) {
            reviewWords();
        } else if (been.getCode() == 2) {
            ToastUtils.showShort("你已经背完该词包");
        } else if (been.getCode() == 96) {
            share();
        }
    }

    /**
     * Index into words for the current session. The success callbacks move it forward, and
     * referStart sets it.
     */
    private int posiiton = 0;
    private boolean isUpdataReview = false;

    @Override
    public void newAiBinHaoSiSuccess(ReviewCaseBean been) {
        // Code 0 calls nowFinsh. Otherwise the returned ids replace the contents of words, and the
        // pass starts again at index 0.
        if (been.getCode() == 0) {
            nowFinsh();
        } else {
            if (words != null) {
                words.clear();
                words.addAll(been.getWords());
            } else {
                words = (ArrayList<String>) been.getWords();
            }
            reciteWords(words);
        }
    }

    /**
     * Selects the branch in updateReciteWordStatusSuccess: true reloads through reciteWords, and
     * false steps through words by posiiton.
     */
    private boolean isNormal = false;
    private boolean isChooseChinese;
    private boolean isChooseChineseCorrect;

    @Override
    public void updateReciteWordStatusSuccess(BaseResult been) {
        WordsBean word = new WordsBean();
        if (isNormal) {
            // A wrong pick in the choice list is not advanced past. The word is flagged show 1,
            // the layout switches to the result view, and the same word is drawn again so its
            // details appear. Because show is then 1, the next success call moves on. The pick
            // is used once, so a later word rated with the buttons moves on as well.
            if (isChooseChinese) {
                isChooseChinese = false;
                if (!isChooseChineseCorrect && recitWord.getShow() != 1) {
                    recitWord.setShow(1);
                    initUI(FROM_SHOW_WORD_DETAIL);
                    referUi(recitWord);
                } else {
                    reciteWords();
                }
            } else {
                reciteWords();
            }
        } else {
            // Example: with 3 ids and posiiton 2, the increment gives 3, which equals the size, so
            // nowFinsh runs. Otherwise the next id is fetched with the NORMAL tag and the current
            // isUpdataReview value.
            posiiton++;
            if (posiiton == words.size()) {
                nowFinsh();
            } else {
                word.setPoistion(posiiton);
                word.setTag(ReciteWordStatus.NORMAL);
                word.setUpdataReview(isUpdataReview);
                word.setWords(words);
                word.setPoistion(posiiton);
                referStart(word);
            }
        }
    }

    @Override
    public void updateReviewReciteStatusSuccess(BaseResult been) {
        WordsBean word = new WordsBean();
        // Same stepping as the non-normal branch above, but it ends on posiiton reaching or
        // passing the size.
        posiiton++;
        if (posiiton >= words.size()) {
            nowFinsh();
        } else {
            word.setPoistion(posiiton);
            word.setTag(ReciteWordStatus.NORMAL);
            word.setUpdataReview(isUpdataReview);
            word.setWords(words);
            word.setPoistion(posiiton);
            referStart(word);
        }
    }

    @Override
    public void updateReviewStatusSuccess(BaseResult been) {
        WordsBean word = new WordsBean();
        // Under the REVIEW tag, reaching the end of words returns without calling nowFinsh. The
        // tag stays REVIEW for the next word.
        posiiton++;
        if (words == null || posiiton >= words.size()) {
            return;
        }
        word.setPoistion(posiiton);
        word.setTag(ReciteWordStatus.REVIEW);
        word.setUpdataReview(isUpdataReview);
        word.setWords(words);
        word.setPoistion(posiiton);
        referStart(word);
    }

    @Override
    public void getWordDetailSuccess(RecitWordBeen been) {
        // The by-id modes always show the content area, even when the word came back null.
        if (from == FROM_SHOW_WORD_DETAIL_BY_ID_LIST || from == FROM_SHOW_WORD_DETAIL_BY_ID) {
            bottomClick.setVisibility(View.GONE);
            contentShow.setVisibility(View.VISIBLE);
            contentHide.setVisibility(View.GONE);
        }
        if (been == null) {
            return;
        }
        // The detail response carries its short sentences in transLowSentence, so they are moved
        // into lowSentence before drawing.
        been.setLowSentence(been.getTransLowSentence());
        referUi(been);
    }

    @Override
    public void getWordsListIsReviewCaseSuccess(BaseResult<List<String>> data) {
        // When words already exists, only its contents are replaced and no word is fetched.
        // Otherwise the list is adopted and its first id is loaded.
        if (words != null) {
            words.clear();
            words.addAll(data.getData());
        } else {
            posiiton = 0;
            words = (ArrayList<String>) data.getData();
            fromWordsIdGetWordDetails(words.get(posiiton));
        }
    }

    @Override
    public void oldAiBinHaoSiSuccess(ReviewBean been) {
        // Code 2 opens the share screen. Otherwise the list is refilled and started from index 0,
        // the same as newAiBinHaoSiSuccess.
        if (been.getCode() == 2) {
            share();
        } else {
            if (words != null) {
                words.clear();
                words.addAll(been.getWords());
            } else {
                words = (ArrayList<String>) been.getWords();
            }
            reciteWords(words);
        }
    }

    @Override
    public void nowFinshObservableSuccess(BaseResult been) {
        // After the finish call succeeds, a new normal pass starts.
        normalReciteWords();
    }

    @Override
    public void collectResult(boolean result) {
        // The success toast is shown only inside a recite session. Either way the icon follows the
        // result.
        if (result) {
            if (from != FROM_SHOW_WORD_DETAIL_BY_ID &&
                    from != FROM_SHOW_WORD_DETAIL_BY_ID_LIST) {
                ToastUtils.showShort("单词收藏成功，请在单词本中查看");
            }
        }
        iv_collect.setSelected(result);
    }

    @Override
    public void updateKnowMarkSuccess(BaseResult been) {
        reciteWords();
    }

    @BindView(R.id.ll_word_detail_bottom)
    LinearLayout ll_word_detail_bottom;
    @BindView(R.id.rl_help_notes)
    RelativeLayout rl_help_notes;
    @BindView(R.id.rl_word_recite_detail)
    RelativeLayout rl_word_recite_detail;
    @BindView(R.id.recycler_chinese)
    RecyclerView recycler_chinese;
    @BindView(R.id.ll_word_bottom)
    LinearLayout ll_word_bottom;
    @BindView(R.id.ll_last_word)
    LinearLayout ll_last_word;
    @BindView(R.id.tv_bottom_btn)
    TextView tv_bottom_btn;
    @BindView(R.id.ll_opposite_and_similar)
    LinearLayout ll_opposite_and_similar;
    @BindView(R.id.tv_opposite_and_similar_name)
    TextView tv_opposite_and_similar_name;
    @BindView(R.id.iv_opposite_and_similar_icon)
    ImageView iv_opposite_and_similar_icon;
    /**
     * Both flags are loaded in initPop and updated by the settings popup, and referUi applies them
     * through setRecyclerViewUI.
     */
    private boolean isEngToEng;
    private boolean isOpenWordRoot;

    private void initUI(int id) {
        // Stores the mode in from, so later callbacks and referUi see the layout that was
        // applied.
        this.from = id;
        switch (id) {
            // Recite layout: the details stay hidden until rlClick is tapped, and the counter line
            // is shown.
            case FROM_SHOW_WORD_DETAIL_RECITE://背诵界面
                bottomClick.setVisibility(View.GONE);
                newWord.setVisibility(View.VISIBLE);
                tv_bottom_btn.setVisibility(View.GONE);
                ll_word_bottom.setVisibility(View.GONE);
                contentShow.setVisibility(View.GONE);
                contentHide.setVisibility(View.VISIBLE);
                word_translate.setVisibility(View.VISIBLE);
                break;
            // Result layout: details and the rating bar are shown, and the meaning choice list is
            // hidden.
            case FROM_SHOW_WORD_DETAIL://得到结果界面
                contentShow.setVisibility(View.VISIBLE);
                bottomClick.setVisibility(View.GONE);
                contentHide.setVisibility(View.GONE);
                rl_word_recite_detail.setVisibility(View.VISIBLE);
                ll_word_bottom.setVisibility(View.VISIBLE);
                recycler_chinese.setVisibility(View.GONE);
                break;
            case FROM_SHOW_WORD_DETAIL_BY_ID:
                bottomClick.setVisibility(View.GONE);
                ll_word_bottom.setVisibility(View.GONE);
                newWord.setVisibility(View.INVISIBLE);
                ll_word_detail_bottom.setVisibility(View.VISIBLE);
                break;
            case FROM_SHOW_WORD_DETAIL_BY_ID_LIST:
                // Reloads the id list from the intent, so the list mode works even when this
                // method is reached first.
                idList = getIntent().getStringArrayListExtra(EXTRA_WORD_ID_LIST);
                ll_word_bottom.setVisibility(View.GONE);
                newWord.setVisibility(View.INVISIBLE);
                ll_word_detail_bottom.setVisibility(View.VISIBLE);
                tv_bottom_btn.setText("下一个");
                break;
        }
    }

    private void setWordCollectStatus(boolean bookStatus) {
        // A selected icon means the word is in the user's word book.
        iv_collect.setSelected(bookStatus);
    }

    private WordRootAdapter wordRootAdapter;
    /**
     * The word currently on screen. The click handlers and show/hide helpers read it and assume a
     * word has loaded.
     */
    private RecitWordBeen recitWord;
    /**
     * Copies of the current word's synonym and antonym groups, made in isShowSynonym and
     * isShowAntonym.
     */
    List<RecitWordBeen.LowSentenceBeanData> wordsSimple;
    List<RecitWordBeen.LowSentenceBeanData> wordsOpposites;

    public void referUi(final RecitWordBeen been) {
        // A response without a word gets a toast and leaves the previous word on screen.
        if (been == null || been.getWords() == null) {
            ToastUtils.showShort("没有该单词的信息");
            return;
        }
        recitWord = been;
        // The lists are emptied first, and then the layout for the current from is applied, so
        // nothing from the previous word shows.
        initAllAdapter();
        initUI(from);
        //收起之前的选中状态
        chineseAdapter.setShowCorrect(false);
        wordId = recitWord.getWords().getId();
        wordStr = recitWord.getWords().getWord();
        // The know-mark entry is visible by default and is hidden again below for the
        // meaning-choice view.
        mutePopHelper.setKnowMarkVisible(View.VISIBLE);
        // Auto-play, so it sounds only when autoPlay is on.
        playMusic(true);
        //上一个单词
        if (recitWord.getLastWord() == null) {
            ll_last_word.setVisibility(View.GONE);
        } else {
            ll_last_word.setVisibility(View.VISIBLE);
            tv_word.setText(recitWord.getLastWord().getWord() + recitWord.getLastWord().getTranslate());
            iv_last_word_status.setSelected(recitWord.getLastWord().getType() == 1);
        }
        // Example: percent 80 gives "认知率：80% 难度：", followed by the rating stars.
        prencente.setText("认知率：" + recitWord.getPercent() + "% 难度：");
        try {
            // A level that does not parse as an integer shows zero stars.
            int sc = Integer.parseInt(recitWord.getWords().getLevel());
            ratDiff.setStar(sc);
        } catch (Exception e) {
            ratDiff.setStar(0f);
        }
        newWord.setText("新学" + recitWord.getDoX() + " | 需复习" + recitWord.getUserNeedReviewWords());
        word.setText(recitWord.getWords().getWord());
        // A non-zero getWordsBook() marks the word as collected.
        setWordCollectStatus(recitWord.getWordsBook() != 0);
        // The phonetic line is hidden first, and switchPronunceFun then shows it only when the
        // chosen accent has data.
        phonogram.setVisibility(View.GONE);
        switchPronunceFun();
        word_translate.setText(recitWord.getWords().getTranslate());
        LogUtil.logI("WordEva", "当前显示单词" + recitWord.getWords().getWord() + " 是否显示中文界面" + (recitWord.getShow() == 2 ? "是" : "否") + " 来自 ：" + from);
        //需要显示选词界面
        if (recitWord.getShow() == 2 && from != FROM_SHOW_WORD_DETAIL) {
            word_translate.setVisibility(View.GONE);
            rl_word_recite_detail.setVisibility(View.GONE);
            recycler_chinese.setVisibility(View.VISIBLE);
            bottomClick.setVisibility(View.GONE);
            mutePopHelper.setKnowMarkVisible(View.GONE);
            dealSelectData(recitWord.getSelect());
        } else {
            //需要显示结果界面
            word_translate.setVisibility(View.VISIBLE);
            rl_word_recite_detail.setVisibility(View.VISIBLE);
            recycler_chinese.setVisibility(View.GONE);
            // Under the REVIEW tag, "英中" shows the word and hides the translation, and "中英" does
            // the opposite.
            if (IdentSPUtil.INSTANCE.getChoseMode().equals("英中")&&tag==ReciteWordStatus.REVIEW) {
                word.setVisibility(View.VISIBLE);
                word_translate.setVisibility(View.GONE);
            } else if (IdentSPUtil.INSTANCE.getChoseMode().equals("中英")&&tag==ReciteWordStatus.REVIEW) {
                word_translate.setVisibility(View.VISIBLE);
                word.setVisibility(View.GONE);
            }else{
                // In NORMAL mode the word is always shown, and the translation is shown only in
                // the result layout.
                if(tag==ReciteWordStatus.NORMAL){
                    if(from==FROM_SHOW_WORD_DETAIL){
                        word_translate.setVisibility(View.VISIBLE);
                    }else{
                        word_translate.setVisibility(View.GONE);
                    }
                    word.setVisibility(View.VISIBLE);
                }
            }
            setRecyclerViewUI(recitWord);
            // The scroll to the top is posted, so it runs after the new content has been laid out.
            contentShow.post(new Runnable() {
                @Override
                public void run() {
                    contentShow.smoothScrollTo(0, 0);//页面切换显示到顶部
                }
            });
        }
    }

    private void setReviewUI() {

    }

    public void addView() {

    }
}
