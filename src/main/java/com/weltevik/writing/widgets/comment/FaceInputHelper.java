/*
 * Shared helper that applies face picks to one EditText. A picker gets its listener from
 * createClickListener, and the input field is set with setInputField. On a click, a real face is
 * inserted at the cursor as an image span, recorded in RecentFaces, and announced with an
 * EmojiInsertEvent, while the backspace cell sends a delete key. release drops both the field and
 * the singleton.
 */
package com.weltevik.writing.widgets.comment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.weltevik.writing.App;
import com.weltevik.writing.local.RecentFaces;
import com.weltevik.writing.support.OnItemClickListener;

public class FaceInputHelper {

    private EditText inputField;
    private static FaceInputHelper instance;

    /**
     * Creates the instance lazily, with a check inside a lock on the class so that two threads do
     * not each create one.
     */
    public static FaceInputHelper getInstance() {
        if (instance == null) {
            synchronized (FaceInputHelper.class) {
                if (instance == null) {
                    instance = new FaceInputHelper();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            // The field is cleared before the reference is dropped, so a listener that still holds
            // the old instance no longer reaches the EditText.
            instance.inputField = null;
            instance = null;
        }
    }

    public void setInputField(EditText inputField) {
        this.inputField = inputField;
    }

    public OnItemClickListener<FaceItem> createClickListener() {
        return FaceSelectListener.create(this);
    }

    final void onFaceSelected(View view, int position, FaceItem item) {
        // Picks are ignored unless a field is set and currently has focus.
        if (inputField != null && inputField.isFocused()) {
            if (item != null && item.resId != 0) {
                // The span is sized from the field's own text size and carries the token text, so
                // the text grows by the token's length, for example 7 characters for "[ej-01]".
                insertText(EmojiHelper.buildEmojiSpan(App.getInstance(), inputField, item.text));
                RecentFaces.addRecentFace(item.text);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmojiInsertEvent(item.text));
            } else {
                // Reached for a null item or a resId of 0, that is, the backspace cell.
                deleteChar();
            }
        }
    }

    private int getCursorPosition() {
        return inputField.getSelectionStart();
    }

    private void insertText(CharSequence text) {
        // Inserts at selectionStart, so with a range selected the range is kept and the face goes
        // in front of it.
        int position = getCursorPosition();
        inputField.getText().insert(position, text);
        // The cursor goes just after the inserted image.
        inputField.setSelection(position + text.length());
    }

    private void deleteChar() {
        // Only a key-down event is sent, which the field handles as one backward delete.
        inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

}
