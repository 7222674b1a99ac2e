/*
 * Binds book list rows with cover, name, author, brief, latest update, parsed label tags and an
 * optional rank column, and opens BookDetailActivity when a row is tapped. The showRank flag,
 * fixed at construction, decides whether the index column shows medals and numbers or is hidden.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.tag.Tag;
import com.weltevik.writing.widgets.tag.TagGroup;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class BookSortAdapter2 extends EasyRVAdapter
{
    /**
     * When false every row hides its index view; when true the first three rows get medal icons
     * and the rest their 1-based number.
     */
    private boolean showRank;

    public BookSortAdapter2(Context context, List<SimpleBookData> list, boolean showRank)
    {
        super(context, list, R.layout.item_book_sort);
        this.showRank = showRank;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Object item)
    {
        bindBook(viewHolder, position, (SimpleBookData) item);
    }

    protected void bindBook(EasyRVHolder holder, final int position, final SimpleBookData book)
    {
        TextView indexView = (TextView) holder.getView(R.id.tv_book_item_index);
        if (showRank)
        {
            // Text is cleared first because a recycled view may still show a number from an
            // earlier row.
            indexView.setText("");
            if (position == 0)
            {
                ViewUtils.setLeftDrawable(mContext, indexView, R.mipmap.ic_rank_1);
            }
            else if (position == 1)
            {
                ViewUtils.setLeftDrawable(mContext, indexView, R.mipmap.ic_rank_2);
            }
            else if (position == 2)
            {
                ViewUtils.setLeftDrawable(mContext, indexView, R.mipmap.ic_rank_3);
            }
            else
            {
                // Drawables are removed past the top three, again because a recycled view may
                // still hold a medal; position 3 shows "4".
                indexView.setCompoundDrawables(null, null, null, null);
                indexView.setText(String.valueOf(position + 1));
            }
        }
        else
        {
            indexView.setVisibility(View.GONE);
        }
        ImageLoader.loadCover(((ImageView) holder.getView(R.id.iv_book_item_cover)), book.cover);

        holder.setText(R.id.tv_book_item_name, book.name)
                .setText(R.id.tv_book_item_author, String.format(mContext.getString(R.string.book_author_name), book.author))
                .setText(R.id.tv_book_item_brief, book.introduction);

        // The update line is shown only when newest has at least one entry; otherwise it is
        // hidden.
        if ((book.newest != null) && (book.newest.size() > 0))
        {
            holder.setVisible(R.id.tv_book_item_last_update, true);
            holder.setText(R.id.tv_book_item_last_update,
                    String.format(mContext.getString(R.string.book_last_modify_time), book.name));
        }
        else
        {
            holder.setVisible(R.id.tv_book_item_last_update, false);
        }

        if ((book.newest != null) && (book.newest.size() > 0))
        {
            // The final text for the update line uses the name of the first entry in newest.
            holder.setText(R.id.tv_book_item_last_update,
                    String.format(mContext.getString(R.string.book_last_modify_time), book.newest.get(0).name));
        }

        TagGroup tagGroup = (TagGroup) holder.getView(R.id.tg_book_item_labels);
        // labels holds a JSON array of strings, which Gson turns into a List<String>; each
        // non-empty label becomes a white tag of text size 8.
        if (!TextUtils.isEmpty(book.labels))
        {
            tagGroup.setVisibility(View.VISIBLE);

            // Any exception while parsing or building tags is caught and printed. The group is then
            // hidden.
            try
            {
                // The anonymous TypeToken subclass keeps the List<String> element type, which a
                // plain class literal would erase.
                List<String> labels = new Gson().fromJson(book.labels, new TypeToken<List<String>>()
                {
                }.getType());
                List<Tag> tags = new ArrayList<>();
                for (String label : labels)
                {
                    // Empty or null entries are skipped so no blank tags appear.
                    if (TextUtils.isEmpty(label)) continue;
                    Tag tag = new Tag.Builder(label)
                            .setTextColor(Color.WHITE)
                            .setTextSize(8)
                            .build();
                    tags.add(tag);
                }
                tagGroup.setTags(tags);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                tagGroup.setVisibility(View.GONE);
            }
        }
        else
        {
            tagGroup.setVisibility(View.GONE);
        }
        holder.getItemView().setOnClickListener(new DebouncedClickListener()
        {
            @Override
            protected void onSafeClick(View v)
            {
                BookDetailActivity.start(mContext, book.bookNum);
            }
        });
    }
}
