/*
 * Tests the platform verification screen across accounts chosen by WeChat code. Statuses read 已核验
 * (verified) or 未核验 (not verified) in two colors, and the real-name description ends with the
 * masked phone. An account with no phone gets a toast and the screen closes. Verified rows hide
 * their children and ignore clicks. The unverified company row opens an Alipay page in
 * WebViewActivity behind a loading dialog. The real-name row opens RealNameAuthActivity, and the
 * statuses are reloaded when the screen comes back. Statuses arrive asynchronously, so each test
 * waits for the company status text it expects before asserting.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformVerificationActivityTest extends AppTest {

    @Test
    public void showsMaskedPhoneAndStatuses() throws Exception {
        login("any");
        PlatformVerificationActivity activity = Robolectric.buildActivity(PlatformVerificationActivity.class).setup().get();
        idleUntil(() -> "未核验".contentEquals(activity.binding.tvCompanyVerificationStatus.getText()));
        // Only the ending is checked: the phone is shown with its middle four digits masked,
        // keeping the first 3 and last 4 (138****5678).
        assertTrue(activity.binding.tvRealNameDes.getText().toString().endsWith("138****5678"));
        assertEquals("已核验", activity.binding.tvOnSiteVerificationStatus.getText().toString());
        assertStatus(activity, activity.binding.tvRealNameVerificationStatus, false);
        assertStatus(activity, activity.binding.tvOnSiteVerificationStatus, true);
        // Unverified rows keep their child views visible; the verified case below expects them
        // GONE.
        assertEquals(View.VISIBLE, activity.binding.rlCompanyVerificationChild.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.rlRealNameChild.getVisibility());
    }

    @Test
    public void noPhoneToastsAndCloses() throws Exception {
        login("nophone");
        PlatformVerificationActivity activity = Robolectric.buildActivity(PlatformVerificationActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        assertEquals("请先绑定手机号", latestToast());
    }

    @Test
    public void verifiedRowsShowVerifiedAndDoNothing() throws Exception {
        login("company");
        PlatformVerificationActivity activity = Robolectric.buildActivity(PlatformVerificationActivity.class).setup().get();
        idleUntil(() -> "已核验".contentEquals(activity.binding.tvCompanyVerificationStatus.getText()));
        assertStatus(activity, activity.binding.tvCompanyVerificationStatus, true);
        assertStatus(activity, activity.binding.tvRealNameVerificationStatus, true);
        assertEquals(View.GONE, activity.binding.rlCompanyVerificationChild.getVisibility());
        assertEquals(View.GONE, activity.binding.rlRealNameChild.getVisibility());
        // The latest dialog is captured so that an unchanged reference proves the clicks opened no
        // dialog, just as the null next intent proves no activity started.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.binding.rlCompanyVerification.performClick();
        activity.binding.rlRealName.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unverifiedCompanyRowOpensAlipayPageInWebView() throws Exception {
        login("any");
        PlatformVerificationActivity activity = Robolectric.buildActivity(PlatformVerificationActivity.class).setup().get();
        idleUntil(() -> "未核验".contentEquals(activity.binding.tvCompanyVerificationStatus.getText()));
        activity.binding.rlCompanyVerification.performClick();
        // The click first shows a loading dialog, which must be dismissed by the time the WebView
        // intent is started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // A one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes it from the queue.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        // apply_result is https://zmcert.example/apply?biz_no=<biz_no>; the biz_no (ZM1nnnn) is
        // unchanged by URL encoding, so it ends the doubly encoded URL.
        String prefix = "https://render.alipay.com/p/s/i/?scheme=" + URLEncoder.encode(
                "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode("https://zmcert.example/apply?biz_no="));
        String url = started[0].getStringExtra(WebViewActivity.EXTRA_URL);
        // The suffix must be ZM1 followed by four or more digits, such as ZM10001 or ZM112345; the
        // URL is printed as the failure message.
        assertTrue(url, url.startsWith(prefix) && url.substring(prefix.length()).matches("ZM1\\d{4,}"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void unverifiedRealNameRowOpensRealNameAuthAndStatusesReloadOnReturn() throws Exception {
        login("any");
        ActivityController<PlatformVerificationActivity> controller = Robolectric.buildActivity(PlatformVerificationActivity.class).setup();
        PlatformVerificationActivity activity = controller.get();
        AtomicInteger statusResults = new AtomicInteger();
        // Counting emissions of the status LiveData separates the initial load (1) from the reload
        // after returning (2).
        activity.mViewModel.getCompanyVerificationStatusLiveData().observeForever(r -> statusResults.incrementAndGet());
        idleUntil(() -> statusResults.get() == 1);

        activity.binding.rlRealName.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing EXTRA_FROM fail the check against 11.
        assertEquals(11, started.getIntExtra(RealNameAuthActivity.EXTRA_FROM, 0));

        // Takes the activity through stop and restart as on returning from RealNameAuthActivity.
        // The statuses must be fetched again, raising the count to 2. Real-name stays 未核验 because
        // that screen was never completed.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> statusResults.get() == 2);
        assertEquals("未核验", activity.binding.tvRealNameVerificationStatus.getText().toString());
    }

    private static void assertStatus(PlatformVerificationActivity activity, TextView status, boolean verified) {
        // Verified text must use color_00B389 and unverified color_FF6000; both text and color are
        // compared.
        assertEquals(verified ? "已核验" : "未核验", status.getText().toString());
        assertEquals(activity.getResources().getColor(verified ? R.color.color_00B389 : R.color.color_FF6000),
                status.getCurrentTextColor());
    }
}
