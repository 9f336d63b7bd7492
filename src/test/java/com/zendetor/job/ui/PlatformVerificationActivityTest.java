package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendetor.job.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatformVerificationActivityTest extends AppTest {

    @Test
    public void showsMaskedPhoneAndStatuses() throws Exception {
        login("any");
        PlatformVerificationActivity activity = Robolectric.buildActivity(PlatformVerificationActivity.class).setup().get();
        idleUntil(() -> "未核验".contentEquals(activity.binding.tvCompanyVerificationStatus.getText()));
        assertTrue(activity.binding.tvRealNameDes.getText().toString().endsWith("138****5678"));
        assertEquals("已核验", activity.binding.tvOnSiteVerificationStatus.getText().toString());
    }

    @Test
    public void noPhoneToastsAndCloses() throws Exception {
        login("nophone");
        PlatformVerificationActivity activity = Robolectric.buildActivity(PlatformVerificationActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        assertEquals("请先绑定手机号", latestToast());
    }
}
