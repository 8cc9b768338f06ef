/*
 * Declares the confirm and cancel callbacks that a dialog invokes.
 */
package com.privetix.greword.listener

interface IDialogCallBack {
    fun onSure()
    fun onCancel()
}
