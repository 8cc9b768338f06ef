/*
 * Declares three no-argument callbacks that an implementer receives: clickTrue, clickFalse and
 * clickBrowser.
 */
package com.privetix.greword.ui.privacy;

public interface DialogClickListener {


    void clickTrue();

    void clickFalse();

    void clickBrowser();


}
