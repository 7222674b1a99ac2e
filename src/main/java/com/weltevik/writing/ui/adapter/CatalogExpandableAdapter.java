/*
 * Feeds an expandable list of volumes and their chapters: chapters holds the group rows and
 * childChapters holds each group's chapter list at the same index, so both must keep the same
 * length and order. Group and child views each carry a more icon whose tag, a GroupTag or
 * ChildTag, lets the one onClick route the tap to the ExpandableClickListener. When a chapter is
 * dragged, onItemMoved reorders the lists and gives the chapter a new sort key, plus a new parent
 * id on a move between groups. It then saves the chapter through ChapterDao and refreshes the
 * views.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.widgets.elv.ExpandableBaseAdapter;
import com.weltevik.writing.widgets.elv.ExpandableClickListener;

import java.util.List;

public class CatalogExpandableAdapter extends ExpandableBaseAdapter
        implements View.OnClickListener {

    /**
     * getGroupCount treats a null list as empty, but getGroup and the view methods index it
     * directly.
     */
    private List<Chapter> chapters;
    private List<List<Chapter>> childChapters;

    private Context context;
    private ExpandableClickListener listener;
    private Book book;

    /**
     * The lists are kept by reference, so later edits by the caller or by this adapter are seen by
     * both.
     */
    public CatalogExpandableAdapter(Context context, List<Chapter> chapters, List<List<Chapter>> childChapters, Book book) {
        this.context = context;
        this.chapters = chapters;
        this.childChapters = childChapters;
        this.book = book;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<List<Chapter>> getChildChapters() {
        return childChapters;
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childChapters == null || childChapters.get(groupPosition) == null ? 0 : childChapters.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childChapters.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so they change when rows move or the data is replaced.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_exp_catalog_group, null);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_catalog_volume);
        TextView tvVolume = (TextView) convertView.findViewById(R.id.tv_catalog_volume);
        if (isExpanded) {
            ivImg.setImageResource(R.mipmap.ic_catalog_arrow_bottom);
        } else {
            ivImg.setImageResource(R.mipmap.ic_catalog_arrow_right);
        }
        tvVolume.setText(chapters.get(groupPosition).getName());

        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_catalog_group_more);
        // A fresh GroupTag is set on every call because a recycled view may have been showing
        // another group.
        imageView.setTag(new GroupTag(groupPosition));
        imageView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_exp_catalog_child, null);
        }
        Chapter chapter = childChapters.get(groupPosition).get(childPosition);
        TextView tvChapter = (TextView) convertView.findViewById(R.id.tv_catalog_chapter);
        tvChapter.setText(chapter.getName());

        TextView tvRelease = (TextView) convertView.findViewById(R.id.tv_catalog_release);
        if (chapter.getStatus() == 1 && book.getIsrelease() == 1) {
            tvRelease.setVisibility(View.VISIBLE);
        } else {
            tvRelease.setVisibility(View.GONE);
        }


        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_catalog_child_more);
        imageView.setTag(new ChildTag(groupPosition, childPosition));
        imageView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Clears and refills the existing list objects so the references handed out by getChapters and
     * getChildChapters stay current; the arguments must be other list objects, because passing the
     * adapter's own lists would empty them at clear before addAll.
     */
    public void updateData(List<Chapter> chapters, List<List<Chapter>> childChapters) {
        this.chapters.clear();
        this.chapters.addAll(chapters);

        this.childChapters.clear();
        this.childChapters.addAll(childChapters);

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        // Taps are dropped until setListener supplies a listener, and any other tag type is
        // ignored.
        if (obj != null && listener != null) {
            if (obj instanceof GroupTag) {
                GroupTag tag = (GroupTag) obj;
                listener.onGroupClick(v, tag.groupIndex);
            } else if (obj instanceof ChildTag) {
                ChildTag tag = (ChildTag) obj;
                listener.onChildClick(v, tag.groupIndex, tag.childIndex);
            }
        }
    }

    public void setListener(ExpandableClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDragStart(int[] from) {
    }

    @Override
    public void onItemMoved(int[] from, int[] to) {
        // from and to are {group index, child index} pairs.
        int fromParentIndex = from[0];
        int fromChildIndex = from[1];
        int toParentIndex = to[0];
        int toChildIndex = to[1];
        Chapter chapter = childChapters.get(fromParentIndex).get(fromChildIndex);

        List<Chapter> fromChapters = childChapters.get(fromParentIndex);
        List<Chapter> toChapters = childChapters.get(toParentIndex);

        // The new sort key is placed between the chapter's neighbours where it lands, e.g.
        // neighbours 20000 and 30000 give 25000. The first slot halves the next key (10000 gives
        // 5000), and the last slot adds 10000 to the one before. toCount is taken before the
        // chapter is inserted.
        int toCount = toChapters.size();
        // Within one group, e.g. moving from 1 to 3 in [a,b,c,d,e] adds first then removes, giving
        // [a,c,b,d,e]; moving from 3 to 1 removes first, giving [a,d,b,c,e]; equal indexes add and
        // remove at the same spot and leave the list unchanged.
        if (fromParentIndex == toParentIndex) {
            if (fromChildIndex <= toChildIndex) {
                toChapters.add(toChildIndex, chapter);
                toChapters.remove(fromChildIndex);
            } else if (fromChildIndex > toChildIndex) {
                toChapters.remove(fromChildIndex);
                toChapters.add(toChildIndex, chapter);
            }

            // The key is recomputed only when the group had more than one chapter and the index
            // changed; indexOf finds the chapter's actual new slot, which is what sortKey needs.
            if (toCount > 1 && toChildIndex != fromChildIndex) {
                chapter.setIndexes(sortKey(toChapters, toChapters.indexOf(chapter)));

                // 设置章节需要修改
                chapter.setIsModify(1);
            }
        } else {
            // Across groups the chapter is removed from its old list and inserted at toChildIndex,
            // so that index is its final slot and can go straight to sortKey.
            fromChapters.remove(fromChildIndex);
            toChapters.add(toChildIndex, chapter);

            chapter.setIndexes(sortKey(toChapters, toChildIndex));
            // 改变章节的pid
            chapter.setPid(chapters.get(toParentIndex).getChapter_num());
            // 设置章节需要修改
            chapter.setIsModify(1);
        }

        // 更新数据
        if (chapter.getIsModify() == 1) {
            // The chapter is saved when this move set the flag, or when it was already 1 from an
            // earlier change.
            ChapterDao.updateChapter(chapter);
        }

        notifyDataSetChanged();
    }

    /** The key for the chapter at index, from its neighbours in the list. */
    private static int sortKey(List<Chapter> list, int index) {
        // With a single chapter, before is 0 and there is no next key, so the result is 10000;
        // integer division rounds down, e.g. 5 and 8 give 6.
        int before = index > 0 ? list.get(index - 1).getIndexes() : 0;
        if (index + 1 < list.size()) {
            return (before + list.get(index + 1).getIndexes()) / 2;
        }
        return before + 10000;
    }

    /**
     * Tag for a group's more icon, holding the group position at bind time.
     */
    static class GroupTag {
        int groupIndex;

        public GroupTag(int groupIndex) {
            this.groupIndex = groupIndex;
        }
    }

    /**
     * Tag for a chapter's more icon, holding both positions so onChildClick can find the chapter
     * in childChapters.
     */
    static class ChildTag {
        int groupIndex;
        int childIndex;

        public ChildTag(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }


}
