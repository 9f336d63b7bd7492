/*
 * Gives each tab the same binding and view-model set-up as BaseActivity, split over the fragment
 * lifecycle. The binding comes from onCreateView, and the view model comes from the shared generic
 * lookup in onViewCreated. loadData waits for the first onResume, which keeps a tab from loading
 * before it is shown. The login helpers read the login that SystemConst keeps.
 */
package com.zendetor.job.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.bean.LoginBean;

/**
 * Base of every tab: creates the view binding and the view model, runs initData and setListener
 * when the view is made, and loadData on the first resume while isFirst is still set.
 */
public abstract class BaseFragment<VM extends ViewModel, VB extends ViewBinding> extends Fragment {

    protected VB binding;
    protected VM mViewModel;
    /**
     * Cleared on the first resume. A subclass that sets it back to true makes the next onResume
     * call loadData again.
     */
    protected boolean isFirst = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment itself, not to its host activity.
        mViewModel = new ViewModelProvider(this).get(BaseActivity.viewModelClass(getClass()));
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    protected abstract VB getViewBinding();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setListener() {
    }

    protected void loadData() {
    }

    protected boolean isLogin() {
        // Each call reads and parses the stored login again.
        return SystemConst.getLoginBean() != null;
    }

    protected boolean isPersonAccount() {
        LoginBean loginBean = SystemConst.getLoginBean();
        // False when logged out, and also for any type other than TYPE_PERSON.
        return loginBean != null && loginBean.getType() == LoginBean.TYPE_PERSON;
    }

    protected String getStringByUI(TextView view) {
        // Trims surrounding spaces, so "  abc " gives "abc".
        return view.getText().toString().trim();
    }
}
