/*
 * Checks the About screen: its title and version text, that the logo gets an image, and that the
 * terms and privacy rows each open WebViewActivity with their own address and title. It also
 * checks that the back arrow finishes the screen.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendetor.job.AppTest;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends AppTest {

    @Test
    public void showsVersionOpensTermsAndPrivacyAndCloses() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于", activity.binding.titleAboutUs.tvTitle.getText().toString());
        assertEquals("当前版本 1.0.0", activity.binding.tvAboutUsVer.getText().toString());
        // The logo is set asynchronously, so the test runs the main looper until a drawable
        // appears.
        idleUntil(() -> activity.binding.ivAboutUsLogo.getDrawable() != null);

        activity.binding.tvAboutUsTerms.performClick();
        // getNextStartedActivity removes the intent it returns, so the later privacy click is read
        // as the next one.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://id.recruit.example/seekwap/account/agreement?from=shanyan", terms.getStringExtra(WebViewActivity.EXTRA_URL));
        // Building WebViewActivity from the recorded intent checks that its title extra reaches
        // the web page's title bar.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("用户协议", web.binding.titleWebView.tvTitle.getText().toString());

        activity.binding.tvAboutUsPrivacy.performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://id.recruit.example/seekwap/account/privacypolicy?from=shanyan", privacy.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("隐私政策", privacy.getStringExtra(WebViewActivity.EXTRA_TITLE));

        activity.binding.titleAboutUs.ivLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
