/* Stand-in for the EasyAdapter library (com.yuyh.easyadapter): the row holder of a ListView adapter. */
package com.yuyh.easyadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class EasyLVHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public EasyLVHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public EasyLVHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
