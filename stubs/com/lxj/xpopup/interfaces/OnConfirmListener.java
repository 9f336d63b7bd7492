// Stand-in for XPopup (not served here): the confirm-button callback of a confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
