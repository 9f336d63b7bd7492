package com.zendetor.job.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.luck.picture.lib.entity.LocalMedia

/**
 * The app's common dialogs.
 */
object DialogUtils {

    /** A message with 确定 (runs onConfirm) and 取消. */
    fun showMessage(context: Context, title: String, msg: String, onConfirm: OnDialogListener) {
        showMessage(context, title, msg, "确定", "取消", onConfirm, null)
    }

    /** A message with a confirm and a cancel button; each runs its listener, if any. */
    fun showMessage(
        context: Context, title: String, msg: String?, confirmText: String, cancelText: String,
        onConfirm: OnDialogListener?, onCancel: OnDialogListener?
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(confirmText) { _, _ -> onConfirm?.onConfirm() }
            .setNegativeButton(cancelText) { _, _ -> onCancel?.onConfirm() }
            .show()
    }

    /**
     * Previews the images full screen, starting at position; a tap shows the next one, and a
     * tap on the last closes the preview.
     */
    fun showImageList(context: Context, position: Int, list: ArrayList<LocalMedia>) {
        if (position !in list.indices) {
            return
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(context)
        var index = position
        val showIndex = {
            imageView.contentDescription = list[index].path
            ImgUtils.load(context, list[index].path, imageView)
        }
        showIndex()
        imageView.setOnClickListener {
            if (index == list.size - 1) {
                dialog.dismiss()
            } else {
                index++
                showIndex()
            }
        }
        dialog.setContentView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.show()
    }
}
