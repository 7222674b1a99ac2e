/* Stand-in for the EasyAdapter library (com.yuyh.easyadapter): a RecyclerView adapter over a list, with an optional header and footer. */
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Rows use the layouts given to the constructor; getLayoutIndex picks one per item. Positions
 * handed to onBindData and getLayoutIndex are indexes into mList.
 */
public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    protected Context mContext;
    protected List<T> mList;
    protected int[] layoutIds;
    protected LayoutInflater mLInflater;

    private View headerView;
    private View footerView;
    // each footer view gets its own type, so a holder made for an earlier footer is not reused
    private int footerType = TYPE_FOOTER;

    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list;
        this.layoutIds = layoutIds;
        this.mLInflater = LayoutInflater.from(context);
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new EasyRVHolder(headerView);
        if (viewType == footerType) return new EasyRVHolder(footerView);
        int index = viewType >= 0 && viewType < layoutIds.length ? viewType : 0;
        return new EasyRVHolder(mLInflater.inflate(layoutIds[index], parent, false));
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) return;
        int index = position - getHeaderCount();
        onBindData(holder, index, mList.get(index));
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) return TYPE_HEADER;
        if (isFooter(position)) return footerType;
        int index = position - getHeaderCount();
        return getLayoutIndex(index, mList.get(index));
    }

    /** Index into the constructor's layout ids for this item; one layout by default. */
    public int getLayoutIndex(int position, T item) {
        return 0;
    }

    protected abstract void onBindData(EasyRVHolder holder, int position, T item);

    public T getData(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        int size = mList == null ? 0 : mList.size();
        return size + getHeaderCount() + (footerView != null ? 1 : 0);
    }

    private int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    private boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    private boolean isFooter(int position) {
        return footerView != null && position == getItemCount() - 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // header and footer take a whole row of a grid
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) return grid.getSpanCount();
                    return old.getSpanSize(position);
                }
            });
        }
    }

    /** Inflates the layout as the first row and returns it. */
    public View setHeaderView(int layoutId) {
        View view = mLInflater.inflate(layoutId, null, false);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean had = headerView != null;
        headerView = view;
        if (had) notifyItemChanged(0);
        else notifyItemInserted(0);
        return view;
    }

    /** Inflates the layout into parent as the last row and returns it. */
    public View setFooterView(int layoutId, ViewGroup parent) {
        View view = mLInflater.inflate(layoutId, parent, false);
        boolean had = footerView != null;
        footerView = view;
        footerType--;
        if (had) notifyItemChanged(getItemCount() - 1);
        else notifyItemInserted(getItemCount() - 1);
        return view;
    }

    public View getFooterView() {
        return footerView;
    }

    public void removeFooterView() {
        if (footerView == null) return;
        int position = getItemCount() - 1;
        footerView = null;
        notifyItemRemoved(position);
    }

    public void add(T item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1 + getHeaderCount());
    }

    public void addAll(List<T> list) {
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start + getHeaderCount(), list.size());
    }

    public void addAll(int position, List<T> list) {
        mList.addAll(position, list);
        notifyItemRangeInserted(position + getHeaderCount(), list.size());
    }

    public void remove(int position) {
        mList.remove(position);
        notifyItemRemoved(position + getHeaderCount());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
