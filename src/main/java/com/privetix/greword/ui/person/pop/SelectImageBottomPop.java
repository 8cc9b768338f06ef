/*
 * Shows a bottom sheet listing take photo, pick from album and cancel, and turns a pick into a
 * callback. Either of the first two rows requests storage and camera permissions through
 * RxPermissions; only when the result is true is the listener told TYPE_CAMERA or TYPE_ALBUM and
 * the popup dismissed. Cancel just dismisses, and showPop builds the XPopup once and reuses it.
 */
package com.privetix.greword.ui.person.pop;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.net.BaseObserver;
import com.privetix.greword.R;
import com.privetix.greword.ui.person.adapter.BaseListAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

/**
 * 选择获取图片
 */
public class SelectImageBottomPop extends BottomPopupView {

    /**
     * Values passed to OnSelectListener.onSelected; they only label which row was chosen.
     */
    public static final int TYPE_CAMERA = 402;
    public static final int TYPE_ALBUM = 403;

    private RecyclerView recyclerView;
    private Context context;
    private BasePopupView show;
    private BaseListAdapter adapter;
    /**
     * Row order matters: the click handler maps positions 0, 1 and 2 to camera, album and cancel,
     * so reordering these labels needs the switch changed too.
     */
    private List<String> data = Arrays.asList("拍照", "从相册选取", "取消");
    private OnSelectListener mOnSelectListener;

    public SelectImageBottomPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findView();
    }

    private void findView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (position) {
                    case 0://拍照
                        getPerMission(TYPE_CAMERA);
                        break;
                    case 1://从相册选取
                        getPerMission(TYPE_ALBUM);
                        break;
                    case 2:
                        show.dismiss();
                        break;
                }
            }
        });
    }

    private void getPerMission(final int type) {
        // The context must be a FragmentActivity or this cast throws ClassCastException; a new
        // RxPermissions is created on each tap. The same three permissions are asked for both
        // choices, so the album path also needs camera access.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        // RxPermissions.request emits true only when every requested permission is
                        // granted; on a denial the popup stays open with a toast so the user can
                        // tap again.
                        if (aBoolean) {
                            if (mOnSelectListener != null)
                                mOnSelectListener.onSelected(type);
                            show.dismiss();
                        } else {
                            ToastUtils.showShort("请授予应用权限");
                        }
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_recycler;
    }

    public interface OnSelectListener {
        /**
         * @param type 402拍照  403相册
         */
        void onSelected(int type);
    }

    public SelectImageBottomPop setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
        return this;
    }

    /**
     * The first call stores the handle that row clicks use to dismiss, so the popup must be opened
     * through this method before any row is tapped; later calls reshow the same view.
     */
    public void showPop() {
        if (show != null) {
            show();
            return;
        }
        show = new XPopup.Builder(context)
                .autoOpenSoftInput(false)
                .popupType(PopupType.Bottom)
                .asCustom(this)
                .show();
    }

}
