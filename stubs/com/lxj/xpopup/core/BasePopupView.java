// Stand-in for XPopup (not served here): a popup view that inflates its layout into itself on
// first show and is displayed inside a real android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    /** Options set by XPopup.Builder (asCustom / asConfirm). */
    public static class PopupInfo {
        /** null means the default (true). */
        public Boolean dismissOnTouchOutside;
        /** Corner radius in px for popups that draw their own background; 0 = square. */
        public float borderRadius;
    }

    public final PopupInfo popupInfo = new PopupInfo();

    /** The popup's content root: the inflated layout root, or a view a subclass built in code. */
    protected View popupContentView;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show, after the layout has been inflated. */
    protected void onCreate() {
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (popupContentView == null && layoutId != 0) {
                popupContentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                addView(popupContentView);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                onDialogWindowCreated(window);
            }
        }
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside == null || popupInfo.dismissOnTouchOutside);
        dialog.show();
        return this;
    }

    /** Positions the dialog window; the default is centered and sized to the content. */
    protected void onDialogWindowCreated(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
