/*
 * Builds the intent WeChat would send back to an app's entry activity, so tests can deliver
 * replies without WeChat installed. The reply's own fields go in through BaseResp.toBundle, next
 * to the message extras the OpenSDK reads when it accepts such an intent.
 */
package com.zendetor.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Plays WeChat: builds the callback intent WeChat sends to a WXEntryActivity.
 */
public final class WeChatHost {
    private static final String APP_PACKAGE = "com.tencent.mm";

    public static Intent callback(Context context, Class<?> entryActivity, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        Intent intent = new Intent(context, entryActivity);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_appPackage", APP_PACKAGE);
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_content", content);
        // The content, SDK version and package passed to this call must match the extras set
        // above, so a change to one of them has to be made in both places.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, APP_PACKAGE));
        return intent;
    }
}
