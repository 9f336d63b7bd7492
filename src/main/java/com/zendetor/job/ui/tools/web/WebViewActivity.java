/*
 * Loads a URL passed in the starting Intent into a WebView, and the back arrow closes the screen.
 * skipTo packs url, title and a show-title flag as extras, and initData reads them back.
 */
package com.zendetor.job.ui.tools.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityWebViewBinding;
import com.zendetor.job.ui.MainViewModel;

/** Shows a web page under the shared title bar. */
public class WebViewActivity extends BaseActivity<MainViewModel, ActivityWebViewBinding> {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_TITLE = "show_title";

    /** showTitle: whether the title bar shows the given title. */
    public static void skipTo(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing flag defaults to true, so an Intent with only a title still shows it; when the
        // flag is false, the title view keeps the text from its layout.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true)) {
            binding.titleWebView.tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        }
        // Turned on before loadUrl so that scripts run from the page's first load.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void setListener() {
        binding.titleWebView.ivLeft.setOnClickListener(v -> finish());
    }
}
