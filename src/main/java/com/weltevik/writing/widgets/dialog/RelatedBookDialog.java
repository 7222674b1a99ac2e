/*
 * Shows a list dialog where tapping a row marks it selected, redraws the list and closes the
 * dialog 250 ms later. The inner adapter shares selectedIndex, contentView and dialog with the
 * outer class. Row clicks go through RelatedBookClickListener to onItemClick, and the delayed
 * close goes through RelatedBookDismissTask to dismissDialog.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class RelatedBookDialog {
    private Activity activity;
    private View contentView;
    private AlertDialog dialog;
    private RecyclerView recyclerView;
    private RelatedBookAdapter adapter;
    private List<String> items = new ArrayList<>();

    /**
     * The row highlighted by bindItem; it starts at 0, so the first row shows as selected before
     * any tap.
     */
    private int selectedIndex = 0;

    public RelatedBookDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_related_book, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_dialog_related_book);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Four empty strings set the row count; bindItem ignores the item text and uses only the
        // position.
        for (int i = 0; i < 4; i++) {
            items.add("");
        }
        adapter = new RelatedBookAdapter(activity, items);
        recyclerView.setAdapter(adapter);

        dialog = new AlertDialog.Builder(activity, R.style.AlertDialog)
                .setView(contentView)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
        }
    }

    public void show() {
        dialog.show();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(70);
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Non-static so it can read and write the outer dialog's fields.
     */
    class RelatedBookAdapter extends EasyRVAdapter {
        public RelatedBookAdapter(Context context, List<String> list) {
            super(context, list, R.layout.item_related_book);
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, Object item) {
            bindItem(holder, position, ((String) item));
        }

        protected void bindItem(EasyRVHolder holder, int position, String item) {
            holder.getItemView().setSelected(selectedIndex == position);
            holder.getItemView().setOnClickListener(RelatedBookClickListener.create(this, position));
        }

        final void onItemClick(int position, View view) {
            selectItem(position);
        }

        void selectItem(int position) {
            selectedIndex = position;
            // notifyDataSetChanged rebinds every row, so the old selection clears and the new one
            // shows.
            notifyDataSetChanged();
            // The 250 ms delay on contentView lets the new highlight appear before the dialog
            // closes.
            contentView.postDelayed(RelatedBookDismissTask.create(this), 250);
        }

        final void dismissDialog() {
            dialog.dismiss();
        }
    }
}
