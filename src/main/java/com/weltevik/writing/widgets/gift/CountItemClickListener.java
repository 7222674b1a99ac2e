/*
 * Routes a tap on a row of the CountsPopup list to its onCountSelected, passing the list, row
 * view, position and id unchanged, so the popup can copy that row's count into the count field.
 */
package com.weltevik.writing.widgets.gift;

import android.view.View;
import android.widget.AdapterView;

/*default*/ final class CountItemClickListener implements AdapterView.OnItemClickListener {
    private final GiftDialog.CountsPopup popup;

    private CountItemClickListener(GiftDialog.CountsPopup popup) {
        this.popup = popup;
    }

    public static AdapterView.OnItemClickListener create(GiftDialog.CountsPopup popup) {
        return new CountItemClickListener(popup);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.onCountSelected(parent, view, position, id);
    }
}
