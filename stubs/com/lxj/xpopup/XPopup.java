// Stand-in for XPopup (not served here): the builder that applies popup options and creates
// confirm or custom popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private Boolean dismissOnTouchOutside;
        private float borderRadius;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder borderRadius(float borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content, cancelBtnText, confirmBtnText,
                    confirmListener, cancelListener, isHideCancel);
            asCustom(popup);
            return popup;
        }

        /**
         * Only the two options this builder keeps are copied onto the popup, while the library's
         * builder carries many more options.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.popupInfo.borderRadius = borderRadius;
            return popupView;
        }
    }
}
