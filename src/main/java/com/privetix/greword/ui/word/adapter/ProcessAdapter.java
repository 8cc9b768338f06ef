/*
 * Draws a progress path in which each row has eight slots, the RelativeLayout children of
 * item_container, and each slot can show one day entry from the row's ProcessBean list. Rows at
 * any layout position other than 1, and rows with more than three entries, fill the slots in
 * reverse order. The row at position 1 with at most three entries uses only the first three slots.
 * updateStatus finds a slot's head and body parts by child index and styles them by process code,
 * and taps on those parts go to the IDayClick set through setDayClick.
 */
package com.privetix.greword.ui.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.word.ProcessBean;
import com.privetix.factory.data.word.ProcessItemBean;
import com.privetix.factory.sp.Account;
import com.privetix.greword.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProcessAdapter extends BaseQuickAdapter<ProcessItemBean, BaseViewHolder> {

    public ProcessAdapter() {
        super(R.layout.item_canvas_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessItemBean item) {
        RelativeLayout rlContainer1 = helper.getView(R.id.rl_container_1);
        RelativeLayout rlContainer2 = helper.getView(R.id.rl_container_2);
        RelativeLayout rlContainer3 = helper.getView(R.id.rl_container_3);
        RelativeLayout rlContainer4 = helper.getView(R.id.rl_container_4);
        RelativeLayout rlContainer5 = helper.getView(R.id.rl_container_5);
        RelativeLayout rlContainer6 = helper.getView(R.id.rl_container_6);
        RelativeLayout rlContainer7 = helper.getView(R.id.rl_container_7);
        RelativeLayout rlContainer8 = helper.getView(R.id.rl_container_8);
        LinearLayout itemContainer = helper.getView(R.id.item_container);
        // For example, at layout position 1 a list of 3 entries takes the else branch and a list
        // of 4 takes this one; every other position always takes this branch.
        if ((item.getList() != null && item.getList().size() > 3) || helper.getLayoutPosition() != 1) {
            // Assumes item_container has at least eight children, each a RelativeLayout and in
            // slot order.
            for (int i = 0; i < 8; i++) {
                RelativeLayout rlContainer = (RelativeLayout) itemContainer.getChildAt(i);
                // Child i shows entry 7 - i, so entry 0 lands in the last child. With 5 entries,
                // children 3 to 7 show entries 4 to 0 and children 0 to 2 are hidden. A row with
                // no list hides all eight.
                int index = 7 - i;
                if (item.getList() != null && index < item.getList().size()) {
                    // This only makes the slot visible; updateStatus then sets its head and body
                    // for the entry.
                    shownNormalBg(rlContainer);
                    updateStatus(item.getList().get(index), rlContainer);
                } else {
                    hideBg(rlContainer);
                }
            }

        } else {
            List<ProcessBean> list = item.getList();
            if (list == null) return;
            // Only slots 1 to 3 belong to this layout; a recycled row may still show 4 to 8.
            hideBg(rlContainer4);
            hideBg(rlContainer5);
            hideBg(rlContainer6);
            hideBg(rlContainer7);
            hideBg(rlContainer8);
            // Reads indexes 0 to 2 without checking, so this branch needs at least three entries
            // in the list.
            for (int i = 0; i < 3; i++) {
                ProcessBean bean = list.get(i);
                // An empty entry blanks its own slot and the later ones among the first three, and
                // later non-empty entries then fill their slots again. With entries [full, empty,
                // full], slot 1 is filled, slots 2 and 3 are blanked at i = 1, and slot 3 is
                // filled again at i = 2.
                if (bean.isEmpty()) {
                    if (i == 0) {
                        showBg(rlContainer1);
                        showBg(rlContainer2);
                        showBg(rlContainer3);
                    } else if (i == 1) {
                        showBg(rlContainer2);
                        showBg(rlContainer3);
                    } else if (i == 2) {
                        showBg(rlContainer3);
                    } else {
                        hideBg(rlContainer4);
                        hideBg(rlContainer5);
                        hideBg(rlContainer6);
                        hideBg(rlContainer7);
                        hideBg(rlContainer8);
                    }
                } else {
                    LogUtil.logI("ProcessAdapter", item.getList().size() + "=i=" + i);
                    if (i == 0) {
                        updateStatus(bean, rlContainer1);
                    } else if (i == 1) {
                        updateStatus(bean, rlContainer2);
                    } else if (i == 2) {
                        updateStatus(bean, rlContainer3);
                    } else {
                        hideBg(rlContainer4);
                        hideBg(rlContainer5);
                        hideBg(rlContainer6);
                        hideBg(rlContainer7);
                        hideBg(rlContainer8);
                    }
                }
            }
        }

    }

    /**
     * Only sets visibility; the slot's content comes from updateStatus.
     */
    private void shownNormalBg(RelativeLayout rl_bg) {

        rl_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Expects this slot shape: child 0 is a head LinearLayout and child 1 a body LinearLayout,
     * each holding two RelativeLayout containers. The body container holds rlBg, with the lock
     * image at child 1, and llCenter, with the title and subtitle TextViews.
     */
    private void updateStatus(final ProcessBean bean, final RelativeLayout rl_bg) {

        final boolean showHead = bean.isShowHead();
        LinearLayout llHead = (LinearLayout) rl_bg.getChildAt(0);
        RelativeLayout headContainer1 = (RelativeLayout) llHead.getChildAt(0);
        RelativeLayout headContainer2 = (RelativeLayout) llHead.getChildAt(1);
        CircleImageView headImage;
        // Uses the first head container if it has any children, and otherwise the second; the body
        // below is chosen the same way.
        if (headContainer1.getChildCount() > 0) {
            headImage = getCirImageView(headContainer1);
        } else {
            headImage = getCirImageView(headContainer2);
        }
        // The avatar is the logged-in user's image from Account, loaded only for entries that show
        // the head; other entries leave the image as it was.
        if (bean.isShowHead()) {
            GlideUtil.load("https://study.example" +Account.getUser().getImage(), headImage);
        }

        LinearLayout llBody = (LinearLayout) rl_bg.getChildAt(1);
        RelativeLayout bodyContainer1 = (RelativeLayout) llBody.getChildAt(0);
        RelativeLayout bodyContainer2 = (RelativeLayout) llBody.getChildAt(1);
        RelativeLayout rlBg;
        LinearLayout llCenter;
        if (bodyContainer1.getChildCount() > 0) {
            rlBg = (RelativeLayout) bodyContainer1.getChildAt(0);
            llCenter = (LinearLayout) bodyContainer1.getChildAt(1);
        } else {
            rlBg = (RelativeLayout) bodyContainer2.getChildAt(0);
            llCenter = (LinearLayout) bodyContainer2.getChildAt(1);
        }
        ImageView lock = (ImageView) rlBg.getChildAt(1);
        TextView title = (TextView) llCenter.getChildAt(0);
        TextView subTitle = (TextView) llCenter.getChildAt(1);
        if (showHead) {
            llHead.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the head's layout space, unlike the GONE used for code -1.
            llHead.setVisibility(View.INVISIBLE);
        }
        // A recycled slot may have hidden its body for code -1 or an empty entry.
        llBody.setVisibility(View.VISIBLE);
        // Code -1 hides the slot's content, 0 and 3 show the lock area with different images, 1
        // shows "DAY" with the entry's position, 4 shows 已领取, and any other code shows 未领取.
        switch (bean.getProcessCode()) {
            case -1:
                llHead.setVisibility(View.GONE);
                llBody.setVisibility(View.GONE);
                // Returns before the listeners below are set, so hidden entries get no new click
                // handlers.
                return;
            case 0:
                rlBg.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.GONE);
                lock.setImageResource(R.drawable.suo);
                break;
            case 1:
                rlBg.setVisibility(View.GONE);
                llCenter.setVisibility(View.VISIBLE);
                title.setText("DAY");
                // Clears the background a recycled title may still have from code 4 or the default
                // case.
                title.setBackground(null);
                subTitle.setText(bean.getPosition() + "");

                break;
            case 3:
                rlBg.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.GONE);
                lock.setImageResource(R.drawable.leidou);
                break;
            case 4:
                rlBg.setVisibility(View.GONE);
                llCenter.setVisibility(View.VISIBLE);
                // Removes any text left by a recycled code 1 slot, so only the background image
                // shows.
                title.setText("");
                title.setBackgroundResource(R.drawable.leidou);
                subTitle.setText("已领取");
                break;
            default:
                rlBg.setVisibility(View.GONE);
                llCenter.setVisibility(View.VISIBLE);
                title.setText("");
                title.setBackgroundResource(R.drawable.leidou);
                subTitle.setText("未领取");
                break;
        }
        // Listeners are reset on every bind so that taps report the bean now shown; both the lock
        // area and the centre report the same bean, and a tap does nothing while no callback is
        // set.
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick != null) {
                    dayClick.onClick(bean);
                }
            }
        });

        llCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick != null) {
                    dayClick.onClick(bean);
                }
            }
        });
    }

    /**
     * Walks the head container's child 0, then that view's child 0, then its child 0, which must
     * be the CircleImageView; changing the nesting in the layout breaks these casts.
     */
    private CircleImageView getCirImageView(RelativeLayout headContainer1) {
        return (CircleImageView) ((RelativeLayout) ((RelativeLayout) headContainer1.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Leaves an empty placeholder: the slot stays visible and keeps its space, but its head and
     * body are gone.
     */
    private void showBg(RelativeLayout rl_bg) {
        LinearLayout llHead = (LinearLayout) rl_bg.getChildAt(0);
        LinearLayout llBody = (LinearLayout) rl_bg.getChildAt(1);

        llHead.setVisibility(View.GONE);
        llBody.setVisibility(View.GONE);
        rl_bg.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the slot from the layout entirely, unlike showBg.
     */
    private void hideBg(RelativeLayout rl_bg) {
        rl_bg.setVisibility(View.GONE);
    }


    /**
     * Receives day taps; it stays null until setDayClick is called.
     */
    private IDayClick dayClick;

    public void setDayClick(IDayClick dayClick) {
        this.dayClick = dayClick;
    }

    /**
     * Receives the ProcessBean of the tapped slot.
     */
    public interface IDayClick {
        void onClick(ProcessBean bean);
    }
}
