/*
 * Presenter that does the network work for the feedback form. uploadImage compresses each local
 * image, packs the images into multipart parts, uploads them through HttpUtil and hands the
 * returned paths to the view. subSuggestion posts the filled FeedbackSubParam and passes a result
 * message to the view. setInputListener links the content EditText to the view's showInputContent.
 */
package com.privetix.greword.ui.feedback;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.FeedbackSubParam;
import com.privetix.factory.data.UploadFeedbackBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPersenter extends BasePresenter<FeedbackConstruct.View> implements FeedbackConstruct.Presenter {

    public FeedbackPersenter(FeedbackConstruct.View view) {
        super(view);
    }

    @Override
    public void uploadImage(List<String> imageLocalPath, Context context) {
        subImg(imageLocalPath, context);
    }

    /**
     * All images are compressed one after another on the calling thread before the request is
     * built.
     */
    private void subImg(List<String> imageLocalPath, final Context context) {
        // Loading is shown before compression and is hidden when the upload ends or is abandoned.
        getView().showLoading();
        // 创建list集合封装多部分数据
        List<MultipartBody.Part> part = new ArrayList<MultipartBody.Part>();
        for (String s : imageLocalPath) {
            File file = new File(ImageUtil.compressImage(context,s));
            // If any compressed file does not exist, the whole upload stops and loading is hidden;
            // the view gets no result, so no submission follows.
            if (!file.exists()) {
                getView().hideLoading();
                return;
            }
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), file);
            // Every file is added under the same form field name upload[], with the compressed
            // file's name.
            MultipartBody.Part formData = MultipartBody.Part.createFormData("upload[]",file.getName(), imgBody);
            part.add(formData);
        }
        HttpUtil.uploadFeedbackImage(part).subscribe(new BaseObserver<UploadFeedbackBean>() {
            @Override
            protected void onSuccess(UploadFeedbackBean resultBeen) {
                getView().hideLoading();
                // Code 1 passes the image paths on, which leads to submission; any other code
                // shows the server message as a toast and nothing is submitted. Loading is hidden
                // first in both cases.
                if (resultBeen.getCode() == 1) {
                    getView().showUploadPicResult(resultBeen.getImage());
                } else {
                    ToastUtils.showShort(resultBeen.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // BaseObserver's own error handling runs first, and then loading is hidden.
                super.onError(e);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void setInputListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, and the view decides the button state.
                getView().showInputContent();
            }
        });
    }

    @Override
    public void subSuggestion(FeedbackSubParam feedbackSubParam) {
        HttpUtil.addfeedBack(feedbackSubParam).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult resultBeen) {
                // On success the view gets a fixed success text, otherwise the server's content.
                // In both cases showSubResult shows a toast and closes the screen.
                getView().showSubResult(resultBeen.isSuccess()?"提交成功":resultBeen.getContent());
            }
        });
    }

}
