/*
 * Binds one IM conversation into a message-list row: avatar, show name, official tag, the last
 * message's text and time, and the unread badge. Every view is set on each call, including empty
 * text when there is no last message, so a recycled row carries nothing over.
 */
package com.zendetor.job.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.databinding.ItemMsgConvBinding;
import com.zendetor.job.utils.FormatDateUtils;
import com.zendetor.job.utils.IMUtils;
import com.zendetor.job.utils.ImgUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.jetbrains.annotations.NotNull;

public class MsgConversationBinder extends QuickViewBindingItemBinder<V2TIMConversation, ItemMsgConvBinding> {
    @Override
    public ItemMsgConvBinding onCreateViewBinding(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, int viewType) {
        return ItemMsgConvBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NotNull BinderVBHolder<ItemMsgConvBinding> holder, V2TIMConversation conversation) {
        ItemMsgConvBinding binding = holder.getViewBinding();
        // 会话图像
        ImgUtils.loadCircle(getContext(), conversation.getFaceUrl(), binding.ivConvIcon, R.drawable.avatat_default_circle);
        // 会话昵称
        binding.tvConvNickname.setText(conversation.getShowName());
        String userID = conversation.getUserID();
        // The official tag shows only when IMUtils.isKefu accepts the conversation's user ID.
        binding.ivTagGuanfang.getRoot().setVisibility(IMUtils.isKefu(userID) ? View.VISIBLE : View.GONE);
        // 最后一条消息的内容
        V2TIMMessage message = conversation.getLastMessage();
        // 最后一条消息的时间
        if (message != null) {
            // Any last message without a text element shows this fixed placeholder instead of its
            // content.
            String text = "[自定义消息]";
            if (message.getTextElem() != null) {
                text = message.getTextElem().getText();
            }
            binding.tvConvLastText.setText(text);
            // The time shown comes from the last message's timestamp, formatted by
            // FormatDateUtils.translateDate.
            binding.tvConvLastTime.setText(FormatDateUtils.translateDate(message.getTimestamp()));
        } else {
            // Cleared, or a recycled row would keep another conversation's message and time.
            binding.tvConvLastText.setText("");
            binding.tvConvLastTime.setText("");
        }
        int unreadCount = conversation.getUnreadCount();
        // The count badge shows only for a positive unread count, and 0 hides it; for example, 3
        // unread shows "3".
        if (unreadCount > 0) {
            binding.tvConvUnreadCount.setVisibility(View.VISIBLE);
            binding.tvConvUnreadCount.setText(String.valueOf(unreadCount));
        } else {
            binding.tvConvUnreadCount.setVisibility(View.GONE);
        }
    }
}
