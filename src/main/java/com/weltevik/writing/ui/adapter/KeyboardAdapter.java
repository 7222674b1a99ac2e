/*
 * Lays out a twelve-key PIN keyboard from a string list. Positions 0-8 and 10 show their key text
 * and position 11 shows a backspace icon. Every tap is debounced and forwarded to the
 * OnItemClickListener with its position and key string, including backspace and position 9. The
 * listener therefore decides what each key does.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.ViewUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class KeyboardAdapter extends EasyRVAdapter {

    private OnItemClickListener<String> listener;

    public KeyboardAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_lock_keyboard);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindKeyItem(holder, position, (String) item);
    }

    protected void bindKeyItem(EasyRVHolder holder, final int position, final String key) {
        TextView tvKey = (TextView) holder.getView(R.id.tv_keyboard_key);
        // Positions 0-8 and 10 are digit keys, 11 is backspace
        if (position < 9 || position == 10) {
            tvKey.setText(key);
        } else if (position == 11) {
            // The text is cleared so that only the drawable shows on the backspace key.
            tvKey.setText("");
            ViewUtils.setLeftDrawable(mContext, tvKey, R.mipmap.ic_write_key_backspace);
        }

        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    // key is the list entry at this position, so backspace reports the string at
                    // index 11 even though that string is not displayed.
                    listener.onItemClick(v, position, key);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }
}
