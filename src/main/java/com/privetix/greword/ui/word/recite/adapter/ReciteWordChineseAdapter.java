/*
 * Shows the Chinese meanings of a word as lettered choices and, once setShowCorrect(true) is
 * applied, colors them by the answer. Each row's letter comes from getCharacter with the row's
 * adapter position. Its dot background and text color come from the item's chosen and correct
 * flags. The flag is read only while binding, so the colors change only after the caller refreshes
 * the list.
 */
package com.privetix.greword.ui.word.recite.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.factory.data.recite.ChineseWordMeanBean;
import com.privetix.greword.R;


public class ReciteWordChineseAdapter extends BaseQuickAdapter<ChineseWordMeanBean, BaseViewHolder> {
    private boolean isShowCorrect;
    public ReciteWordChineseAdapter() {
        super(R.layout.item_chinese_word_mean_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ChineseWordMeanBean item) {
        // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, and getCharacter
        // then gives an empty label.
        int position = helper.getAdapterPosition();
        TextView tvIndex = helper.getView(R.id.tv_index);
        String character = getCharacter(position);
        tvIndex.setText(character);
        helper.setText(com.privetix.common.R.id.tv_content, HtmlUtil.replaceSpace(item.getContent()));
        TextView tvContent =  helper.getView(com.privetix.common.R.id.tv_content);
        // When results are shown: chosen and correct is green, chosen and wrong is red, an
        // unchosen correct option is also green so the right answer is revealed, and any other
        // option is grey.
        if (isShowCorrect){
            if (item.isChoosed()&&item.isCorrect()){
                tvIndex.setBackground(getContext().getResources().getDrawable(R.drawable.shape_green_point_bg));
                tvContent.setTextColor(getContext().getResources().getColor(R.color.bg_green_btn_color));
            }else if (item.isChoosed()&&!item.isCorrect()){
                tvIndex.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_point_bg));
                tvContent.setTextColor(getContext().getResources().getColor(R.color.point_red));
            }else {
                if (item.isCorrect()){
                    tvIndex.setBackground(getContext().getResources().getDrawable(R.drawable.shape_green_point_bg));
                    tvContent.setTextColor(getContext().getResources().getColor(R.color.bg_green_btn_color));
                }else {
                    tvIndex.setBackground(getContext().getResources().getDrawable(R.drawable.shape_grey_point_bg));
                    tvContent.setTextColor(getContext().getResources().getColor(R.color.point_grey));
                }
            }
        }else {
            // Before results are shown, every option gets the same grey dot and dark text whatever
            // its flags.
            tvIndex.setBackground(getContext().getResources().getDrawable(R.drawable.shape_grey_point_bg));
            tvContent.setTextColor(getContext().getResources().getColor(R.color.font_dark_dark));
        }

    }
    public void setShowCorrect(boolean showCorrect){
        isShowCorrect = showCorrect;
    }
    /**
     * Maps positions 0 to 8 to the letters A to I; for example, index 3 gives "D". Any other index
     * returns an empty string, so a tenth option shows no letter.
     */
    public String getCharacter(int index) {
        String param = "";
        switch (index) {
            case 0:
                param = "A";

                break;
            case 1:
                param = "B";

                break;
            case 2:
                param = "C";
                break;
            case 3:
                param = "D";
                break;
            case 4:
                param = "E";
                break;
            case 5:
                param = "F";
                break;
            case 6:
                param = "G";
                break;
            case 7:
                param = "H";
                break;
            case 8:
                param = "I";
                break;
            default:
                break;
        }
        return param;
    }
}
