/*
 * Lays out book cards whose size follows the screen width: each card is 80dp narrower than the
 * screen, and the first and last cards get double side padding on their outer edge. Tapping a
 * card's cover goes through BookCardClickListener to openBook, which opens BookDetailActivity for
 * that book's bookNum.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.ui.book.BookDetailActivity;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class BookCardAdapter extends EasyRVAdapter
{
    private int verticalPadding = DensityUtils.dp2px(15);
    private int sidePadding = DensityUtils.dp2px(20);
    /**
     * Outer-edge padding, twice the 20dp side padding, so 40dp.
     */
    private int outerPadding = sidePadding * 2;

    public BookCardAdapter(Context context, List<SimpleBookData> list)
    {
        super(context, list, R.layout.item_home_original_zhishu);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, Object item)
    {
        bindBook(viewHolder, position, (SimpleBookData) item);
    }

    protected void bindBook(EasyRVHolder holder, final int position, final SimpleBookData book)
    {
        View item = holder.getItemView();
        RecyclerView.LayoutParams lp1 = (RecyclerView.LayoutParams) item.getLayoutParams();
        lp1.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(80);

        // Padding is set in every branch because rows are recycled. With a single card, position 0
        // wins and only the left edge gets the 40dp padding.
        if (position == 0)
        {
            item.setPadding(outerPadding, verticalPadding, sidePadding, verticalPadding);
        }
        else if (position == getItemCount() - 1)
        {
            item.setPadding(sidePadding, verticalPadding, outerPadding, verticalPadding);
        }
        else
        {
            item.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
        }
        item.requestLayout();

        TextView brief = (TextView) holder.getView(R.id.tv_zhushu_brief);
        brief.setText(book.introduction);

        ImageView avatar = (ImageView) holder.getView(R.id.iv_zhishu_avatar);
        ImageLoader.loadCover(avatar, book.cover);
        avatar.setOnClickListener(BookCardClickListener.create(this, book));

        ImageView bg = (ImageView) holder.getView(R.id.iv_zhishu_bg);
        // With no cover URL the background falls back to a bundled image instead of loading one.
        if (TextUtils.isEmpty(book.cover))
        {
            bg.setImageResource(R.mipmap.user_bg);
        }
        else
        {
            ImageLoader.loadImage(bg, book.cover);
        }

        holder.setText(R.id.tv_zhishu_name, String.format(mContext.getString(R.string.book_name), book.name));

        ViewGroup.LayoutParams lp = avatar.getLayoutParams();
        // The cover is 5/14 of the screen width at a 3:4 ratio; on a 1080px screen that is 385px
        // wide and 513px tall after integer division.
        lp.width = DensityUtils.getScreenWidth() * 5 / 14;
        lp.height = lp.width * 4 / 3;
        avatar.requestLayout();
    }

    final void openBook(SimpleBookData book, View v)
    {
        BookDetailActivity.start(mContext, book.bookNum);
    }
}
