/*
 * Binds Book rows for a RecyclerView list built on EasyRVAdapter with the item_book_sort layout.
 * onBindData casts each item to Book, and bindItem fills in the cover, name, author line and
 * introduction, and hides the index and centre views. It also turns the book's labels JSON into
 * tags and sets a debounced click that opens the book detail screen by book number.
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
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.widgets.tag.Tag;
import com.weltevik.writing.widgets.tag.TagGroup;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class BookSortAdapter extends EasyRVAdapter {

    /**
     * data must hold Book objects, since onBindData casts every item to Book.
     */
    public BookSortAdapter(Context context, List<Book> data) {
        super(context, data, R.layout.item_book_sort);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (Book) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, final Book book) {
        TextView tvBookItemIndex = (TextView) holder.getView(R.id.tv_book_item_index);
        tvBookItemIndex.setVisibility(View.GONE);

        ImageLoader.loadCover((ImageView) holder.getView(R.id.iv_book_item_cover), book.getCover());
        holder.setText(R.id.tv_book_item_name, book.getName())
                .setText(R.id.tv_book_item_author, String.format(mContext.getString(R.string.book_author_name), book.getAuthor()))
                .setText(R.id.tv_book_item_brief, book.getIntroduction());

        holder.setVisible(R.id.ll_book_item_center, false);

        TagGroup tagGroup = (TagGroup) holder.getView(R.id.tg_book_item_labels);
        // The tag group is made visible again on each bind because a recycled row may have hidden
        // it; it stays hidden when labels are empty.
        if (!TextUtils.isEmpty(book.getLabels())) {
            tagGroup.setVisibility(View.VISIBLE);
            try {
                // labels is read as a JSON array of strings, e.g. ["a","","b"] gives two tags
                // because blank entries are skipped; malformed JSON, or a JSON null that leaves
                // labels null for the loop, ends in the catch and hides the group.
                List<String> labels = new Gson().fromJson(book.getLabels(),
                        new TypeToken<List<String>>() {
                        }.getType());

                List<Tag> tags = new ArrayList<>();
                for (String label : labels) {
                    if (!TextUtils.isEmpty(label)) {
                        tags.add(new Tag.Builder(label).setTextColor(Color.WHITE).setTextSize(8).build());
                    }
                }
                tagGroup.setTags(tags);
            } catch (Exception e) {
                e.printStackTrace();
                tagGroup.setVisibility(View.GONE);
            }
        } else {
            tagGroup.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so a recycled row opens the book it currently shows,
        // not the one it showed before.
        holder.getItemView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                BookDetailActivity.start(mContext, book.getBook_num());
            }
        });
    }
}
