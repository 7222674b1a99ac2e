/*
 * Looks up the create-book screen's name field and save text in the given root view and stores
 * them in the activity's fields. Unbind nulls those fields and works only once.
 */
package com.weltevik.writing.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevik.writing.R;

/**
 * View binding for CreateBookActivity. The click and editor listeners are set by the activity.
 */
public class CreateBookActivity_ViewBinding implements Unbinder {
    private CreateBookActivity target;

    @UiThread
    public CreateBookActivity_ViewBinding(CreateBookActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout mismatch fails here at construction.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_create_book_name, "field 'mEtName'", EditText.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_create_book_save, "field 'mTvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any second unbind call throw above.
        this.target = null;

        target.mEtName = null;
        target.mTvSave = null;
    }
}
