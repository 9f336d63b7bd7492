package com.zendetor.job.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * A list of rows of any bean type, each drawn by the binder registered for its class; it can
 * load more at its end.
 */
public class BinderAdapter extends BaseBinderAdapter implements LoadMoreModule {
}
