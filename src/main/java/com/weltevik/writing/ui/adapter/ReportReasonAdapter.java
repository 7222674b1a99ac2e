/*
 * Shows report reasons as a single-choice list. A click marks that row selected and rebinds all
 * rows, and callers read the choice back through getSelectedIndex.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;

import com.weltevik.writing.R;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class ReportReasonAdapter extends EasyRVAdapter {

    /**
     * -1 means nothing has been chosen yet. getSelectedIndex returns it unchanged, so callers must
     * check for it.
     */
    int selectedIndex = -1;

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (String) item);
    }

    public ReportReasonAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_report);
    }

    protected void bindItem(EasyRVHolder holder, int position, String item) {
        holder.setText(R.id.tv_item_report_content, item);
        holder.getItemView().setSelected(selectedIndex == position);

        // A fresh listener is created on each bind and captures the current position.
        holder.getItemView().setOnClickListener(ReportClickListener.create(this, position));
    }

    final void onItemClicked(int position, View v) {
        setSelectedIndex(position);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
