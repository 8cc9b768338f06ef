/*
 * Shows one row per PackageCateBean, with the category's plan name as the title and a nested
 * three-column grid of the packs in that category. Tapping a pack opens WordPackageDetailActivity
 * with that pack's name, id and number, the category's plan id, and the flag true.
 */
package com.privetix.greword.ui.word.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.word.PackageCateBean;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.WordPackageDetailActivity;

public class ChoosePackAdapter extends BaseQuickAdapter<PackageCateBean,BaseViewHolder> {
    public ChoosePackAdapter() {
        super(R.layout.item_word_pack_layout_head);
    }
    @Override
    protected void convert(BaseViewHolder helper, PackageCateBean item) {
        helper.setText(R.id.itemTitle,item.getPlanName());
        // A new inner adapter and listener are made on every bind, so a recycled row never keeps
        // the pack list or click target of the category it showed before.
        RecyclerView packRecycler=   helper.getView(R.id.itemPackRv);
        ChoosePackItemAdapter itemAdapter=new ChoosePackItemAdapter();
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),3);
        packRecycler.setLayoutManager(gridLayoutManager);
        packRecycler.setAdapter(itemAdapter);
        itemAdapter.setList(item.getInfo());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
             // position indexes this row's own info list, because the listener captured the item
             // bound with it; for example, the third cell in a row passes info.get(2).
             WordPackageDetailActivity.show(getContext(),item.getInfo().get(position).getName(),
                     item.getInfo().get(position).getId(),item.getPlanId(),
                     item.getInfo().get(position).getNumber(),true);
            }
        });

    }
}
