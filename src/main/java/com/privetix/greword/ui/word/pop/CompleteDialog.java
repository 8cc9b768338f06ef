/*
 * Shows a completion dialog with a cancel button and a keep button. Cancel only closes the dialog.
 * Keep calls the DialogClickListener and leaves the dialog open, so any closing or navigation is
 * up to that listener. Tapping outside does not dismiss it.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privetix.greword.R;
import com.privetix.greword.listener.DialogClickListener;

public class CompleteDialog extends AlertDialog {

    private TextView cancel;
    private TextView keep;
    private DialogClickListener dialogClickListener;


    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public CompleteDialog(Context context) {
        super(context);
    }

    public CompleteDialog(Context context, String content) {
        super(context);

    }

    public CompleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CompleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom layout replaces the AlertDialog content, and the two buttons are looked up in
        // it right after.
        setContentView(R.layout.dialog_word_complete);
        setCanceledOnTouchOutside(false);


        keep = findViewById(R.id.keep);
        cancel = findViewById(R.id.cancel);
        // Cancel closes the dialog without notifying the listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setDialogClickListener must be called before the user can tap keep, because the
                // listener is called here without a null check.
                dialogClickListener.clickTrue();
            }
        });

    }
}
