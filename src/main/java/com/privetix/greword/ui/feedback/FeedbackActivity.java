/*
 * Feedback form where the user picks a question type, writes content, and can add images and a
 * contact before submitting. On a submit tap with images, the presenter uploads them and calls
 * back showUploadPicResult, which stores the server paths and then calls commit. Without images,
 * commit runs directly. commit builds a FeedbackSubParam and passes it to the presenter's
 * subSuggestion, and the reply arrives in showSubResult, which shows a toast and closes the
 * screen. The submit button's enabled state is recomputed by showInputContent after every content
 * edit and every question-type tap.
 */
package com.privetix.greword.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.JsonUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.data.ChooseQuestionBean;
import com.privetix.factory.data.FeedbackSubParam;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qingmei2.rximagepicker.entity.Result;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackConstruct.Presenter> implements FeedbackConstruct.View {


    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_commit)
    TextView tvCommit;


    private ChooseQuestionTypeAdapter questionTypeAdapter;
    /**
     * Server paths returned by the upload, each prefixed with a fixed host string; commit stores
     * them as JSON in the image field.
     */
    private List<String> onlineImagePath;
    /**
     * Local image paths given to the picture grid; setRvPic adds one empty string, which
     * ImageAdapter draws as the add-image button.
     */
    private List<String> localImagePath;
    private ImageAdapter imageAdapter;
    private FeedbackSubParam feedbackSubParam;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("意见反馈");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Stays disabled until the content reaches 10 characters; see showInputContent.
        tvCommit.setEnabled(false);
        if (onlineImagePath == null) {
            onlineImagePath = new ArrayList<>();
        }
        if (null == feedbackSubParam) {
            feedbackSubParam = new FeedbackSubParam();
        }
        // The presenter attaches a TextWatcher that calls showInputContent after each edit.
        mPresenter.setInputListener(etContent);
        setRvPic();
        setRvChooseQuestionType();
    }

    private void setRvChooseQuestionType() {
        if (questionTypeAdapter == null) {
            questionTypeAdapter = new ChooseQuestionTypeAdapter();
        }
        questionTypeAdapter.setList(ChooseQuestionBean.getQuestionTypeData());
        rvChoose.setAdapter(questionTypeAdapter);
        rvChoose.setLayoutManager(new LinearLayoutManager(this));
        rvChoose.setNestedScrollingEnabled(false);
        rvChoose.setHasFixedSize(true);
        questionTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                questionTypeAdapter.setSelectPosition(position);
                // The button is re-evaluated here as well, but showInputContent checks only the
                // text length; the question type is checked when submit is tapped.
                showInputContent();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feed_back;
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // A question type is required, and it is checked here because the button's enabled state
        // tracks only the text length.
        if (questionTypeAdapter.getSelectData() == null) {
            toTast("请选择问题类型");
            return;
        }
        // Empty strings are the add-button placeholder, so only real paths are uploaded: data
        // [b.jpg, a.jpg, ""] uploads two files.
        List<String> upLoadImageList = new ArrayList<>();
        for (String s : imageAdapter.getData()) {
            if (!TextUtils.isEmpty(s)) {
                upLoadImageList.add(s);
            }
        }
        if (upLoadImageList.size() > 0) {
            mPresenter.uploadImage(upLoadImageList, this);
        } else {
            commit();
        }

    }

    private void commit() {
        // If no images were uploaded, onlineImagePath is empty, so the image field gets the JSON
        // form of an empty list.
        feedbackSubParam.setImage(JsonUtil.GsonString(onlineImagePath));
        feedbackSubParam.setContact(etContact.getText().toString());
        feedbackSubParam.setContent(etContent.getText().toString());
        // Both paths into commit start from onViewClicked, which has already required a selected
        // type.
        feedbackSubParam.setType(questionTypeAdapter.getSelectData().getType());
        mPresenter.subSuggestion(feedbackSubParam);
    }

    @Override
    protected FeedbackConstruct.Presenter initPresenter() {
        return new FeedbackPersenter(this);
    }

    @Override
    public void showInputContent() {
        // The threshold is 10 characters: 9 leaves the button disabled and 10 enables it.
        if (etContent.getText().toString().length() >= 10) {
            tvCommit.setEnabled(true);
        } else {
            tvCommit.setEnabled(false);
        }
    }

    @Override
    public void showUploadPicResult(List<String> imageOnlinePath) {
        for (String s : imageOnlinePath) {
            // Each path returned by the upload gets a fixed host prefix before it is stored.
            onlineImagePath.add("https://files.example"+s);
        }
        commit();
    }

    @Override
    public void showSubResult(String message) {
        toTast(message);
        finish();
    }

    private void setRvPic() {
        // Three images per row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapter();
        }
        rvPic.setAdapter(imageAdapter);
        if (localImagePath == null) {
            localImagePath = new ArrayList<>();
        }
        // The empty string is the placeholder that becomes the add-image button.
        localImagePath.add(new String());
        imageAdapter.setList(localImagePath);
        imageAdapter.setOnSelectImageListener(new ImageAdapter.OnSelectImageListener() {
            @Override
            public void onSelect(View itemView, int position, boolean isAddButton) {
                if (isAddButton) {
                    // The count includes the placeholder, so once there are 5 entries (4 images
                    // plus the placeholder), further adds are refused with a toast.
                    if (imageAdapter.getData().size() >= 5) {
                        toTast("最多只能传四张图片哦");
                    } else {
                        addPic();
                    }
                }
            }
        });
    }

    private void addPic() {
        // Opens the gallery picker, and each picked result's Uri is resolved to a file path.
        RxImagePicker.create().openGallery(this).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                String filePath = ImageUtil.getRealFilePathFromUri(FeedbackActivity.this, result.getUri());
                localImagePath.add(filePath);
                // Each picked image is inserted at adapter position 0, so the newest image comes
                // first and the placeholder stays last.
                imageAdapter.addData(0, filePath);
            }
        });
    }

    private void toTast(String s) {
        ToastUtils.showShort(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
