/*
 * Gives each screen a shared start-up sequence and one reusable loading dialog. onCreate builds
 * the subclass's binding and shows it. It then finds the view model class from the generic
 * arguments and gets it from ViewModelProvider before any hook runs. showLoading and cancelLoading
 * share the single dialog, and onDestroy dismisses it. OnCallback's defaults toast the server's
 * message on failure and a fixed network message on error.
 */
package com.zendetor.job.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every screen: creates the view binding and the view model, then runs the hooks
 * initData, setListener and loadData in that order.
 */
public abstract class BaseActivity<VM extends ViewModel, VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Set in onCreate before any hook runs, so subclasses may read it in initData and later.
     */
    public VB binding;
    public VM mViewModel;
    /**
     * Built on the first showLoading call and kept for the life of the screen.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // The view model is created after setContentView and before initData, so every hook can
        // rely on both binding and mViewModel.
        mViewModel = new ViewModelProvider(this).get(viewModelClass(getClass()));
        initData(savedInstanceState);
        setListener();
        loadData();
    }

    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> Class<VM> viewModelClass(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    protected abstract VB getViewBinding();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setListener() {
    }

    protected void loadData() {
    }

    public Context getContext() {
        return this;
    }

    public void skipIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void showLoading() {
        // Reuses the same dialog on later calls instead of stacking new ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            // Touching outside the dialog does not close it.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void cancelLoading() {
        // Does nothing if the dialog was never built or is already hidden, so a screen may call it
        // more than once.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a still-showing dialog along with the screen.
        cancelLoading();
        super.onDestroy();
    }

    /**
     * What a screen does with one result; see Resource.handler.
     */
    public class OnCallback<T> {

        public void onSuccess(T data) {
        }

        /**
         * The default ignores the code and shows only the server's message.
         */
        public void onFailure(String code, String msg) {
            ToastUtils.showShort(msg);
        }

        /**
         * The default ignores the throwable and shows one fixed message.
         */
        public void onError(Throwable throwable) {
            ToastUtils.showShort("网络异常，请稍后再试");
        }

        public void onCompleted() {
        }
    }
}
