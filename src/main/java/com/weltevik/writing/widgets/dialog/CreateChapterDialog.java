/*
 * Dialog for naming a new chapter and choosing its volume from a wheel list that the volume row
 * toggles open and shut. The wheel always starts with a default entry at index 0, followed by one
 * entry per chapter passed to setChapters. Selecting entry i stores i - 1, so the default entry
 * maps to -1. On confirm, a non-empty name is posted through EventBusHelper with that index, the
 * field is cleared and the dialog closes.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.base.ConfirmDialog;
import com.weltevik.writing.widgets.loopview.LoopView;
import com.weltevik.writing.widgets.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CreateChapterDialog extends ConfirmDialog {
    public CreateChapterDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_create_chapter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findView(R.id.tv_dialog_title);
        nameEdit = (EditText) findView(R.id.et_dialog_message);
        nameEdit.setMaxLines(1);
        // Caps the name at 15 characters, and the filter cuts longer input.
        nameEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)});
        volumeLayout = (LinearLayout) findView(R.id.ll_select_volume);
        volumeNameView = (TextView) findView(R.id.tv_volume_name);
        volumeArrowView = (ImageView) findView(R.id.iv_select_volume);
        volumeListLayout = (LinearLayout) findView(R.id.ll_volume_list);
        loopView = (LoopView) findView(R.id.lv_volume_list);
        volumeLayout.setOnClickListener(this);
        titleView.setText("创建新章");
        volumeNames = new ArrayList<>();
        volumeNames.add("默认卷");
        // Until setChapters runs, the wheel holds only the default entry, and selectedVolumeIndex
        // stays -1 to match it.
        loopView.setItems(volumeNames);
        loopView.rebuild();
        loopView.setInitPosition(0);
        loopView.setListener(wheelListener);
    }

    protected TextView titleView;
    protected EditText nameEdit;

    private LinearLayout volumeLayout;
    private TextView volumeNameView;
    private ImageView volumeArrowView;
    private LinearLayout volumeListLayout;
    private LoopView loopView;

    private List<String> volumeNames;
    private int selectedVolumeIndex = -1;

    private OnItemSelectedListener wheelListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            String item = volumeNames.get(index);
            volumeNameView.setText(item);
            // Index 0 is the default volume, so real volumes are shifted by one
            selectedVolumeIndex = index - 1;
        }
    };


    @Override
    public void onClick(View v) {
        // The base class handles its own buttons first, then the volume row toggles the list.
        super.onClick(v);
        if (v.getId() == volumeLayout.getId()) {
            if (volumeListLayout.getVisibility() == View.VISIBLE) {
                hideVolumeList();
            } else {
                showVolumeList();
            }
        }
    }

    private void showVolumeList() {
        volumeArrowView.setImageResource(R.mipmap.ic_catalog_arrow_bottom);
        volumeListLayout.setVisibility(View.VISIBLE);
    }

    private void hideVolumeList() {
        volumeArrowView.setImageResource(R.mipmap.ic_catalog_arrow_right);
        volumeListLayout.setVisibility(View.GONE);
    }

    public void setChapters(List<Chapter> chapters) {
        // Rebuilds the same list the wheel listener reads, so listener indexes stay in step with
        // the wheel.
        volumeNames.clear();
        volumeNames.add("默认卷");
        for (Chapter chapter : chapters) {
            volumeNames.add(chapter.getName());
        }
        loopView.reset();
        loopView.setItems(volumeNames);
        // Preselects the last entry. With 3 chapters passed, the list has 4 names, so pos is 3 and
        // selectedVolumeIndex becomes 2.
        int pos = volumeNames.size() - 1;
        loopView.setInitPosition(pos);
        // Called directly so the label and selectedVolumeIndex match the preselected entry before
        // the user touches the wheel.
        wheelListener.onItemSelected(pos);
        loopView.setListener(wheelListener);
    }

    @Override
    protected void onConfirm() {
        String name = nameEdit.getText().toString();
        // An empty name shows a hint toast and leaves the dialog open.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入章节名，示例：第一章 浮生盼有闲");
        } else {
            EventBusHelper.postTextWithCount(name, selectedVolumeIndex);
            nameEdit.setText("");
            dismissDelayed();
        }
    }
}
