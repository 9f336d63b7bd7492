package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted on LiveEventBus by the WeChat callback activity with the auth response's code.
 */
public class WechatRespEvent implements LiveEvent {
    private String code;

    public void setLoginSuccess(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
