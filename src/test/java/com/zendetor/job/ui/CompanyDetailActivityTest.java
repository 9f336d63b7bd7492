/*
 * Drives CompanyDetailActivity against the server that AppTest starts. It covers loading company
 * 201 with its job list and job clicks, subscribing and the prompts for logged-out or company
 * accounts, and the chat button. It also covers closing on failed loads, the title fade on scroll,
 * and the bottom-sheet layout of style 3. Tests read views through the activity's binding and wait
 * with idleUntil, because server replies arrive on the main looper. The After method sets the
 * company detail style back to 1, since the style lives in the shared config and would otherwise
 * carry into later tests.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.databinding.ItemPositionBinding;
import com.zendetor.job.ui.chat.ChatActivity;
import com.zendetor.job.utils.CompanyWidthUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CompanyDetailActivityTest extends AppTest {

    /**
     * The style sits in the config held by SystemConst, so without this a style-3 test would leave
     * later tests on the bottom-sheet layout.
     */
    @After
    public void resetStyle() {
        SystemConst.getConfig().getSystem_app_layout().setCompany_detail_style(1);
    }

    /**
     * The jobs tab gains its "·" count only once the job list has arrived. Waiting for that and
     * for the visible scroll view means both the company and its jobs are loaded.
     */
    private static CompanyDetailActivity open(int id) throws Exception {
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        idleUntil(() -> activity.binding.nsv.getVisibility() == View.VISIBLE && activity.binding.tvTabJobs.getText().toString().contains("·"));
        return activity;
    }

    /**
     * Icons are compared by the drawable resource each was created from, as recorded by
     * Robolectric.
     */
    private static int icon(CompanyDetailActivity activity) {
        return shadowOf(activity.binding.ivTitleRight2.getDrawable()).getCreatedFromResId();
    }

    /**
     * Idling after the click lets the dialog's handler finish its work, such as starting an
     * activity or posting an event, before the caller checks it.
     */
    private static void confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void opensCompanyAndTogglesSubscription() throws Exception {
        login("any");
        CompanyDetailActivity activity = open(201);
        assertEquals("星辰科技有限公司", activity.binding.companyHeader.tvCompanyName.getText().toString());
        assertEquals("在招职位 · 2", activity.binding.tvTabJobs.getText().toString());
        assertEquals("在招职位(2)", activity.binding.btCompanyBottom.getText().toString());
        // Rows exist only after the list has laid them out, so the test waits for both before
        // reading them.
        idleUntil(() -> activity.binding.rvCompanyJobs.getChildCount() == 2);
        // bound before its layout, the row still keeps room for the company label beside the name
        ItemPositionBinding row = ItemPositionBinding.bind(activity.binding.rvCompanyJobs.getChildAt(0));
        assertEquals(View.VISIBLE, row.company.cslCompany.getVisibility());
        // The expected width is computed by CompanyWidthUtils from the same row's badge visibility
        // and company box width, so the check follows the width rule rather than a fixed number.
        assertEquals(CompanyWidthUtils.getMaxWidth(activity, row.service.cslService.getVisibility() == View.VISIBLE,
                row.auth.cslAuth.getVisibility() == View.VISIBLE, true, row.company.getRoot().getWidth()), row.tvCompany.getMaxWidth());
        activity.binding.rvCompanyJobs.getChildAt(1).performClick();
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        // The second row is the company's job 102.
        assertEquals(102, job.getIntExtra("id", 0));

        // The icon is read only after the subscription check has answered; the outline icon means
        // not yet subscribed.
        idleUntil(() -> activity.getMCheckSubscribeCompanyBean() != null);
        assertEquals(R.drawable.ic_collect_white, icon(activity));
        activity.binding.ivTitleRight2.performClick();
        idleUntil(() -> icon(activity) == R.drawable.ic_collected_white);
        assertEquals("订阅成功", latestToast());
        // The result code tells the opening screen that the subscription changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        activity.binding.ivTitleRight2.performClick();
        idleUntil(() -> icon(activity) == R.drawable.ic_collect_white);
        assertEquals("已取消订阅", latestToast());
    }

    @Test
    public void loggedOutAndCompanyAccountsArePromptedInstead() throws Exception {
        CompanyDetailActivity activity = open(201);
        // No login has happened in this test, so subscribing asks the user to log in first.
        // Confirming that prompt starts LoginActivity with request code 1.
        activity.binding.ivTitleRight2.performClick();
        confirmLatestDialog();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);

        // The code company logs in a company account. For it, confirming the prompt posts a jump
        // to /mine and closes the screen.
        login("company");
        List<InnerJumpBean> jumps = new ArrayList<>();
        // The observer is kept in a variable so the same instance can be removed; otherwise it
        // would go on collecting in later tests.
        Observer<InnerJumpBean> observer = jumps::add;
        LiveEventBus.get(InnerJumpBean.class).observeForever(observer);
        activity.binding.ivTitleRight2.performClick();
        confirmLatestDialog();
        LiveEventBus.get(InnerJumpBean.class).removeObserver(observer);
        assertEquals("/mine", jumps.get(0).getRoute());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatOpensTheCompanyContact() throws Exception {
        login("any");
        CompanyDetailActivity activity = open(201);
        activity.binding.ivTitleRight1.performClick();
        // The chat screen starts only after a server reply, so the test waits with peek, which
        // leaves the intent in place, and then takes it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c5", chat.getStringExtra(ChatActivity.EXTRA_IM_USER_ID));
        assertEquals("陈经理", chat.getStringExtra(ChatActivity.EXTRA_NAME));
        assertEquals("星辰科技有限公司", chat.getStringExtra(ChatActivity.EXTRA_COMPANY_NAME));
    }

    @Test
    public void failedLoadClosesTheScreen() throws Exception {
        // a company the server does not know (a failure code), then no server at all (an error)
        CompanyDetailActivity unknown = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent().putExtra("id", 999)).setup().get();
        idleUntil(unknown::isFinishing);
        // Stopping the server makes the next request fail outright. AppTest starts a new server
        // before the next test, because sServer is then null.
        stopServer();
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent().putExtra("id", 201)).setup().get();
        idleUntil(activity::isFinishing);
    }

    @Test
    public void titleFadesInAsTheHeaderScrollsAway() throws Exception {
        CompanyDetailActivity activity = open(201);
        // the ads make the page tall enough to scroll half the header away
        idleUntil(() -> activity.binding.adBottom.getHeight() > 0);
        int fold = activity.binding.companyHeader.getRoot().getHeight();
        assertTrue(fold > 0);
        // Scrolling by half the header should bring the title background to about half of full
        // alpha, around 127 of 255, which is why the range is 100 to 150.
        activity.binding.nsv.scrollTo(0, fold / 2);
        int alpha = Color.alpha(((ColorDrawable) activity.binding.cslTitle.getBackground()).getColor());
        assertTrue("alpha " + alpha, alpha > 100 && alpha < 150);
    }

    @Test
    public void style3ListsJobsInABottomSheet() throws Exception {
        // The style is set before the activity is built, because the layout is chosen while it
        // sets up.
        SystemConst.getConfig().getSystem_app_layout().setCompany_detail_style(3);
        CompanyDetailActivity activity = open(201);
        assertEquals("在招职位 · 2", activity.binding.btCompanyBottom.getText().toString());
        LinearLayout sheet = activity.binding.style3.llBottomSheet;
        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(sheet);
        int screen = ScreenUtils.getAppScreenHeight();
        int header = activity.binding.style3.companyHeaderLayout.getRoot().getMeasuredHeight();
        assertTrue(header > 0);

        activity.binding.btCompanyBottom.performClick();
        // One second of looper time lets the sheet's settle animation end before its state is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        // Expanded, the sheet leaves the header's height free above it; collapsed, it takes the
        // full screen height again.
        assertEquals(screen - header, sheet.getLayoutParams().height);
        activity.binding.btCompanyBottom.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        assertEquals(screen, sheet.getLayoutParams().height);

        // dragging the sheet up by its title makes room for the header again
        View root = activity.binding.style3.getRoot();
        // The touch starts 10 px below the sheet's top edge, on its title, and five moves of 20 px
        // drag it 100 px up.
        float x = sheet.getWidth() / 2f, y = sheet.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        assertEquals(BottomSheetBehavior.STATE_DRAGGING, behavior.getState());
        // The height drops to leave room for the header as soon as dragging starts, not only once
        // the sheet settles.
        assertEquals(screen - header, sheet.getLayoutParams().height);
    }
}
