package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted on LiveEventBus to ask the main screen to open an in-app route. */
public class InnerJumpBean implements LiveEvent {
    private final String route;
    private final String arg;

    public InnerJumpBean(String route, String arg) {
        this.route = route;
        this.arg = arg;
    }

    public String getRoute() {
        return route;
    }
}
