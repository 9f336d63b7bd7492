// Stand-in for XPopup (not served here): the cancel-button callback of a confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
