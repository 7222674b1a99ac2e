/*
 * Binds chat messages to one of two row layouts, chosen per message by its isLeft flag, and fills
 * in only the message text.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.support.ChatMessage;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class ChatAdapter extends EasyRVAdapter {


    @Override
    public int getLayoutIndex(int position, Object item) {
        return getMessageLayout(position, (ChatMessage) item);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindChatMessage(holder, position, (ChatMessage) item);
    }

    public ChatAdapter(Context context, List<ChatMessage> list) {
        // The order of these layouts matters, because getMessageLayout returns an index into this
        // list: 0 for item_chat_left and 1 for item_chat_right.
        super(context, list, R.layout.item_chat_left, R.layout.item_chat_right);
    }

    protected void bindChatMessage(EasyRVHolder holder, int position, final ChatMessage message) {
        holder.setText(R.id.tv_chat_message, message.text);
    }

    public int getMessageLayout(int position, final ChatMessage message) {
        // A message with isLeft true gets index 0, and every other message gets index 1.
        return message.isLeft ? 0 : 1;
    }
}
