/*
 * Grid adapter for feedback images, whose items are local file paths. An empty string is a
 * placeholder drawn as the add-image button. Taps go to OnSelectImageListener with a flag saying
 * whether the add button was tapped. The delete icon removes an image and appends a placeholder if
 * none is left.
 */
package com.privetix.greword.ui.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.greword.R;

import java.io.File;

public class ImageAdapter extends QuikRecyclerAdapter<String> {
    private OnSelectImageListener onSelectImageListener;

    public ImageAdapter() {
        super(R.layout.item_sub_posts_img);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.post_remark_iv);
        // A non-empty item is a real image: the delete icon is shown and the file is loaded with
        // Glide.
        if (!TextUtils.isEmpty(item)) {
            helper.getView(R.id.iv_cancle).setVisibility(View.VISIBLE);
            File imgFile = new File(item);
            Glide.with(getContext()).load(imgFile).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectImageListener != null) {
                        // isAdd is false for taps on a real image.
                        onSelectImageListener.onSelect(v, helper.getAdapterPosition(), false);
                    }
                }
            });
            helper.getView(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed straight from getData(), and then the whole list is
                    // redrawn.
                    getData().remove(helper.getAdapterPosition());
                    // Checks whether any placeholder is left, and appends one if not, so the add
                    // button reappears: removing a from [a, b, ""] leaves [b, ""] and adds
                    // nothing.
                    Boolean flag = false;
                    for (String s : getData()) {
                        if (TextUtils.isEmpty(s)){
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        getData().add(new String());
                    }
                    ImageAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            helper.getView(R.id.iv_cancle).setVisibility(View.GONE);
            // Placeholder row: the delete icon is hidden and the add-picture drawable is shown.
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_choose_pic));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectImageListener != null){
                        onSelectImageListener.onSelect(v, helper.getAdapterPosition(), true);
                    }
                }
            });
        }
    }


    public void setOnSelectImageListener(OnSelectImageListener onSelectImageListener) {
        this.onSelectImageListener = onSelectImageListener;
    }

    public interface  OnSelectImageListener{
        void onSelect(View v, int adapterPosition, boolean isAdd);
    }

}
