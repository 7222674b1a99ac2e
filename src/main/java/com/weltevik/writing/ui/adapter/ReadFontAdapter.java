/*
 * Lists fonts, each with a download button that binding resets to its idle state with a download
 * label. A click moves the button to state 1 with progress 20 and a progress label.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;

import com.weltevik.writing.R;
import com.weltevik.writing.widgets.DownloadProgressButton;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class ReadFontAdapter extends EasyRVAdapter {

    public ReadFontAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_read_font);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (String) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, String item) {
        DownloadProgressButton downBtn = holder.getView(R.id.dpb_font_download);
        // The button is reset on each bind so a recycled row never shows another row's progress.
        downBtn.setState(0);
        downBtn.setCurrentText("下载使用");
        downBtn.setOnClickListener(FontDownloadClickListener.create(downBtn));
    }

    /**
     * Package-private so that FontDownloadClickListener can call it.
     */
    static void startFontDownload(DownloadProgressButton dpb, View v) {
        dpb.setState(1);
        dpb.setProgress(20);
        dpb.setProgressText("进度", 20);
    }

}
