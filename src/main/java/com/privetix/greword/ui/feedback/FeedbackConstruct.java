/*
 * MVP contract between FeedbackActivity as the View and FeedbackPersenter as the Presenter. The
 * presenter uploads images, watches the content text and submits the form, and the view reacts to
 * text changes, upload results and the submission result.
 */
package com.privetix.greword.ui.feedback;

import android.content.Context;
import android.widget.EditText;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.FeedbackSubParam;

import java.util.List;

public interface FeedbackConstruct {

    interface Presenter extends  BaseContract.Presenter{
        /**
         * The context is used to compress each image before upload.
         */
        void uploadImage(List<String> imageLocalPath, Context context);

        void setInputListener(EditText editText);

        void subSuggestion(FeedbackSubParam feedbackSubParam);
    }

    interface View extends BaseContract.View<Presenter>{
        void showInputContent();

        void showUploadPicResult(List<String> imageOnlinePath);

        void showSubResult(String message);
    }
}
