/*
 * A word-lookup bubble: a popup card with a triangular pointer, shown next to text selected in a
 * TextView, holding the word, its US phonetic, a translation and a collect icon. setData fetches
 * the word's short info over HTTP. On success referUI fills the card and stores the entry in data,
 * which the phonetic tap (audio through the caller's MediaPlayerHelp) and the collect tap both
 * read. A failed lookup goes to setEmpty, which clears data so both taps do nothing. Most show
 * methods measure the content with unspecified specs and set the pointer's left margin so it sits
 * under the centre of the selection rect, then show the popup offset from the anchor.
 */
package com.privetix.greword.view.buble;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.common.utils.ScreenUtils;
import com.privetix.common.utils.SizeUtils;
import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.recite.WordSimpleData;
import com.privetix.factory.data.recite.WordSimpleInfoBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;

public class TrianglePopupWindow extends BasePopupWindow {

    /**
     * Two pointer views from the layout; the three-argument showAsDropDown makes exactly one of
     * them visible, sjv_bottom when the card opens above the selection and sjv when it opens
     * below.
     */
    private final TriangleView sjv,sjv_bottom;
    /**
     * Card container whose measured width bounds the pointer margin in showWindow; addView
     * replaces its content.
     */
    private final RelativeLayout  relative;
    /**
     * Root of triangle_layout, handed to initPopupWindow as the popup content and measured to get
     * the card's size.
     */
    private final View parentView;
    private TextView tv_word, tv_translate,tv_phonetic;
    private TextView selectableTextView;
    private ImageView iv_collect;
    /**
     * Word entry from the last successful lookup; null before one and after setEmpty, which the
     * click handlers check.
     */
    private WordSimpleInfoBean data;
    private MediaPlayerHelp mediaPlayerHelp;

    public TrianglePopupWindow(Context context, MediaPlayerHelp mediaPlayerHelp) {
        super(context);
        this.mediaPlayerHelp = mediaPlayerHelp;
        // Inflated without a parent because the view becomes popup content rather than a child of
        // an existing hierarchy.
        parentView = LayoutInflater.from(context).inflate(R.layout.triangle_layout, null);
        sjv = parentView.findViewById(R.id.sanjiaoView);
        relative = parentView.findViewById(R.id.sanJiao_card);
        sjv_bottom = parentView.findViewById(R.id.sanjiaoView_bottom);
        tv_phonetic = parentView.findViewById(R.id.tv_phonetic);
        tv_word = parentView.findViewById(R.id.tv_word);
        tv_translate =  parentView.findViewById(R.id.tv_translate);
        iv_collect = parentView.findViewById(R.id.iv_collect);
        initListener();
        initPopupWindow(parentView);
    }

