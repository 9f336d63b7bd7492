/*
 * Exercises the messages tab (MsgFragment) for a logged-in account: paging with refresh and
 * load-more, IME search, tapping and long-pressing rows, IM events that add or merge conversations
 * and toast once per message, and the shortcut header shown only for person accounts. Each test
 * calls open() with a WeChat code and the first-page size expected for that account (20, 3 or 0).
 * open() logs in, builds MainActivity, finds the fragment in R.id.fl_main and waits for the list.
 * names() maps the adapter rows to their show names for assertions, and close() tears MainActivity
 * down after each test; it is also called mid-test to switch accounts.
 */
package com.zendetor.job.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.tencent.imsdk.v2.IMHost;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.databinding.FragmentMsgBinding;
import com.zendetor.job.ui.chat.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MsgFragmentTest extends AppTest {
    /**
     * Text of the toast raised for each new incoming message ("you have received a new message,
     * please check").
     */
    private static final String NOTICE = "您收到一条新消息，请注意查看";
    private ActivityController<MainActivity> main;
    private MsgFragment fragment;
    private FragmentMsgBinding view;

    /** Logs in with the code, starts the app and waits for the list's first page. */
    private void open(String wxCode, int rows) throws Exception {
        login(wxCode);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (MsgFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fl_main);
        view = FragmentMsgBinding.bind(fragment.requireView());
        // Waits until the first page reaches the size given for this code; 0 means the account has
        // no conversations.
        idleUntil(() -> names().size() == rows);
    }

    @After
    public void close() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object row : fragment.mMsgAdapter.getData()) {
            names.add(((V2TIMConversation) row).getShowName());
        }
        return names;
    }

    private View row(int position) {
        view.rlMsg.scrollToPosition(position);
        // Scrolling is laid out on the main looper, so it is idled 100 ms first;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return view.rlMsg.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent started() {
        // Each call pops the next started intent, so consecutive calls see the activities in
        // launch order.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void listPagesRefreshesAndLoadsMoreToTheEnd() throws Exception {
        open("any", 20);
        assertEquals(View.GONE, view.unlogin.getRoot().getVisibility());
        // 陈经理 ("Manager Chen") is the expected first conversation for the "any" account.
        assertEquals("陈经理", names().get(0));
        fragment.onRefresh();
        // Refresh must leave exactly one page of 20 and stop the spinner; load-more then adds a
        // final page of 5 (25 - 20), after which the footer reports End.
        idleUntil(() -> names().size() == 20 && !view.srlMsg.isRefreshing());
        fragment.onLoadMore();
        idleUntil(() -> names().size() == 25);
        assertEquals(LoadMoreStatus.End, fragment.mMsgAdapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void imeSearchKeepsOnlyNamesWithTheKeyword() throws Exception {
        open("any", 20);
        view.title.search.etSearch.setText("经理");
        // The keyword 经理 ("manager") is applied on the IME search action; after load-more the
        // filtered list holds exactly these 8 names in this order.
        view.title.search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> !names().isEmpty());
        fragment.onLoadMore();
        idleUntil(() -> names().size() == 8);
        assertEquals(List.of("陈经理", "周经理", "冯经理", "蒋经理", "杨经理", "尤经理", "何经理", "张经理"), names());
    }

    @Test
    public void tapOpensTheChatAndLongPressDeletes() throws Exception {
        open("any", 20);
        // The new conversation from hr_new goes to the top, so row 0 is that conversation and the
        // chat intent carries its IM user id, name and face URL.
        IMHost.receiveTextMessage("hr_new", "新HR", "https://img.example/new.png", "您好");
        idleUntil(() -> names().size() == 21);
        row(0).performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hr_new", chat.getStringExtra(ChatActivity.EXTRA_IM_USER_ID));
        assertEquals("新HR", chat.getStringExtra(ChatActivity.EXTRA_NAME));
        assertEquals("https://img.example/new.png", chat.getStringExtra(ChatActivity.EXTRA_FACE_URL));

        // With the new row inserted, position 2 holds HR小王; confirming the dialog's positive
        // button deletes it, taking the list from 21 back to 20.
        row(2).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "删除成功".equals(latestToast()));
        assertEquals(20, names().size());
        assertFalse(names().contains("HR小王"));
    }

    @Test
    public void failedLoadMoreMarksTheFooterFailed() throws Exception {
        open("any", 20);
        IMHost.reset(); // the IM session is gone, so the next page fails
        BaseLoadMoreModule more = fragment.mMsgAdapter.getLoadMoreModule();
        // The load is started the way the footer would start it; the failed page must turn the
        // footer status into Fail.
        more.loadMoreToLoading();
        idleUntil(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
    }

    @Test
    public void noConversationShowsTheEmptyView() throws Exception {
        // The "closed" code gives an account with no conversations, so the first page has 0 rows
        // and the adapter must fall back to its empty view.
        open("closed", 0);
        idleUntil(fragment.mMsgAdapter::hasEmptyView);
    }

    @Test
    public void imEventsAddAndMergeRowsWithOneNoticePerMessage() throws Exception {
        open("any", 20);
        // Pausing and resuming three times must not duplicate rows or notices: the list stays at
        // 20, and the single message below raises exactly one toast.
        for (int i = 0; i < 3; i++) {
            main.pause().resume();
            idleUntil(() -> names().size() == 20);
        }
        IMHost.receiveTextMessage("hr_new", "新HR", "", "您好");
        idle();
        assertEquals(21, names().size());
        assertEquals("新HR", names().get(0));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(NOTICE, ShadowToast.getTextOfLatestToast());

        // A message in an existing conversation updates that row instead of adding one: the count
        // stays at 21, and 陈经理 sits at index 1 behind 新HR with the new last text. A second toast
        // is shown.
        IMHost.receiveTextMessage("hr_chen", "陈经理", "", "明天见");
        idle();
        assertEquals(21, names().size());
        V2TIMConversation chen = (V2TIMConversation) fragment.mMsgAdapter.getData().get(1);
        assertEquals("明天见", chen.getLastMessage().getTextElem().getText());
        assertEquals(2, ShadowToast.shownToastCount());
        // Redelivering the same message must not toast again, so the count stays at 2.
        IMHost.receiveSameMessageAgain("hr_chen");
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void headerOnlyForPersonsAndItsShortcutsOpenTheirScreens() throws Exception {
        open("any", 20);
        assertEquals(View.VISIBLE, view.msgHeader.getRoot().getVisibility());
        view.msgHeader.clSub.performClick();
        assertEquals(SubscribeActivity.class.getName(), started().getComponent().getClassName());
        view.msgHeader.clInterviewInvitation.performClick();
        assertEquals(ReceiveInterviewActivity.class.getName(), started().getComponent().getClassName());
        view.msgHeader.clDeliveryProgress.performClick();
        Intent delivery = started();
        assertEquals(ResumeDeliveryListActivity.class.getName(), delivery.getComponent().getClassName());
        // The delivery-progress shortcut must pass status -1; the default of 0 makes a missing
        // extra fail the check.
        assertEquals(-1, delivery.getIntExtra(ResumeDeliveryListActivity.EXTRA_STATUS, 0));
        view.msgHeader.clInterested.performClick();
        assertEquals(BrowsingRecordsActivity.class.getName(), started().getComponent().getClassName());
        // Ends the person session before reopening as the "company" account, whose list has 3 rows
        // and shows neither the header nor the divider line.
        close();

        open("company", 3);
        assertEquals(View.GONE, view.msgHeader.getRoot().getVisibility());
        assertEquals(View.GONE, view.vLine.getVisibility());
    }
}
