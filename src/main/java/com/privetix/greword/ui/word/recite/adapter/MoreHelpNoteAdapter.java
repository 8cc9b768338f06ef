/*
 * Lists user mnemonic notes with the author name, a formatted creation time, an avatar, the
 * content and a like counter, and lets the user toggle a like. A tap on the like view stores the
 * tapped row's item in a shared field and calls setLike. setLike sends the request and, when the
 * result reports success, adjusts that item's count and liked flag and redraws the list. The liked
 * flag sets the like view's selected state in convert, and the click handler reads that state back
 * to choose the request type.
 */
package com.privetix.greword.ui.word.recite.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.StringUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.recite.HelpNoteData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;


public class MoreHelpNoteAdapter extends BaseQuickAdapter<HelpNoteData.MnemonicBean, BaseViewHolder> {
    /**
     * Last tapped item. The click handler assigns it just before each setLike call, and setLike
     * captures it when its request starts.
     */
    HelpNoteData.MnemonicBean item;

    public MoreHelpNoteAdapter() {
        super(R.layout.item_more_help_note);
        // Child clicks reach the listener only for ids registered before the rows are created.
        addChildClickViewIds(R.id.tv_like);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_like:
                        {
                            MoreHelpNoteAdapter.this.item = getItem(i);
                            // Selected means the note is already liked, so type 1 is sent to
                            // remove the like; unselected sends 0 to add one.
                            if (view.isSelected()) {
                                setLike(MoreHelpNoteAdapter.this.item.getId(), 1);
                            } else {
                                setLike(MoreHelpNoteAdapter.this.item.getId(), 0);
                            }
                        }
                }
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HelpNoteData.MnemonicBean item) {
        helper.setText(R.id.tv_user_name, item.getNickname());
        // createTime must hold a numeric string, because Long.parseLong throws
        // NumberFormatException on anything else.
        helper.setText(R.id.tv_time, TimeUtil.longToString(Long.parseLong(item.getCreateTime()), "MM-dd HH:mm"));
        if (item.getIsFine() == 0) {
            helper.getView(R.id.tv_like).setSelected(false);
        } else {
            helper.getView(R.id.tv_like).setSelected(true);
        }
        helper.setText(R.id.tv_like, item.getFines());
        helper.setText(R.id.tv_help_notes_content, item.getContent());
        GlideUtil.load(item.getImage(), helper.getView(R.id.civ_portrait));
    }

    /**
     * likes
     */
    public void setLike(final String id, final int type) {
        // The local count and state change only when the result reports success. The callback
        // updates the item that was tapped for this request.
        final HelpNoteData.MnemonicBean item = this.item;
        HttpUtil.setHelpNoteLike(id, type)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        if (baseResult.isSuccess()) {
                            // Example: fines "5" with type 0 becomes "6" and isFine 1; with type 1
                            // it becomes "4" and isFine 0.
                            if (type == 0) {
                                item.setFines("" + (StringUtil.StringToInt(item.getFines()) + 1));
                                item.setIsFine(1);
                            } else {
                                item.setFines("" + (StringUtil.StringToInt(item.getFines()) - 1));
                                item.setIsFine(0);
                            }
                            // Rebinding every row reapplies the selected state from isFine, so the
                            // next tap on the same note sends the opposite type.
                            notifyDataSetChanged();

                        }
                    }
                });
    }
}
