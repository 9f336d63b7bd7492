/*
 * Opens a chat screen. Both skipTo overloads build the same Intent through intent, which carries
 * the IM user id, job id, name, company name and face URL as string extras. The title bar then
 * shows the name extra.
 */
package com.zendetor.job.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zendetor.job.base.TitleActivity;

/** The chat with one IM user (part of the larger app); its title is the user's name. */
public class ChatActivity extends TitleActivity {
    public static final String EXTRA_IM_USER_ID = "im_user_id";
    public static final String EXTRA_JOB_ID = "job_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_COMPANY_NAME = "company_name";
    public static final String EXTRA_FACE_URL = "face_url";

    public static void skipTo(Activity activity, String imUserId, String jobId, String name, String companyName, String faceUrl) {
        activity.startActivity(intent(activity, imUserId, jobId, name, companyName, faceUrl));
    }

    /**
     * The fragment's context builds the intent, and the fragment starts it.
     */
    public static void skipTo(Fragment fragment, String imUserId, String jobId, String name, String companyName, String faceUrl) {
        fragment.startActivity(intent(fragment.getContext(), imUserId, jobId, name, companyName, faceUrl));
    }

    /**
     * The extras are keyed in one place so that both entry points stay in step with the EXTRA_
     * constants that readers use.
     */
    private static Intent intent(Context context, String imUserId, String jobId, String name, String companyName, String faceUrl) {
        return new Intent(context, ChatActivity.class)
                .putExtra(EXTRA_IM_USER_ID, imUserId)
                .putExtra(EXTRA_JOB_ID, jobId)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_COMPANY_NAME, companyName)
                .putExtra(EXTRA_FACE_URL, faceUrl);
    }

    @Override
    protected String getTitleText() {
        // Returns null when the caller put no name, because getStringExtra gives null for a
        // missing key.
        return getIntent().getStringExtra(EXTRA_NAME);
    }
}
