/*
 * Checks that WXEntryActivity, given a reply intent built by WeChatHost, posts a WechatRespEvent
 * with the code only for an auth reply, and finishes itself for both kinds of reply.
 */
package com.zendetor.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obrerio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zendetor.job.bean.event.WechatRespEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final List<WechatRespEvent> posted = new ArrayList<>();

    private Activity deliver(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        // The observer is attached before the activity is created, so the event posted while the
        // intent is handled is caught. Idling the looper afterwards delivers it before the asserts
        // run.
        LiveEventBus.get(WechatRespEvent.class).observeForever(posted::add);
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatHost.callback(RuntimeEnvironment.getApplication(), WXEntryActivity.class, resp)).create().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void authResponsePostsItsCodeAndCloses() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-42";
        Activity activity = deliver(resp);
        assertEquals(1, posted.size());
        assertEquals("wx-code-42", posted.get(0).getCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherResponseOnlyCloses() {
        // A share reply carries no code, so nothing is posted, but the screen still closes.
        Activity activity = deliver(new SendMessageToWX.Resp());
        assertTrue(posted.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
