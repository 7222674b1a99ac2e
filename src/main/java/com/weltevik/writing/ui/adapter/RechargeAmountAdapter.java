/*
 * Lists recharge packages, each showing a price formatted to two decimals, a coin count and, when
 * positive, a coloured bonus count. At most one row is selected at a time. A click goes through
 * RechargeAmountClickListener to onAmountClicked, which selects that row and then informs the
 * optional listener.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.RechargeAmountData;
import com.weltevik.writing.support.OnItemClickListener;
import com.weltevik.writing.util.NumberUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class RechargeAmountAdapter extends EasyRVAdapter {

    private OnItemClickListener<RechargeAmountData.Amount> itemClickListener;

    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectedIndex = -1;

    public RechargeAmountAdapter(Context context, List<RechargeAmountData.Amount> list) {
        super(context, list, R.layout.item_mine_wallet_recharge_amount);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindItem(holder, position, (RechargeAmountData.Amount) item);
    }

    protected void bindItem(EasyRVHolder holder, int position, final RechargeAmountData.Amount item) {
        holder.getItemView().setSelected(selectedIndex == position);
        TextView tvAmount = holder.getView(R.id.tv_recharge_amount);
        tvAmount.setText(String.format(mContext.getString(R.string.recharge_amount), NumberUtils.format(item.amount, 2)));
        TextView tvCount = holder.getView(R.id.tv_recharge_count);
        // setText replaces the whole text before any bonus is appended, so rebinding a recycled
        // row does not stack bonuses.
        tvCount.setText(String.format(mContext.getString(R.string.recharge_count), item.coinCount));
        if (item.extraCount > 0) {
            // With extraCount 5, the count text gets " +5" appended, and the span covers all of
            // those characters in the opaque ARGB colour 0xfffa2932.
            SpannableString spannableString = new SpannableString(" +" + item.extraCount);
            spannableString.setSpan(new ForegroundColorSpan(0xfffa2932), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCount.append(spannableString);
        }
        holder.getItemView().setOnClickListener(RechargeAmountClickListener.create(this, position, item));
    }

    void onAmountClicked(int position, RechargeAmountData.Amount item, View view) {
        // The selection updates even when no listener is registered.
        setSelectedIndex(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, item);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds every row so the previous selection clears.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<RechargeAmountData.Amount> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
