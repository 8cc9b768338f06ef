/*
 * Binds each PackageDetailsData.Word to an item_word row by filling its word, UK phonetic and
 * translation text views.
 */
package com.privetix.greword.ui.word.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.PackageDetailsData
import com.privetix.greword.R

/**
 * 单词适配器
 */
class WordAdapter : QuikRecyclerAdapter<PackageDetailsData.Word>(R.layout.item_word) {
    /**
     * Runs once per bound row and copies the three fields into the views as they are, with no
     * formatting or null handling of its own.
     */
    override fun convert(holder: BaseViewHolder, item: PackageDetailsData.Word) {
        holder.setText(R.id.word, item.word)
        holder.setText(R.id.phonetic_uk, item.phonetic_uk)
        holder.setText(R.id.translate, item.translate)
    }
}
