/*
 * Walks through the app's first run as a Robolectric test. It launches the activity the manifest
 * marks as launcher, clicks login, hands a WeChat auth reply to WXEntryActivity and waits until
 * the main screen shows its message list. After each step it draws the current activity's window
 * into a PNG. The order matters, because the message list appears only after LoginActivity's
 * result has been passed back to the launcher activity.
 */
package com.zendetor.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obrerio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendetor.job.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app from its launcher with the server stand-in running, logs in through WeChat (played
 * by WeChatHost) and saves a PNG of each screen it passes through into the folder named by the
 * system property start.screenshots. Not a test of the normal run (its name is outside surefire's
 * default includes): see README, "Starting the app".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        File dir = new File(System.getProperty("start.screenshots", "target/screenshots"));
        dir.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the package's launch intent, so the run follows
        // whichever activity the manifest declares rather than a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        save(main, new File(dir, "1-logged-out.png"));

        main.findViewById(R.id.bt_login).performClick();
        // Robolectric records the started LoginActivity instead of running it, so the test builds
        // that activity itself from the recorded intent.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        save(loginActivity, new File(dir, "2-login.png"));

        loginActivity.binding.btWechatLogin.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "any";
        // Creating WXEntryActivity with this intent delivers the auth reply the way WeChat would
        // after the user agrees, which sets off the server login.
        Robolectric.buildActivity(WXEntryActivity.class, WeChatHost.callback(context, WXEntryActivity.class, resp)).create();
        idleUntil(loginActivity::isFinishing);
        // Robolectric does not return activity results on its own, so the result code
        // LoginActivity set is handed to the launcher activity here.
        shadowOf(main).receiveResult(login.intent, shadowOf(loginActivity).getResultCode(), null);
        idleUntil(() -> main.findViewById(R.id.srl_msg).getVisibility() == View.VISIBLE);
        save(main, new File(dir, "3-messages.png"));
    }

    private static void save(Activity activity, File file) throws Exception {
        // Half a second of main-looper time lets pending layouts and image loads finish before
        // drawing. The bitmap then takes the decor view's laid-out size.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: saved " + file.getAbsolutePath());
    }
}
