/*
 * Both constructors end in the two-argument one, which applies the one-line and search-key options
 * after the parent has read the XML attributes.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * One-line search box whose keyboard shows a search key (IME_ACTION_SEARCH).
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // Set after super, so these options replace any singleLine or imeOptions given in XML.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
