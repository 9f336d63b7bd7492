package com.zendetor.job;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.IMHost;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.net.ApiClient;
import com.zendetor.job.net.BaseResponse;
import com.zendetor.job.utils.IMUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Base of the tests that run the app against the server stand-in on 127.0.0.1 (fresh seed per
 * test) and the in-memory IM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static AppServer sServer;

    @Before
    public void startServer() {
        if (sServer == null) {
            sServer = AppServer.start(AppServer.DEFAULT_PORT);
        }
        sServer.reset();
        IMHost.reset();
    }

    protected static void stopServer() {
        sServer.stop();
        sServer = null;
    }

    /** Logs in at the server as WeChat would with this code, and keeps the login as the app does. */
    protected static LoginBean login(String wechatCode) throws Exception {
        BaseResponse<LoginBean> response = ApiClient.api().wechatLogin(wechatCode).execute().body();
        SystemConst.setLoginBean(response.data);
        IMUtils.login(response.data);
        idle();
        return response.data;
    }

    /** The text of the latest toast, plain or drawn in its own view (ToastUtils). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : findText(toast.getView());
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
