/*
 * Each click flips the selected state of the ImageView held in the Ref, read at click time rather
 * than at construction.
 */
package com.privetix.greword.ui.privacy

import android.view.View
import android.widget.ImageView

import kotlin.jvm.internal.Ref

class PrivacyConvertClickListener(private val selectImageView: Ref.ObjectRef<*>) :
    View.OnClickListener {
    override fun onClick(view: View) {
        (selectImageView.element as ImageView).isSelected = !(selectImageView.element as ImageView).isSelected
    }
}
