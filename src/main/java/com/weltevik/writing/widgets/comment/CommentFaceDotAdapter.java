/*
 * Adapter for the row of page dots under the face pager. Each item is one dot whose text is never
 * read. Only the dot at selectedIndex is drawn selected.
 */
package com.weltevik.writing.widgets.comment;

import android.content.Context;

import com.weltevik.writing.R;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 表情指示点的adapter
 */

public class CommentFaceDotAdapter extends EasyRVAdapter<String> {
    private int selectedIndex = 0;
    @Override
    protected void onBindData(EasyRVHolder holder, int position, String item) {
        bindDot(holder,position,item);
    }

    public CommentFaceDotAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_comment_face_dots);
    }

    protected void bindDot(EasyRVHolder holder,int position,String item){
        if(position == selectedIndex) {
            holder.getItemView().setSelected(true);
        } else {
            holder.getItemView().setSelected(false);
        }
    }

    /**
     * Rebinds every dot. An index outside the list leaves no dot selected.
     */
    public void setSelectedIndex(int index){
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
