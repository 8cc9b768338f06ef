/*
 * Lists the user's word packs as cards of item type 0, plus rows of type 1 that are only inflated
 * from their layout and get no binding. On a pack card, selectIndex highlights one position and
 * shows its study marker, and showDelete shows or hides the delete view on every card at once.
 * Both setters redraw all rows, because each card's look depends on this shared adapter state
 * rather than on its own data.
 */
package com.privetix.greword.ui.word.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.greword.R;

import java.util.List;

public class PlanPackageAdapter extends BaseMultiItemQuickAdapter<MyWordPackageData.PackData, BaseViewHolder> {

    /**
     * Adapter position of the highlighted card; it starts at 0, so the first row is selected until
     * setSelectIndex is called. A value matching no card highlights none.
     */
    private int selectIndex = 0;
    private boolean showDelete = false;

    public PlanPackageAdapter(List<MyWordPackageData.PackData>  data) {
        super(data);
        // The numbers must match what PackData.getItemType returns; only type 0 gets any binding
        // in convert.
        addItemType(0, R.layout.item_word_bag);
        addItemType(1, R.layout.item_add_pack);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // Done as a full refresh because every visible card's delete view depends on this one
        // flag.
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,MyWordPackageData.PackData packData) {
        if (packData.getItemType() == 0) {
            ImageView iv_image = baseViewHolder.getView(com.privetix.common.R.id.iv_image);
            ConstraintLayout rlContainer = baseViewHolder.getView(R.id.rl_container);
            GlideUtil.load("https://vocab.example" + packData.getImage(), iv_image);
            // Compared against the holder's current position, so after setSelectIndex(2) and the
            // refresh only the third row is selected and shows study.
            rlContainer.setSelected(selectIndex == baseViewHolder.getAdapterPosition());
            baseViewHolder.setVisible(R.id.study, selectIndex == baseViewHolder.getAdapterPosition());
            baseViewHolder.setVisible(R.id.tv_delete, showDelete);
            // Shows learned over total in brackets; for example, 12 of 300 words gives "(12/300)".
            baseViewHolder.setText(R.id.tv_number, String.format("(%s/%s)", packData.getUserWords(), packData.getTotal()));
        }
    }
}
