/*
 * AlertDialog that, once created, inflates sign_add and writes the given amount text into its add
 * view between a plus sign and a fixed suffix.
 */
package com.privetix.greword.ui.sign;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privetix.greword.R;

public class AddLeidouDialog extends AlertDialog {
    private TextView add;
    private String content;

    /**
     * content is shown verbatim as the amount in onCreate; for example, "5" renders "+5雷豆".
     */
    public AddLeidouDialog(Context context, int themRsId,String content) {
        super(context,themRsId);
        this.content=content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before findViewById, or add would be null.
        setContentView(R.layout.sign_add);
        add=findViewById(R.id.add);
        add.setText("+"+content+"雷豆");
    }


}
