/*
 * Binds a list of strings to message rows. Every row loads the avatar from one fixed address and
 * does not show the string itself. The string is only passed to the optional listener when the row
 * is tapped.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class MessageAdapter extends EasyRVAdapter {

    /**
     * Public and also settable through setListener. While it is null, taps are ignored.
     */
    public OnItemClickListener<String> listener;

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindMessage(holder, position, (String) item);
    }

    public MessageAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_message);
    }

    protected void bindMessage(EasyRVHolder holder, final int position, final String message) {

        ImageView headView = holder.getView(R.id.iv_item_my_msg_avatar);
        ImageLoader.loadAvatar(headView, "http://k1.jsqq.net/uploads/allimg/160708/5-160FQ045260-L.jpg");

        // Set on each bind so the captured position and message belong to the item now shown in
        // this recycled row.
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, message);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }
}