    private void initListener() {
        tv_phonetic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setData has succeeded, or after a failed lookup, are ignored because
                // data is null.
                if(null != data){
                    String audioPath = data.getUs_audio();
                    playAudio(audioPath);
                }
            }
        });
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != data){
                    // The icon's selected state mirrors whether the word is in the word book, as
                    // set by referUI and the request callbacks, so it picks cancel or add.
                    if (iv_collect.isSelected()) {
                        // Cancelling is keyed by the word text, while adding is keyed by the entry
                        // id.
                        cancelCollect(data.getWord());
                    }else{
                        addCollect();
                    }
                }
            }
        });
    }

    /**
     * 添加到单词本
     */
    private void addCollect() {
        // The icon switches to collected only when the server reports success; a failed result
        // leaves it unchanged and shows a toast.
        HttpUtil.addWordCollect(data.getId()).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                if(baseResult.isSuccess()){
                    iv_collect.setSelected(true);
                    iv_collect.setImageResource(R.mipmap.ic_collected);
                    ToastUtils.showShort("收藏成功，请在单词本中查看");
                }else{
                    ToastUtils.showShort("收藏失败");
                }
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param word
     */
    public void cancelCollect(String word) {
        // Called by the collect tap with the current word; on success the icon returns to its
        // normal, unselected state.
        HttpUtil.cancelWordCollect(word).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                if(baseResult.isSuccess()){
                    iv_collect.setSelected(false);
                    iv_collect.setImageResource(R.drawable.ic_collect_normal);
                }else{
                    ToastUtils.showShort("收藏失败");
                }
            }
        });
    }

    private void playAudio(String audioPath) {
        mediaPlayerHelp.setPath(audioPath,true);
    }

    @Override
    public void showWindow(View anchorView, Rect rect) {
        // Without a selection rect nothing is positioned; a short toast is shown and the popup
        // stays hidden.
        if (rect == null) {
            Toast.makeText(mActivity, "-->rect = null", Toast.LENGTH_SHORT).show();
            return;
        }
        anchorView.measure(0, 0);
        int anchorViewH = anchorView.getHeight();
        int x = rect.left;
        int y = rect.top;
        int right=rect.right;
        int bottom=rect.bottom;
        // UNSPECIFIED specs with size 0 let each view report its own wrap-content size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int anchorLeft=anchorView.getLeft();
        int anchorTop=anchorView.getTop();
        int anchorRight=anchorView.getRight();
        int mypaddingleft=parentView.getPaddingLeft();
        int mypaddingright=parentView.getPaddingRight();

        parentView.measure(w, h);
        relative.measure(w,h);
        int width= relative.getMeasuredWidth();
        int height= relative.getMeasuredHeight();
        sjv.measure(w, h);
        int sjvW=sjv.getMeasuredWidth();
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Selection centre minus half the pointer width; e.g. left 100, right 200, pointer 30
        // gives 100 + 50 - 15 = 135, so the pointer's centre lands at 150.
        int centerIndex=x+(right-x)/2-sjvW/2;
        params.setMargins(centerIndex,0,0,0);
        sjv.setLayoutParams(params);
        // Offset from the anchor's bottom edge: rect.top + rect.bottom minus the anchor height;
        // e.g. 40 + 80 - 300 = -180 moves the card 180 px up.
        int yoff=y+bottom-anchorViewH;
        Log.i("showLocation", "yoff="+yoff+"centerIndex"+centerIndex);
        popupWindow.showAsDropDown(anchorView, 0, yoff);
    }

    /**
     * @param anchorView  选中文本所属的文本控件
     * @param rect 当前所选文字的区域的坐标
     * @param achorViewH
     */
    public void showAsDropDown(View anchorView, Rect rect, int achorViewH){
        setAlpha(0.6f);
        // The anchor must be a TextView, or this cast throws ClassCastException.
        selectableTextView = (TextView) anchorView;

        int[] position = new int[2];
        anchorView.getLocationOnScreen(position);
        Log.i("showAsDropDown","文本控件在屏幕中的位置 x= "+position[0]+" y ="+position[1]);
        int screenH = ScreenUtils.getScreenHeight();

        // Screen y of the selection's bottom, since rect is measured from the anchor's top-left
        // corner and position holds the anchor's screen corner.
        int tvToBottom = position[1] + rect.bottom;
        anchorView.measure(0, 0);
        int anchorViewH1=anchorView.getMeasuredHeight();

        //获得popupwindow的宽高
        parentView.measure(0, 0);
        // windowH is needed only for the above-the-text case, where the card's full height has to
        // be lifted over the selection.
        int windowH = parentView.getMeasuredHeight();
        int windowW = parentView.getMeasuredWidth();

        //获得anchorView的LayoutParams参数
        ViewGroup.LayoutParams lp = anchorView.getLayoutParams();

        int paddingLeft = anchorView.getPaddingLeft();

        //三角形的长宽
        sjv.measure(0, 0);
        int sjvw = sjv.getMeasuredWidth();
        int sjvh = sjv.getMeasuredHeight();

        int right = rect.right;
        int left = rect.left;
        // Pointer position in screen x: anchor screen x plus the selection centre minus half the
        // pointer; e.g. 20 + 300 + 50 - 15 = 355 for a 300–400 selection.
        int centerIndex = position[0]+left+(right-left)/2 -  sjvw/2;
        // A selection whose bottom is below the screen's middle opens the card above it; e.g.
        // screen 2000, tvToBottom 1200 > 1000.
        if(tvToBottom > screenH/2){
            //显示状态为向上的三角形和PopupWindow
            int sanH = SizeUtils.dp2px(16);
            sjv.setVisibility(View.GONE);
            sjv_bottom.setVisibility(View.VISIBLE);
            //左边距减去 16 dp
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) sjv_bottom.getLayoutParams();
            // The pointer margin is moved 16 dp left in both branches; sanH also serves as the
            // extra gap above the text here.
            lp1.setMargins(centerIndex - sanH, 0, 0, 0);
            // Lifts the card over the selection; with achorViewH 500, rect.top 300 and windowH
            // 200, yoff is 400, so the card's bottom ends sanH above the selection top.
            int yoff =  achorViewH - rect.top + windowH;

            Log.i("---#showAsDropDown","箭头向上--yoff = "+yoff+" achorViewH = "+achorViewH+" windowH = "+windowH);

            popupWindow.showAsDropDown(anchorView, 0, -yoff - sanH);

        }else{

            //显示状态为向下的三角形和PopupWindow
            sjv_bottom.setVisibility(View.GONE);
            sjv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) sjv.getLayoutParams();

            int sanH = SizeUtils.dp2px(16);
            lp1.setMargins(centerIndex - sanH, 0, 0, 0);
            // Drops the card to the selection bottom; with achorViewH 500 and rect.bottom 320,
            // yoff is 180 and the offset -180 from the anchor's bottom lands on it.
            int yoff = achorViewH - rect.bottom;

            Log.i("---#showAsDropDown","箭头向下--yoff = "+yoff+" achorViewH = "+achorViewH+" windowH = "+windowH);

            popupWindow.showAsDropDown(anchorView, 0, -yoff);

        }
    }

    /**
     * The pointer margin here uses only rect, not the anchor's screen position, and the card is
     * shown via the base class's three-argument showAsDropDown.
     */
    public void showAsDropDown(TextView tv, Rect rect) {
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sjv.measure(0, 0);
        int sjvw = sjv.getMeasuredWidth();

        int right = rect.right;
        int left = rect.left;
        int centerIndex = left+(right-left)/2 -  sjvw/2;
        Log.i("location=", "centerIndex=" + centerIndex);
        //设置底部的三角形指向view的中间
        lp1.setMargins(centerIndex, 0, 0, 0);
        sjv.setLayoutParams(lp1);

        int statusBarHeight = MyStatusBarUtil.getStatusBarHeight(mActivity);

        // Vertical offset is the selection bottom plus a 10 px gap, minus the status-bar height.
        showAsDropDown(tv, 0, -statusBarHeight + 10 + rect.bottom);
    }

    /**
     * x comes from calculatePopWindowPos, so the card is right-aligned to the screen. The pointer
     * is moved to the horizontal centre of the selected text, measured from the card's left edge,
     * and the card's top goes 10 px under the selected text.
     */
    public void showAtLocation(View anchorView, Rect rect) {
        int[] location = calculatePopWindowPos(anchorView, parentView);
        int leftOff = 0, topOff = 0;

        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        location[0] -= leftOff;
        location[1] -= topOff;

        Log.i("showAtLocation = ", "x-y=" + location[0] + "--" + location[1]);

        //设置三角形指向所选文字的中间
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sjv.measure(0, 0);
        int sjvW = sjv.getMeasuredWidth();
        // Converts the selection centre into the card's coordinates; e.g. anchor x 40, card x 300,
        // rect 400–500, pointer 30 gives 40 - 300 + 450 - 15 = 175.
        int centerIndex = anchorLocation[0] - location[0] + rect.left + (rect.right - rect.left) / 2 - sjvW / 2;
        Log.i("location=", "centerIndex=" + centerIndex);
        lp.setMargins(centerIndex, 0, 0, 0);
        sjv.setLayoutParams(lp);

        int statusBarHeight = MyStatusBarUtil.getStatusBarHeight(mActivity);
        int xOff = location[0];
        // Only location[0] from calculatePopWindowPos is used; y is rebuilt from the anchor's
        // screen top and the selection bottom.
        int yOff = anchorLocation[1] - statusBarHeight + 10 + rect.bottom;
        Log.i("rel-location", "xoff=" + xOff + "--yoff=" + yOff);
        // START | TOP makes xOff and yOff the offsets of the card's top-left corner.
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, xOff, yOff);
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右多一边对齐显示
     * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        Log.i("anchorView-location=", "x--y" + anchorLoc[0] + "---" + anchorLoc[1]);
        // getHeight is the laid-out height, so the anchor must already be laid out for the up/down
        // choice to work.
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            Log.i("up-location=", windowHeight + "--" + windowWidth);

            // Both branches right-align the card to the screen, so only y depends on the
            // direction.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            Log.i("down-location=", windowHeight + "--" + windowWidth);

            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * anchorLeft and anchorRight are the anchor's edges, screenWidth the screen's width. If the
     * anchor is wider than the card, the pointer is centred in the card. If there is room from the
     * anchor's left to the screen edge, it sits under the anchor's centre. Otherwise it is
     * measured back from the right edge.
     */
    @Override
    public void showWindow(View anchorView) {
        super.showWindow(anchorView);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int anchorLeft=anchorView.getLeft();
        int anchorTop=anchorView.getTop();
        int anchorRight=anchorView.getRight();
        int screenWidth=ScreenUtils.getScreenWidth();
        int statusBarHeight= MyStatusBarUtil.getStatusBarHeight(mActivity);
        int mypaddingleft=parentView.getPaddingLeft();
        int mypaddingright=parentView.getPaddingRight();

        parentView.measure(w, h);
        relative.measure(w,h);
        int width= relative.getMeasuredWidth();
        // The popup's full width is the card plus the root's horizontal padding, which the three
        // cases compare against.
        int windowWidth=width+mypaddingleft+mypaddingright;
        int anchorWidth=anchorRight-anchorLeft;
        sjv.measure(w, h);
        int sjvW=sjv.getMeasuredWidth();
        // Largest left margin that keeps the pointer inside the card, applied as an upper clamp
        // below.
        int space=width-sjvW;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int centerIndex;
        if(anchorWidth>windowWidth){
            centerIndex=space/2;
        }else if((screenWidth-anchorLeft)>windowWidth){
            // E.g. anchor 200 wide, pointer 30, left padding 10 gives 100 - 15 - 10 = 75.
            centerIndex=anchorWidth/2-sjvW/2-mypaddingleft;
        }else{
            // E.g. card 400, anchor 200 wide ending at 1000 on a 1080 screen, right padding 10
            // gives 400 - (100 + 80 - 10) = 230.
            centerIndex=width-(anchorWidth/2+(screenWidth-anchorRight)-mypaddingright);
        }
        if(centerIndex>space){centerIndex=space;}
        params.setMargins(centerIndex,0,0,0);
        sjv.setLayoutParams(params);
        Log.e("showWindow", "left:"+anchorLeft+"\ntop:"+anchorTop+"\nright:"+anchorRight+"\ncenterIndex:"+centerIndex
                +"\nwidth:"+sjvW+"\nwidth1:"+width);
        // Shown directly below the anchor with no extra offset.
        popupWindow.showAsDropDown(anchorView);
    }

    public void addView(View view){
        relative.removeAllViews();
        relative.addView(view);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        LogUtil.logI("dismiss","dismiss_in_imp");
    }

    /**
     * 设置数据
     *
     * @param word
     */
    public void setData(String word) {
        // The lookup is asynchronous, so the card's text changes only when the callback runs after
        // this returns.
        HttpUtil.getSimpleWordInfoByWord(word).subscribe(new BaseObserver<BaseResult<WordSimpleData>>() {
            @Override
            protected void onSuccess(BaseResult<WordSimpleData> resultBeen) {
                if (resultBeen.isSuccess()) {
                    referUI(resultBeen.getData());
                }else{
                    setEmpty(word);
                }
            }
        });
    }

    private void setEmpty(String word) {
        data = null;
        tv_word.setText(word);
        tv_translate.setText("该词暂无翻译");
        ToastUtils.showShort("该词暂无翻译");
        // Notifies every RxBus subscriber of the RXBUS_DISMISS_SELECT tag that the lookup failed.
        RxBus.getDefault().post(true, "RXBUS_DISMISS_SELECT");
    }

    private void referUI(WordSimpleData data) {
        // A missing wrapper or word entry changes nothing: data keeps its old value and the
        // listener is not called.
        if(null != data && null!= data.getWords()){
            this.data = data.getWords();
            iv_collect.setVisibility(View.VISIBLE);
            tv_phonetic.setText("美 ："+this.data.getPhonetic_us());
            tv_translate.setText(this.data.getTranslate());
            tv_word.setText(this.data.getWord());
            // The collect flag comes from the wrapper, not the entry, and sets both the state the
            // click handler reads and the icon.
            if(data.isCollect()) {
                iv_collect.setSelected(true);
                iv_collect.setImageResource(R.mipmap.ic_collected);
            }else{
                iv_collect.setSelected(false);
                iv_collect.setImageResource(R.drawable.ic_collect_normal);
            }
            if(null != onUUIChangedListener){
                onUUIChangedListener.setDataFinish();
            }
        }
    }

    /**
     * May stay null; referUI checks it before calling.
     */
    UIChangedListener onUUIChangedListener;

    public void setOnUUIChangedListener(UIChangedListener onUUIChangedListener) {
        this.onUUIChangedListener = onUUIChangedListener;
    }

    /**
     * setDataFinish is called only after referUI has filled the card with a found word.
     */
    public interface UIChangedListener{
        void setDataFinish();
    }
}
