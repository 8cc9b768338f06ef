/*
 * Runs a review session over word ids passed in the intent, fetching each word's details from the
 * server and showing one of four exercise screens chosen by the integer type. Type 100 shows the
 * translation with English options, 101 shows the word with Chinese options, 102 is spelling from
 * tiles, and 103 plays audio with Chinese options. A tapped option or a fully spelled word goes to
 * pushAnswer, which posts the result and, on success, advances currentPos and fetches the next
 * word, or shows a completion dialog after the last one. The field been holds the current word;
 * getWordInfoById sets it before any screen setup or answer push reads it.
 */
package com.privetix.greword.ui.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.utils.SizeUtils;
import com.privetix.common.utils.StringUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.factory.data.review.ReviewItemBean;
import com.privetix.factory.data.review.ReviewSpellBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.pop.ReviewSuccessDialog;
import com.privetix.greword.ui.review.adapter.DictionDetailAdapter;
import com.privetix.greword.ui.review.adapter.ReviewDetailAdapter;
import com.privetix.greword.ui.review.adapter.WordSpellAdapter;
import com.privetix.greword.ui.word.recite.WordDetailActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReviewDetailActivity extends BaseActivity {

    @BindView(R.id.iv_play_sound)
    ImageView ivPlaySound;
    @BindView(R.id.tv_phonetic)
    TextView tvPhonetic;
    @BindView(R.id.word_recycler)
    RecyclerView wordRecycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layout_write)
    View layout_write;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_en_to_zh_container)
    LinearLayout llEnToZhContainer;
    @BindView(R.id.tv_zh_to_en)
    TextView tvZhToEn;
    @BindView(R.id.ll_write_and_listen_container)
    LinearLayout ll_write_and_listen_container;
    @BindView(R.id.ll_zh_explain)
    LinearLayout llZhExplain;
    @BindView(R.id.ll_en_explain)
    LinearLayout llEnExplain;
    @BindView(R.id.tv_zh_explain)
    TextView tvZhExplain;
    @BindView(R.id.tv_en_explain)
    TextView tvEnExplain;
    @BindView(R.id.ll_word_spell_container)
    LinearLayout llWordSpellContainer;
    @BindView(R.id.ll_write_container)
    LinearLayout llWriteContainer;
    @BindView(R.id.tv_tip_tip)
    TextView tvTipTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Exercise mode from the intent. setCurrentTitle maps 100 to 103 to a screen, and 102 also
     * keeps the user on the same word after a wrong answer.
     */
    private int type ;
    private ReviewDetailAdapter reviewDetailAdapter;
    /**
     * Word ids in review order. When null or empty, nothing is fetched and the progress views are
     * not updated.
     */
    private ArrayList<String> wordsId;
    /**
     * Details of the word on screen. It stays null until the first fetch succeeds and is replaced
     * on each later success.
     */
    private RecitWordBeen been;
    /**
     * Index into wordsId of the current word, starting from the curPos extra. getNextWordInfo
     * moves it one past the end to signal completion.
     */
    private int currentPos ;
    private WordSpellAdapter wordSpellAdapter;
    private List<ReviewSpellBean> wordSpellList;
    private List<String> splitWordList;
    /**
     * One blank answer slot per spelling tile, built by addUpWordView. A selected tile stores the
     * index of the slot it filled.
     */
    private List<TextView> texts;
    private Vibrator mVibrator;
    MediaPlayerHelp mediaPlayerHelp;
    private DictionDetailAdapter dictionDetailAdapter;

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing type defaults to 0, which matches no case in setCurrentTitle, so no exercise
        // screen would be shown.
        type = getIntent().getIntExtra("type",0);
        wordsId = getIntent().getStringArrayListExtra("data");
        currentPos = getIntent().getIntExtra("curPos",0);
        return super.initArgs(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_review_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Both adapters, the tile list, the shake animation and the vibrator must exist before the
        // first fetched word is rendered through setCurrentTitle.
        refreshProgress();
        initChoose();
        initWrite();
        // curPos is expected to be a valid index into the id list.
        if (wordsId != null && wordsId.size() != 0){
            getWordInfoById(wordsId.get(currentPos));
        }
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
    }



    /**
     * Loads the shake used by startShakeAnimation. initWrite calls it before any answer can be
     * checked.
     */
    public void initAnimation() {
        mShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    //  开启“左右抖动”动画，顺带震动手机
    public void startShakeAnimation() {
        for (TextView textView : texts) {
            textView.startAnimation(mShakeAnimation);
        }
        // The pattern alternates pause and vibrate durations in milliseconds, starting with a
        // pause. The repeat index -1 plays it once.
        mVibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
    }
    private Animation mShakeAnimation;
    private  void initWrite(){
        wordSpellAdapter = new WordSpellAdapter();
        // Tiles are laid out three per row.
        wordRecycler.setLayoutManager(new GridLayoutManager(this,3));
        wordRecycler.setAdapter(wordSpellAdapter);
        wordSpellList = new ArrayList<>();

        initAnimation();
        mVibrator = (Vibrator) ReviewDetailActivity.this.getSystemService(ReviewDetailActivity.this.VIBRATOR_SERVICE);
        // Only taps on the word_spilt child view of a tile reach the listener below.
        wordSpellAdapter.addChildClickViewIds(R.id.word_spilt);
        wordSpellAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReviewSpellBean item = wordSpellAdapter.getItem(position);
                // Each tap toggles the tile between selected and not selected.
                item.setSelect(!item.isSelect());
                wordSpellAdapter.notifyItemChanged(position);
                // A newly selected tile fills the leftmost empty slot and remembers that slot's
                // index. For example, with three slots, selecting A then B fills slots 0 and 1;
                // deselecting A empties slot 0, so the next tile selected goes to slot 0.
                if (item.isSelect()){
                    for (int j = 0; j < texts.size(); j++) {
                        TextView textView = texts.get(j);
                        if (TextUtils.isEmpty(textView.getText().toString())){
                            textView.setText(item.getContent());
                            item.setPostion(j);
                            break;
                        }
                    }
                }else {
                    // Deselecting clears only the slot this tile recorded, leaving the other slots
                    // in place.
                    texts.get(item.getPostion()).setText("");
                    item.setPostion(-1);
                }

                StringBuilder builder = new StringBuilder();
                boolean isComplete = true;
                // The answer counts as complete only when every slot holds text. The trimmed slot
                // texts are joined in slot order.
                for (int j = 0; j < texts.size(); j++) {
                    TextView textView = texts.get(j);
                    if (TextUtils.isEmpty(textView.getText().toString())){
                        isComplete = false;
                    }else {
                        builder.append(textView.getText().toString().trim());
                    }
                }
                if (isComplete){
                    // The word is compared with its spaces removed, so a phrase matches tiles
                    // joined without spaces. A wrong spelling clears all slots, shakes them and
                    // vibrates before reporting false.
                    if (!builder.toString().equals(been.getWords().getWord().replace(" ",""))){
                        resetWriteAnwser();
                        startShakeAnimation();
                        pushAnswer(false);
                    }else {
                        pushAnswer(true);
                    }
                }
            }
        });

    }

    /**
     * Assumes one tile per slot; dealListenAndWrite builds both from the same wordSpellList.
     * Unselects each tile, clears its slot index and empties its slot.
     */
    private void resetWriteAnwser() {
        for (int i = 0; i < texts.size(); i++) {
            ReviewSpellBean reviewSpellBean = wordSpellAdapter.getItem(i);
            reviewSpellBean.setSelect(false);
            reviewSpellBean.setPostion(-1);
            texts.get(i).setText("");
        }
        wordSpellAdapter.notifyDataSetChanged();
    }

    private void initChoose() {
        reviewDetailAdapter = new ReviewDetailAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(reviewDetailAdapter);
        reviewDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ReviewItemBean item = reviewDetailAdapter.getItem(position);
                // Once any option is chosen, every item is marked as chosen, so further taps are
                // ignored until replaceData supplies the next word's options.
                if (item.isChoosed()){
                    return;
                }
                boolean isRight = false;
                // Marks the tapped item as the user's choice and records whether it was right.
                // Every item is locked at the same time.
                for (int i = 0; i < reviewDetailAdapter.getData().size(); i++) {
                    ReviewItemBean reviewItemBean = reviewDetailAdapter.getData().get(i);
                    if (position == i){
                        reviewItemBean.setUserChoose(true);
                        isRight = reviewItemBean.isRight();
                    }
                    reviewItemBean.setChoosed(true);
                }

                reviewDetailAdapter.notifyDataSetChanged();
                // A wrong choice opens the word detail screen for the current word. The answer is
                // still pushed, and choice modes advance to the next word even when wrong.
                if (!isRight){
                    WordDetailActivity.start(ReviewDetailActivity.this,been.getWords().getId(),WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID);
                }
                pushAnswer(isRight);
            }
        });
    }


    /**
     * Rebuilds the slot row with one bottom-aligned 48x30 dp view per tile, spaced by a 10 dp left
     * margin. The texts list object is reused, so indices stored in tiles refer to the new views
     * only after the tiles are replaced too.
     */
    public void addUpWordView(){
        if (texts == null){
            texts = new ArrayList<>();
        }else {
            texts.clear();
        }
        llWordSpellContainer.removeAllViews();
        for (int i = 0; i < wordSpellList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.setMargins(SizeUtils.dp2px(10),0,0,0);

            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setWidth(SizeUtils.dp2px(48));
            textView.setHeight(SizeUtils.dp2px(30));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setBackgroundResource(R.drawable.text_bottom);
            texts.add(textView);
            llWordSpellContainer.addView(textView);
        }
    }


    private void pushAnswer(final boolean isCorrect) {
        // The server receives 1 for a correct answer and 0 for a wrong one.
        HttpUtil.pushReviewAnswer(been.getWords().getId(),isCorrect ? 1 : 0)
                .subscribe(new BaseObserver<RecitWordBeen>() {
                    @Override
                    protected void onSuccess(RecitWordBeen recitWordBeen) {
                        // Only code 1 counts as accepted. Any other code shows the server's
                        // message and leaves the user on the current word.
                        if (recitWordBeen.getCode() == 1){
                            // 听写答错时停留在当前单词
                            if (!isCorrect){
                                if (type == 102){
                                    return;
                                }
                            }
                            getNextWordInfo();
                        }else {
                            toTast(recitWordBeen.getMessage());
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable responseThrowable) {
                        toTast(responseThrowable.message);
                    }
                });


    }

    /**
     * For example, with 5 ids at position 4, the increment gives 5, which is not less than 5, so
     * the completion dialog is shown instead of another fetch. The progress views update later,
     * inside each screen's setup after the fetch.
     */
    private void getNextWordInfo() {
        currentPos ++;
        if (currentPos >= wordsId.size()){
            showCompelete();
        }else {
            getWordInfoById(wordsId.get(currentPos));
        }
    }

    public void showCompelete(){
        ReviewSuccessDialog successDialog = new ReviewSuccessDialog(this,"知道了");
        // Gives the dialog window a translucent dark background before showing it.
        successDialog.getWindow().setBackgroundDrawableResource(R.color.color_translate_black);
        successDialog.show();
    }

    /**
     * Shows 1-based progress, so position 0 of 5 reads "1/5". The position is also broadcast on
     * RxBus under the tag RXBUS_REVIEW_POS.
     */
    private void refreshProgress() {
        if (wordsId == null || wordsId.size() == 0){
            return;
        }
        progress.setMax(wordsId.size());
        progress.setProgress(currentPos+1);
        tv_right.setText(currentPos+1+"/"+wordsId.size());
        RxBus.getDefault().post(currentPos,"RXBUS_REVIEW_POS");
    }

    private void setCurrentTitle() {
        // Runs after every successful fetch. Views made visible here are never hidden again, which
        // relies on type staying fixed for the whole activity.
        switch (type){
            case 100:
                setZhToEn();
                tv_title.setText("中英辩意");
                break;
            case 101:
                setEnToZH();
                tv_title.setText("英中辩意");
                break;
            case 102:
                setWrite();
                tv_title.setText("听写");
                break;
            case 103:
                setListen();
                tv_title.setText("听音辩意");
                break;
        }
    }

    private void setListen() {
        ll_write_and_listen_container.setVisibility(View.VISIBLE);
        ivPlaySound.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.VISIBLE);
        // Plays the word's audio right away by reusing the click handler.
        onViewClicked(ivPlaySound);
        refreshProgress();
        reviewDetailAdapter.setShowChinese(true);
        // Options are built the same way as in the English-to-Chinese mode, but the word itself is
        // not displayed.
        dealSelectData();
    }

    /**
     * Both explanations are filled in but start invisible; taps on tv_tip reveal them one at a
     * time.
     */
    private void setWrite() {
        ll_write_and_listen_container.setVisibility(View.VISIBLE);
        ivPlaySound.setVisibility(View.VISIBLE);
        llWriteContainer.setVisibility(View.VISIBLE);
        layout_write.setVisibility(View.VISIBLE);
        llEnExplain.setVisibility(View.INVISIBLE);
        llZhExplain.setVisibility(View.INVISIBLE);
        onViewClicked(ivPlaySound);
        refreshProgress();
        dealListenAndWrite();
    }

    private void dealListenAndWrite() {
        if (been == null || been.getWords() == null){
            toTast("没有该单词信息");
            return;
        }
        // Pre-fills the explanation texts that tip taps later reveal.
        tvEnExplain.setText(been.getWordsEnglish());
        tvZhExplain.setText(been.getWords().getTranslate());
        if (wordSpellList != null){
            wordSpellList.clear();
            // Each string returned by the split becomes one tile, in the order returned.
            // addUpWordView then builds a matching number of slots.
            if (StringUtil.splitString(been.getWords().getWord()) != null){
                List<String> strings = StringUtil.splitString(been.getWords().getWord());
                for (int i = 0; i < strings.size(); i++) {
                    ReviewSpellBean reviewSpellBean = new ReviewSpellBean();
                    reviewSpellBean.setContent(strings.get(i));
                    wordSpellList.add(reviewSpellBean);
                }
                wordSpellAdapter.replaceData(wordSpellList);
            }
        }
        addUpWordView();
    }

    private void setZhToEn() {
        tvZhToEn.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.VISIBLE);
        // The containers are made visible before this check, so a word without data leaves an
        // empty prompt.
        if (been == null || been.getWords() == null){
            return;
        }
        refreshProgress();
        tvZhToEn.setText(been.getWords().getTranslate());
        reviewDetailAdapter.setShowChinese(false);
        dealEngSelectData();
    }

    /**
     * Every word from otherWords becomes a wrong option, and the real word is added as the right
     * one. For example, 3 other words give 4 shuffled options. With no other words, the adapter
     * keeps its previous options.
     */
    private void dealEngSelectData(){
        if (been.getOtherWords() == null || been.getOtherWords().size() == 0){
            return ;
        }
        List<String> otherWords = been.getOtherWords();
        List<ReviewItemBean> data;
        data = new ArrayList<>();
        for (int i = 0; i < otherWords.size(); i++) {
            ReviewItemBean reviewItemBean = new ReviewItemBean();
            reviewItemBean.setEnglish(otherWords.get(i));
            data.add(reviewItemBean);
        }
        ReviewItemBean rightChoose = new ReviewItemBean();
        rightChoose.setEnglish(been.getWords().getWord());
        rightChoose.setRight(true);
        data.add(rightChoose);
        Collections.shuffle(data);
        reviewDetailAdapter.replaceData(data);
    }

    private void setEnToZH() {
        llEnToZhContainer.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.VISIBLE);
        if (been == null || been.getWords() == null){
            return;
        }
        refreshProgress();
        tvWord.setText(been.getWords().getWord());
        String phonetic_us = been.getWords().getPhonetic_us();
        String phonetic_uk = been.getWords().getPhonetic_uk();
        tvPhonetic.setVisibility(View.VISIBLE);
        // Prefers the US phonetic, falls back to the UK one, and hides the view when both are
        // empty.
        if (!TextUtils.isEmpty(phonetic_us)){
            tvPhonetic.setText(phonetic_us);
        }else if (!TextUtils.isEmpty(phonetic_uk)){
            tvPhonetic.setText(phonetic_uk);
        }else {
            tvPhonetic.setVisibility(View.GONE);
        }
        reviewDetailAdapter.setShowChinese(true);
        dealSelectData();
    }
    private void dealSelectData() {
        if (been == null || been.getWords() == null){
            toTast("没有该单词信息");
            return;
        }
        RecitWordBeen.SelectBean select = been.getSelect();
        String content;
        List<ReviewItemBean> data;
        data = new ArrayList<>();
        // When the server supplies a newline-separated option string, the last line is the right
        // answer. For example, "a\nb\nc" makes a and b wrong and c right, before shuffling.
        if (select != null && !TextUtils.isEmpty(select.getSelect())){
            content = select.getSelect();
            if (TextUtils.isEmpty(content)){
                toTast(been.getWords().getWord() +"该单词没有翻译");
                return;
            }
            String[] split = content.split("\n");
            if (split == null){
                return;
            }
            for (int i = 0; i < split.length; i++) {
                ReviewItemBean reviewItemBean = new ReviewItemBean();
                if (i == split.length -1){
                    reviewItemBean.setRight(true);
                    reviewItemBean.setChinese(split[i]);
                }else {
                    reviewItemBean.setChinese(split[i]);
                }
                data.add(reviewItemBean);
            }
        }else {
            // Without that string, the translation with its newlines removed becomes the right
            // answer. Three wrong answers are then drawn from a string resource.
            content = been.getWords().getTranslate();
            if (TextUtils.isEmpty(content)){
                toTast(been.getWords().getWord() +"该单词没有翻译");
                return;
            }
            String s = content.replace("\n", "");
            ReviewItemBean rightChoose = new ReviewItemBean();
            rightChoose.setChinese(s);
            rightChoose.setRight(true);
            data.add(rightChoose);
            List<String> randomAnswer = getRandomAnswer(3);
            for (int i1 = 0; i1 < randomAnswer.size(); i1++) {
                String s1 = randomAnswer.get(i1);
                ReviewItemBean reviewItemBean = new ReviewItemBean();
                reviewItemBean.setChinese(s1);
                data.add(reviewItemBean);
            }
        }

        // Shuffling places the right answer at a random position in the list.
        Collections.shuffle(data);
        reviewDetailAdapter.replaceData(data);
    }

    /**
     * Picks three entries at different positions from the chinese_wrong_anwser array, so the array
     * needs at least three entries. With 10 entries, the first comes from 10, the second from the
     * 9 left, and the third from the 8 left.
     */
    private List<String> getRandomAnswer(int num){
        List<String> anwser = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.chinese_wrong_anwser);
        ArrayList<String> remaining = new ArrayList<>(Arrays.asList(stringArray));
        int first = (int)(Math.random()*stringArray.length);
        anwser.add(stringArray[first]);
        // remove with an int index works here because remaining is a copy of the array in the same
        // order. Removing each pick prevents it from being drawn again.
        remaining.remove(first);
        int second = (int)(Math.random()*remaining.size());
        anwser.add(remaining.get(second));
        remaining.remove(second);
        anwser.add(remaining.get((int)(Math.random()*remaining.size())));

        return anwser;
    }
    /**
     * Starts the activity with the extras that initArgs reads back: type, data and curPos.
     */
    public static void  show(Context context,int type, ArrayList<String> wordsId,int curPos){
        Intent intent = new Intent(context,ReviewDetailActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("data",wordsId);
        intent.putExtra("curPos",curPos);
        context.startActivity(intent);
    }

    private void getWordInfoById(String id) {
        // The loading indicator appears on subscribe and is hidden on both success and failure.
        HttpUtil.wordDetailsObservable(id)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .subscribe(new BaseObserver<RecitWordBeen>() {
                               @Override
                               protected void onSuccess(final RecitWordBeen bean) {
                                   hideLoading();
                                   // The new word is stored before setCurrentTitle renders it. On
                                   // failure, the previous word and screen stay in place.
                                   been = bean;
                                   setCurrentTitle();
                               }

                               @Override
                               public void onFail(ResponseThrowable throwable) {
                                   hideLoading();
                                   toTast(throwable.message);
                               }
                           }
                );
    }

    /**
     * Also called directly by setListen and setWrite to play the audio automatically.
     */
    @OnClick({R.id.iv_play_sound, R.id.tv_phonetic,R.id.tv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_sound:
            case R.id.tv_phonetic:
                // US audio is preferred, falling back to UK. Nothing plays when both are empty or
                // the word data is missing.
                if (been == null || been.getWords() == null){
                    break;
                }
                if (!TextUtils.isEmpty(been.getWords().getUs_audio())){
                    playMusice(been.getWords().getUs_audio());
                }else if (!TextUtils.isEmpty(been.getWords().getUk_audio())){
                    playMusice(been.getWords().getUk_audio());
                }
                break;
            case R.id.tv_tip:
                // Repeated tips reveal help step by step: first the Chinese explanation, then the
                // English one, and after that the word detail screen. An empty explanation is
                // skipped.
                tvTipTip.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tvZhExplain.getText().toString()) && llZhExplain.getVisibility() == View.INVISIBLE){
                    llZhExplain.setVisibility(View.VISIBLE);
                }else if (!TextUtils.isEmpty(tvEnExplain.getText().toString()) && llEnExplain.getVisibility() == View.INVISIBLE){
                    llEnExplain.setVisibility(View.VISIBLE);
                }else {
                    WordDetailActivity.start(this,been.getWords().getId(),WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID);
                }

                break;
        }
    }

    private void playMusice(String url) {
        // The helper is fetched on first playback only, so onDestroy releases it only if a sound
        // was requested.
        if (mediaPlayerHelp == null){
            mediaPlayerHelp = MediaPlayerHelp.getInstance();
        }
        mediaPlayerHelp.setPath(url,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when no audio was ever played.
        if (mediaPlayerHelp != null){
            mediaPlayerHelp.destory();
        }
    }

    private void toTast(String msg) {
        ToastUtils.showShort(msg);
    }
}
