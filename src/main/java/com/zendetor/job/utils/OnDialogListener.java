package com.zendetor.job.utils;

/** A choice in one of DialogUtils' dialogs. */
public interface OnDialogListener {
    void onConfirm();
}
