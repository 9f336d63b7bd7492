/*
 * Drives the WeChat login flow under Robolectric, from the messages tab's logged-out panel into
 * LoginActivity and back. A simulated WeChat auth response is delivered to WXEntryActivity, and
 * the login result is handed back to MainActivity so the tab reloads its list. A second test
 * checks the failure path: a response without a code leaves the login screen open, shows an error
 * toast and stores no logged-in user.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.obrerio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.WeChatHost;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.FragmentMsgBinding;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class LoginTest extends AppTest {
    private ActivityController<MainActivity> main;
    private ActivityController<LoginActivity> login;

    @After
    public void close() {
        // Login is torn down before main; null entries are skipped because the second test never
        // builds main.
        for (ActivityController<?> controller : new ActivityController<?>[]{login, main}) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** WeChat answers the auth request: the callback reaches WXEntryActivity with this code. */
    static void playWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Only create() is run on the entry activity, and its intent carries the response built
        // above.
        Robolectric.buildActivity(WXEntryActivity.class,
                WeChatHost.callback(RuntimeEnvironment.getApplication(), WXEntryActivity.class, resp)).create();
    }

    @Test
    public void wechatLoginReloadsTheMessagesTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MsgFragment fragment = (MsgFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fl_main);
        FragmentMsgBinding view = FragmentMsgBinding.bind(fragment.requireView());
        assertEquals(View.VISIBLE, view.unlogin.getRoot().getVisibility());
        assertEquals("登录后查看消息", view.unlogin.tvLogin.getText().toString());
        assertEquals(View.GONE, view.srlMsg.getVisibility());

        view.unlogin.btLogin.performClick();
        // The login button starts LoginActivity for a result, so this same intent is later passed
        // back to receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup();
        login.get().binding.btWechatLogin.performClick();
        playWeChat("any");
        // The login completes asynchronously, so the test idles until LoginActivity is finishing
        // before it reads the result code.
        idleUntil(login.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
        assertEquals(1, SystemConst.getLoginBean().getId());

        // The OK result is delivered to MainActivity by hand with the intent it started; the tab
        // then reloads until its adapter holds the 20-row first page.
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
        idleUntil(() -> fragment.mMsgAdapter != null && fragment.mMsgAdapter.getData().size() == 20);
        assertEquals(View.GONE, view.unlogin.getRoot().getVisibility());
        assertEquals(View.VISIBLE, view.srlMsg.getVisibility());
    }

    @Test
    public void missingCodeKeepsTheLoginScreenOpen() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        // A null code makes authorization fail, so the test checks the retry toast, that the
        // screen stays open and that no login bean was stored.
        playWeChat(null);
        idle();
        assertEquals("微信授权失败，请重试", latestToast());
        assertFalse(login.get().isFinishing());
        assertNull(SystemConst.getLoginBean());
    }
}
