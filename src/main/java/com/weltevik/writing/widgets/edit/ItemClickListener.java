/*
 * Click handler for one color swatch: it keeps the adapter and the swatch's position and color
 * from bind time, and passes them with the clicked view to the adapter's onColorSelected.
 */
package com.weltevik.writing.widgets.edit;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final SettingPanel.ColorAdapter adapter;
    private final int position;
    private final Integer color;

    private ItemClickListener(SettingPanel.ColorAdapter adapter, int position, Integer color) {
        this.adapter = adapter;
        this.position = position;
        this.color = color;
    }

    public static View.OnClickListener create(SettingPanel.ColorAdapter adapter, int position, Integer color) {
        return new ItemClickListener(adapter, position, color);
    }

    @Override
    public void onClick(View v) {
        adapter.onColorSelected(position, color, v);
    }
}
