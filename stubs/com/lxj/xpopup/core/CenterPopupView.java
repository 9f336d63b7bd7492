// Stand-in for XPopup (not served here): a popup whose dialog window is centered on the screen
// (BasePopupView's default placement).
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
