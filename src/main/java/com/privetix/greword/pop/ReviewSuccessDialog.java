/*
 * A dialog with one button whose text the caller supplies. The button only dismisses it, and the
 * dismiss listener finishes the host Activity. Closing the dialog in any way therefore also closes
 * the screen.
 */
package com.privetix.greword.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.greword.R;

/**
 * Shown when a review round is answered; closing it also closes the review screen.
 */
public class ReviewSuccessDialog extends Dialog {
    /**
     * Kept so the dismiss listener can finish it. Only an Activity context has any effect.
     */
    private final Context context;
    private final String buttonText;

    public ReviewSuccessDialog(Context context, String buttonText) {
        super(context);
        this.context = context;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_review_success);
        // Outside touches no longer close it, but the back key still cancels it. Cancelling
        // dismisses it and so also finishes the activity.
        setCanceledOnTouchOutside(false);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvSure.setText(buttonText);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A context that is not an Activity, such as a wrapper, passes this check as false
                // and nothing is finished.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
