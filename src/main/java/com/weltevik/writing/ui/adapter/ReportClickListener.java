/*
 * Click listener built for one report reason row. It keeps the adapter and the bound position and
 * forwards them with the clicked view to ReportReasonAdapter.onItemClicked.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {

    private final ReportReasonAdapter adapter;
    private final int position;

    private ReportClickListener(ReportReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ReportReasonAdapter adapter, int position) {
        return new ReportClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClicked(position, v);
    }
}
