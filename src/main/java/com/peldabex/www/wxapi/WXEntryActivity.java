/*
 * Receives the results that the WeChat SDK hands back to the app. onCreate passes the launching
 * intent to the SDK, which calls onResp on this handler. An auth response becomes a
 * WechatRespEvent posted on LiveEventBus for whichever screen observes it, and the activity then
 * closes.
 */
package com.peldabex.www.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp authResp = (SendAuth.Resp) resp;
			// Only a granted auth carries a code; a cancel or denial posts none, which the login
			// screen shows as a failure.
			final String code = authResp.errCode == BaseResp.ErrCode.ERR_OK ? authResp.code : null;
			WechatRespEvent event = new WechatRespEvent();
			event.setLoginSuccess(code);
			LiveEventBus.get(WechatRespEvent.class).post(event);
		}
		// Every response, auth or not, ends the activity so it never lingers on screen; the
		// isFinishing check skips a second finish call.
		if (!isFinishing()){
			finish();
		}
	}
}
