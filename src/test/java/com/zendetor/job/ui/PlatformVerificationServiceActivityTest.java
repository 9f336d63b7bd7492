/*
 * Checks, with no login, that the platform verification service screen shows the title 平台核验服务 and
 * that its back arrow (ivLeft) finishes the activity.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendetor.job.AppTest;
import com.zendetor.job.ui.person.job.details.PlatformVerificationServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatformVerificationServiceActivityTest extends AppTest {

    @Test
    public void showsTitleAndBackCloses() {
        PlatformVerificationServiceActivity activity = Robolectric.buildActivity(PlatformVerificationServiceActivity.class).setup().get();
        assertEquals("平台核验服务", activity.binding.titlePlatformVerificationService.tvTitle.getText().toString());
        activity.binding.titlePlatformVerificationService.ivLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
