/*
 * Shows the signed-in user's instant-messaging conversations with pull-to-refresh, paging, keyword
 * search and long-press deletion, or a login prompt when no one is signed in. onResume calls
 * loadData, which builds the adapter once in initMsgList and then calls onRefresh to restart
 * paging from sequence 0. getConversationList fetches each page and passes it to
 * updateConversation, which merges rows by conversation ID. mNextSeq is the paging cursor shared
 * by refresh and load-more, and mKeyWord filters every merge. Conversation events from the event
 * bus insert or update rows and can trigger a vibration and a top toast.
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.MsgConversationBinder;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.event.IMConversationEvent;
import com.zendetor.job.databinding.FragmentMsgBinding;
import com.zendetor.job.ui.chat.ChatActivity;
import com.zendetor.job.ui.chat.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.IMUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public class MsgFragment extends BaseFragment<MainViewModel, FragmentMsgBinding>
        implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the login screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_LOGIN = 1;

    /**
     * Created by initMsgList on the first signed-in loadData and null before that, which is why
     * onRefresh and updateConversation check it.
     */
    BinderAdapter mMsgAdapter;
    /**
     * Message ID of the last message that raised a notice for a changed conversation, so a
     * repeated change event for the same message does not notify again.
     */
    private String mLastNoticeMsgId;
    /**
     * Paging cursor from the SDK: reset to 0 on refresh and sent with the next load-more request.
     */
    private int mNextSeq;
    /**
     * Search keyword taken when the search action fires; a null or empty value means no filtering
     * in updateConversation.
     */
    private String mKeyWord;


    @Override
    protected FragmentMsgBinding getViewBinding() {
        return FragmentMsgBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState)  {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    /**
     * No notice while the chat screen or the video call screen is on top. Otherwise the device
     * vibrates, only on API 23 and above, and a top toast appears.
     */
    private void showNewMsgNotice() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (ChatActivity.class.equals(topActivity.getClass()) || TRTCVideoCallActivity.class.equals(topActivity.getClass())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MyUtils.vibrator(getContext());
        }
        MyUtils.showTopToast(getContext(), "您收到一条新消息，请注意查看");
    }

    @Override
    protected void setListener() {
        // Login is started with REQUEST_LOGIN so that its result reaches onActivityResult.
        binding.unlogin.btLogin.setOnClickListener(view -> LoginActivity.skipTo(this, "", REQUEST_LOGIN));
        // Each header shortcut drops search focus and the keyboard before opening its screen.
        binding.msgHeader.clSub.setOnClickListener(v -> {
            hideSoft(binding.rlMsg);
            SubscribeActivity.skipTo(this);
        });
        binding.msgHeader.clInterviewInvitation.setOnClickListener(v -> {
            hideSoft(binding.rlMsg);
            ReceiveInterviewActivity.skipTo(this);
        });
        binding.msgHeader.clDeliveryProgress.setOnClickListener(v -> {
            hideSoft(binding.rlMsg);
            ResumeDeliveryListActivity.skipTo(this, -1);
        });
        binding.msgHeader.clInterested.setOnClickListener(v -> {
            hideSoft(binding.rlMsg);
            BrowsingRecordsActivity.skipTo(this);
        });
        // On the IME search action the keyword is stored and onRefresh clears the list and reloads
        // from sequence 0, so the filter applies to every page. Returning false leaves the
        // editor's default handling in place.
        binding.title.search.etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mKeyWord = getStringByUI(binding.title.search.etSearch);
                onRefresh();
            }
            return false;
        });

        // Any change in scroll state hides the keyboard if the search field has focus.
        binding.rlMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoft(binding.rlMsg);
            }
        });

        binding.srlMsg.setOnRefreshListener(this);
    }

    /**
     * Does nothing unless the search field has focus; in that case it clears the focus and hides
     * the keyboard for the given view.
     */
    public void hideSoft(View view) {
        if (binding.title.search.etSearch.hasFocus()) {
            binding.title.search.etSearch.clearFocus();
            KeyboardUtils.hideSoftInput(view);
        }
    }

    @Override
    public void onResume() {
        isFirst = false;
        super.onResume();
        // Runs on every resume, so each signed-in resume clears the list and fetches the first
        // page again.
        loadData();
    }

    @Override
    protected void loadData() {
        // Signed in: show the list and search, make sure the adapter exists, then fetch from the
        // start. Signed out: hide the list, make search invisible and show the login prompt.
        if (isLogin()) {
            binding.unlogin.getRoot().setVisibility(View.GONE);
            binding.srlMsg.setVisibility(View.VISIBLE);
            setSearchShow(true);
            initMsgList();
            onRefresh();
        } else {
            setSearchShow(false);
            binding.unlogin.tvLogin.setText("登录后查看消息");
            binding.unlogin.tvLogin.setVisibility(View.VISIBLE);
            binding.unlogin.getRoot().setVisibility(View.VISIBLE);
            MyThemeUtils.setButtonBackground(binding.unlogin.btLogin);
            binding.srlMsg.setVisibility(View.GONE);
        }
    }

    private void setSearchShow(boolean isShow) {
        if (isShow) {
            binding.title.search.getRoot().setVisibility(View.VISIBLE);
            binding.title.search.etSearch.setVisibility(View.VISIBLE);
            binding.title.search.tvSearch.setVisibility(View.GONE);
            binding.title.search.etSearch.setHint("搜索");
        } else {
            // INVISIBLE rather than GONE keeps the search bar's space in the title layout.
            binding.title.search.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化会话列表
     */

    private void initMsgList() {
        // The null check makes the adapter, its listeners and the bus observer get created once
        // per fragment instance; later calls only update the header visibility.
        if (mMsgAdapter == null) {
            mMsgAdapter = new BinderAdapter();
            mMsgAdapter.addItemBinder(V2TIMConversation.class, new MsgConversationBinder());

            binding.rlMsg.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rlMsg.setAdapter(mMsgAdapter);
            mMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Opens the chat with the conversation's user ID, show name and face URL, with
                // empty strings for the remaining arguments.
                V2TIMConversation conversation = (V2TIMConversation) adapter.getData().get(position);
                ChatActivity.skipTo(this, conversation.getUserID(), "", conversation.getShowName(), "", conversation.getFaceUrl());
            });
            mMsgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                // Only the conversation ID is passed on, so deletion later finds the row by ID and
                // not by this position. Returning true consumes the long press.
                V2TIMConversation conversation = (V2TIMConversation) mMsgAdapter.getData().get(position);
                deleteConversationDialog(conversation.getConversationID());
                return true;
            });

            mMsgAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mMsgAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
            // Registered once, with the adapter, so each event is handled once however often
            // loadData runs.
            LiveEventBus.get(IMConversationEvent.class).observe(this, imConversationEvent -> {
                // TYPE_NEW inserts the event's conversations at index 0 unchanged and always
                // notifies. TYPE_CHANGED merges them through updateConversation, then notifies
                // only for a new last-message ID.
                switch (imConversationEvent.type) {
                    case IMConversationEvent.TYPE_NEW:
                        mMsgAdapter.addData(0, imConversationEvent.conversationList);
                        showNewMsgNotice();
                        break;
                    case IMConversationEvent.TYPE_CHANGED:
                        updateConversation(imConversationEvent.conversationList, true);
                        try {
                            // Example: two change events whose first conversation has the same
                            // last message ID produce one notice, because the first event stores
                            // that ID. An exception, such as from a missing last message, is
                            // caught and skips the notice.
                            if (imConversationEvent.conversationList.size() > 0) {
                                V2TIMConversation conversation = imConversationEvent.conversationList.get(0);
                                String msgId = conversation.getLastMessage().getMsgID();
                                if (!msgId.equals(mLastNoticeMsgId)) {
                                    showNewMsgNotice();
                                }
                                mLastNoticeMsgId = msgId;
                            }
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            });
        }
        // The header shortcuts and their divider are shown only for person accounts.
        if (isPersonAccount()) {
            binding.msgHeader.getRoot().setVisibility(View.VISIBLE);
            binding.vLine.setVisibility(View.VISIBLE);
        } else {
            binding.msgHeader.getRoot().setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        // Before the adapter exists, as when signed out, this does nothing. Otherwise the rows are
        // cleared and page 0 is requested, and its results are appended through
        // updateConversation.
        if (mMsgAdapter != null) {
            mNextSeq = 0;
            mMsgAdapter.setList(null);
            getConversationList(mNextSeq);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Continues from the cursor stored by the last successful page.
        getConversationList(mNextSeq);
    }

    /**
     * The nextSeq argument is captured so the callback can tell a refresh, 0, from a load-more.
     */
    private void getConversationList(int nextSeq) {
        IMUtils.getConversationList(nextSeq, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                binding.srlMsg.setRefreshing(false);
                // The cursor is stored before the contents are checked, so the next load-more
                // continues after this page.
                mNextSeq = (int) result.getNextSeq();
                List<V2TIMConversation> conversationList = result.getConversationList();
                if (conversationList != null && conversationList.size() > 0) {
                    updateConversation(conversationList, false);
                    // A finished result ends load-more. An unfinished first page only stops the
                    // refresh spinner, while a later page marks load-more complete so it can fire
                    // again.
                    if (result.isFinished()) {
                        if (nextSeq == 0) {
                            binding.srlMsg.setRefreshing(false);
                        }
                        mMsgAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        if (nextSeq == 0) {
                            binding.srlMsg.setRefreshing(false);
                        } else {
                            mMsgAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                } else {
                    // An empty page ends the paging; the empty layout shows only while the list
                    // has no rows.
                    mMsgAdapter.setEmptyView(R.layout.empty);
                    mMsgAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // An error stops the spinner and marks load-more as failed; mNextSeq is left
                // unchanged, so a retry asks for the same page.
                binding.srlMsg.setRefreshing(false);
                mMsgAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * 更新会话列表
     *
     * @param convList 增加的会话
     * @param needSort 是否需要重新排序
     */
    private void updateConversation(List<V2TIMConversation> convList, boolean needSort) {
        // Each incoming conversation is skipped if it fails the keyword filter, replaces the row
        // with the same conversation ID in place, or is appended. Example: rows [A, B] and
        // incoming [B', C] give [A, B', C].
        for (int i = 0; i < convList.size(); i++) {
            V2TIMConversation conv = convList.get(i);
            boolean exists = false;

            if (mMsgAdapter == null) {
                return;
            }
            // contains is a case-sensitive substring match on the show name.
            if (!TextUtils.isEmpty(mKeyWord) && !conv.getShowName().contains(mKeyWord)) {
                //做搜索 只显示包含关键词的
                continue;
            }

            for (int j = 0; j < mMsgAdapter.getData().size(); j++) {
                V2TIMConversation uiConv = (V2TIMConversation) mMsgAdapter.getData().get(j);
                if (uiConv.getConversationID().equals(conv.getConversationID())) {
                    mMsgAdapter.setData(j, conv);
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                mMsgAdapter.addData(conv);
            }
        }

    }

    /**
     * 删除会话提示
     *
     * @param conversationID 会话ID
     */
    private void deleteConversationDialog(String conversationID) {
        // Asks for confirmation; on confirm the SDK deletes the conversation, and on success the
        // matching row, if still present, is removed and a toast is shown.
        DialogUtils.INSTANCE.showMessage(getContext(),
                "删除", "您确定要删除对话吗？\n注意：删除后聊天记录会一并删除。",
                () -> IMUtils.deleteConversation(conversationID, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // The row is looked up by conversation ID now, since the list may have
                        // changed since the long-press.
                        for (int i = 0; i < mMsgAdapter.getData().size(); i++) {
                            if (((V2TIMConversation) mMsgAdapter.getData().get(i)).getConversationID().equals(conversationID)) {
                                mMsgAdapter.removeAt(i);
                                break;
                            }
                        }
                        ToastUtils.showShort("删除成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the list is unchanged and only a toast is shown.
                        ToastUtils.showShort("删除失败，请稍后再试");
                    }
                }));

    }
}
