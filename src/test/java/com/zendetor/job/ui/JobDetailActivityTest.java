/*
 * Drives JobDetailActivity against the server that AppTest starts. It covers showing job 101 with
 * its similar jobs and ads, applying, and the prompts that follow from the resume state of the
 * account chosen by the login code. It also covers chat, calls with plain or privacy numbers, the
 * star, and the style-3 bottom bar. Most tests log in, open a job through open(), then click and
 * wait with idleUntil, because server replies arrive on the main looper. The After method sets the
 * job detail style back to 1, since it lives in the shared config.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.ItemPositionBinding;
import com.zendetor.job.databinding.JobDetailBottomBinding;
import com.zendetor.job.ui.chat.ChatActivity;
import com.zendetor.job.widget.ad.AdView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class JobDetailActivityTest extends AppTest {

    @After
    public void resetStyle() {
        SystemConst.getConfig().getSystem_app_layout().setJob_detail_style(1);
    }

    /** Opens the job as the app does (skipTo) and waits for the similar jobs, which end the loading. */
    private static JobDetailActivity open(int id) throws Exception {
        // A plain host activity only records the intent that skipTo starts. Building the detail
        // screen from that intent tests skipTo's extras as well.
        Activity host = Robolectric.setupActivity(Activity.class);
        JobDetailActivity.skipTo(host, id);
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The adapter holds a header at position 0 and a footer at the end, so more than 2 items
        // means at least one similar job has arrived.
        idleUntil(() -> activity.binding.rvJobDetail.getAdapter().getItemCount() > 2);
        return activity;
    }

    private static AlertDialog latestDialog() {
        // This is null when no alert dialog has been shown since the last ShadowAlertDialog.reset.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsJobAndApplies() throws Exception {
        login("any");
        JobDetailActivity activity = open(101);
        assertEquals("Java开发工程师", activity.mHeaderJobDetailBinding.tvJobName.getText().toString());
        assertEquals("10-15K", activity.mHeaderJobDetailBinding.tvJobSalary.getText().toString());
        RecyclerView rv = activity.binding.rvJobDetail;
        List<String> similar = new ArrayList<>();
        // Each similar job is bound by hand through the adapter, since rows outside the test
        // window may never be laid out.
        for (int position = 1; position < rv.getAdapter().getItemCount() - 1; position++) {
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
            rv.getAdapter().bindViewHolder(holder, position);
            similar.add(ItemPositionBinding.bind(holder.itemView).tvTitle.getText().toString());
        }
        assertEquals(List.of("产品经理", "仓库管理员"), similar);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading
        // The header ad loads after the job, so the test waits for it; the footer ad is checked
        // once the header ad is visible.
        idleUntil(() -> activity.mHeaderJobDetailBinding.ad.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.mFooterJobDetailBinding.ad.getVisibility());
        Button apply = activity.binding.bottomJobDetail.btJobBottom;
        assertEquals("申请职位", apply.getText().toString());

        apply.performClick();
        idleUntil(() -> "已申请".contentEquals(apply.getText()));
        // After a successful apply, the button shows 已申请 and stops taking clicks, and the screen
        // sets RESULT_OK for its opener.
        assertFalse(apply.isEnabled());
        assertEquals("投递成功", latestToast().trim());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void closedResumeNeitherAppliesNorChats() throws Exception {
        // Logging in with the code closed gives an account whose resume is closed, so apply and
        // chat bring up a dialog instead of going on.
        login("closed");
        // a job the server does not know: with no job loaded, apply and chat do nothing
        JobDetailActivity unknown = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra(JobDetailActivity.EXTRA_ID, 999)).setup().get();
        idleUntil(() -> "职位不存在".equals(latestToast()));
        unknown.binding.bottomJobDetail.btJobBottom.performClick();
        unknown.binding.bottomJobDetail.cslChat.performClick();
        idle();
        // With no job loaded, neither button shows a dialog or starts a screen.
        assertNull(latestDialog());
        assertNull(shadowOf(unknown).getNextStartedActivity());

        JobDetailActivity activity = open(101);
        activity.binding.bottomJobDetail.btJobBottom.performClick();
        idleUntil(() -> latestDialog() != null);
        assertEquals("请更改简历状态后投递", shadowOf(latestDialog()).getMessage().toString());
        activity.binding.bottomJobDetail.cslChat.performClick();
        // Chat shows its own wording, so the test waits until the latest dialog carries it.
        idleUntil(() -> "请更改简历状态后再试".equals(shadowOf(latestDialog()).getMessage().toString()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused apply leaves the button as it was.
        assertEquals("申请职位", activity.binding.bottomJobDetail.btJobBottom.getText().toString());
    }

    @Test
    public void refreshPromptAppliesWithEitherButton() throws Exception {
        login("refresh");
        // Each button is tried on a different job, 101 for 取消 and 103 for 去刷新, because a job
        // already applied for cannot be applied for again.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            JobDetailActivity activity = open(button == AlertDialog.BUTTON_NEGATIVE ? 101 : 103);
            // Clearing earlier dialogs means the wait below ends only on the prompt this click
            // brings up.
            ShadowAlertDialog.reset();
            activity.binding.bottomJobDetail.btJobBottom.performClick();
            idleUntil(() -> latestDialog() != null);
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE ? "取消" : "去刷新", latestDialog().getButton(button).getText().toString());
            latestDialog().getButton(button).performClick();
            idleUntil(() -> "已申请".contentEquals(activity.binding.bottomJobDetail.btJobBottom.getText()));
        }
        // 去刷新 refreshed the resume: the next apply goes through without the prompt
        JobDetailActivity activity = open(102);
        ShadowAlertDialog.reset();
        activity.binding.bottomJobDetail.btJobBottom.performClick();
        idleUntil(() -> "已申请".contentEquals(activity.binding.bottomJobDetail.btJobBottom.getText()));
        assertNull(latestDialog());
    }

    @Test
    public void otherPreApplyFailureShowsItsMessage() throws Exception {
        login("any");
        JobDetailActivity activity = open(101);
        // Calling this step directly skips the resume check. The server's failure message is shown
        // as a toast, and the button keeps its text.
        activity.applyJobCheck(999); // the step after the resume check, for a job the server no longer has
        idleUntil(() -> "职位不存在".equals(latestToast()));
        assertEquals("申请职位", activity.binding.bottomJobDetail.btJobBottom.getText().toString());
    }

    @Test
    public void incompleteResumeLeadsToMyResume() throws Exception {
        login("incomplete");
        JobDetailActivity activity = open(101);
        activity.binding.bottomJobDetail.btJobBottom.performClick();
        // The incomplete account gets a completion dialog. Its button opens MyResumeActivity with
        // 3 as EXTRA_FROM and closes the dialog without applying.
        idleUntil(() -> activity.mCompleteDialog != null && activity.mCompleteDialog.isShowing());
        activity.mCompleteDialog.findViewById(R.id.bt_dialog).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyResumeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(MyResumeActivity.EXTRA_FROM, 0));
        assertFalse(activity.mCompleteDialog.isShowing());
        assertEquals("申请职位", activity.binding.bottomJobDetail.btJobBottom.getText().toString());
    }

    @Test
    public void chatOpensChatWithPoster() throws Exception {
        login("any");
        JobDetailActivity activity = open(101);
        activity.binding.bottomJobDetail.cslChat.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c5", chat.getStringExtra(ChatActivity.EXTRA_IM_USER_ID));
        // The job id travels as a string extra, not an int.
        assertEquals("101", chat.getStringExtra(ChatActivity.EXTRA_JOB_ID));
        assertEquals("陈经理", chat.getStringExtra(ChatActivity.EXTRA_NAME));
        assertEquals("星辰科技有限公司", chat.getStringExtra(ChatActivity.EXTRA_COMPANY_NAME));
    }

    @Test
    public void callAsksToApplyFirstThenShowsNumbers() throws Exception {
        login("any");
        JobDetailActivity activity = open(101);
        activity.binding.bottomJobDetail.cslDial.performClick();
        // Dialing before applying brings up a confirm popup, and confirming it applies. Only then
        // does a second dial show the call dialog with both numbers.
        idleUntil(() -> activity.mConfirmPopupView != null);
        activity.mConfirmPopupView.getConfirmTextView().performClick();
        idleUntil(() -> "已申请".contentEquals(activity.binding.bottomJobDetail.btJobBottom.getText()));

        activity.binding.bottomJobDetail.cslDial.performClick();
        idleUntil(() -> activity.mCallDialog != null && activity.mCallDialog.isShowing());
        View plain = activity.mCallDialog.getWindow().getDecorView();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.csl_phone).getVisibility());
        assertEquals("13700002222", text(plain, R.id.tv_phone_num));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.csl_phone2).getVisibility());
        assertEquals("021-88886666", text(plain, R.id.tv_phone2_num));
    }

    @Test
    public void privacyNumberShowsExtensionAndTimeLeft() throws Exception {
        login("any");
        JobDetailActivity activity = open(102);
        // Job 102 already shows 已申请 once loaded for this account, so dialing goes straight to the
        // privacy call view.
        idleUntil(() -> "已申请".contentEquals(activity.binding.bottomJobDetail.btJobBottom.getText()));
        activity.binding.bottomJobDetail.cslDial.performClick();
        idleUntil(() -> activity.mCallDialog != null && activity.mCallDialog.isShowing());
        assertEquals("17000001234", activity.mPrivacyCallBinding.tvPrivacyPhoneExtension.getText().toString());
        assertEquals("8021", activity.mPrivacyCallBinding.tvPrivacyExtension.getText().toString());
        assertEquals(View.VISIBLE, activity.mPrivacyCallBinding.tvPrivacyExtension.getVisibility());
        // 300 s from the server's clock, counted on the wall clock: a second may have gone by
        assertTrue(activity.mPrivacyCallBinding.tvPrivacyTime.getText().toString().matches("号码剩余有效时间 0(5:00|4:59)"));
    }

    @Test
    public void starTogglesAtServer() throws Exception {
        login("any");
        JobDetailActivity activity = open(101);
        activity.binding.titleJobDetail.ivRight3.performClick();
        // hasStar flips only after the server has answered each click.
        idleUntil(() -> activity.hasStar);
        activity.binding.titleJobDetail.ivRight3.performClick();
        idleUntil(() -> !activity.hasStar);
    }

    @Test
    public void style3UsesItsOwnButtonsAndAds() throws Exception {
        login("any");
        // The style is set before open so the screen builds the style-3 header and bottom bar.
        SystemConst.getConfig().getSystem_app_layout().setJob_detail_style(3);
        JobDetailActivity activity = open(103);
        JobDetailBottomBinding bottom = activity.binding.bottomJobDetail;
        assertEquals(View.VISIBLE, bottom.stlye3.getVisibility());
        assertEquals(View.GONE, bottom.style1.getVisibility());
        AdView ad = activity.mHeaderJobDetail3Binding.ad;
        idleUntil(() -> ad.getVisibility() == View.VISIBLE);
        // The style-3 header ad clips its first image to an outline, which AdView does only for a
        // radius above zero.
        assertTrue(ad.getChildAt(0).getClipToOutline());
        assertEquals(View.VISIBLE, activity.mFooterJobDetailBinding.ad.getVisibility());

        bottom.btJobBottomSend3.performClick();
        idleUntil(() -> "已申请".contentEquals(bottom.btJobBottomSend3.getText()));
        // Once the job is applied for, the style-3 send button switches to its expired background.
        assertEquals(R.drawable.shape_button_job_expired_bg3, shadowOf(bottom.btJobBottomSend3.getBackground()).getCreatedFromResId());
        bottom.btJobBottomDial3.performClick();
        // The style-3 dial and chat buttons lead to the same call dialog and chat screen as in
        // style 1.
        idleUntil(() -> activity.mCallDialog != null && activity.mCallDialog.isShowing());
        bottom.cslChat3.performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
