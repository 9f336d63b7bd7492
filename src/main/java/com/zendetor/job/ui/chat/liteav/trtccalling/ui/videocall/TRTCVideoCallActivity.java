package com.zendetor.job.ui.chat.liteav.trtccalling.ui.videocall;

import android.app.Activity;

/** The video call screen of the larger app; this part only compares against its class. */
public class TRTCVideoCallActivity extends Activity {
}
