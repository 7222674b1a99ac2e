/*
 * Formats wallet history rows, choosing icon, title, detail line, signed amount and status text by
 * the record's kind. Kind 0 is a recharge, 1 to 3 are tips sent to a user, a bar or a book, 4 is a
 * tip received, and any other value is a withdrawal. The time text is always set, but every other
 * view is filled only when the nested record is present. Recharges and sent tips show coin
 * amounts, while received tips and withdrawals show realMoney in yuan.
 */
package com.weltevik.writing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.SpendHistoryData;
import com.weltevik.writing.util.DateUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class WalletConsumeAdapter extends EasyRVAdapter {

    public WalletConsumeAdapter(Context context, List<SpendHistoryData.RecordData> list) {
        super(context, list, R.layout.item_mine_wallet_consume);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, Object item) {
        bindRecord(holder, position, (SpendHistoryData.RecordData) item);
    }

    protected void bindRecord(EasyRVHolder holder,
                              int position, SpendHistoryData.RecordData recordData) {
        // time is in seconds and is multiplied into milliseconds, for example 1600000000 becomes
        // 1600000000000. The long literal keeps the multiplication in long arithmetic so it cannot
        // overflow an int.
        holder.setText(R.id.tv_consume_time, DateUtils.formatSmartTime(recordData.time * 1000L));
        // With a null record only the time is updated, so the other views keep whatever a recycled
        // holder last showed.
        if (recordData.record != null) {
            ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_consume_avatar);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_consume_title);
            TextView tvContent = (TextView) holder.getView(R.id.tv_consume_content);
            TextView tvAmount = (TextView) holder.getView(R.id.tv_consume_amount);
            TextView tvType = (TextView) holder.getView(R.id.tv_consume_type);

            if (recordData.kind == 0) {
                // 充值
                ivAvatar.setImageResource(R.mipmap.ic_wallet_consume_recharge);
                tvTitle.setText("充值言士币");
                // Payment type 1 chooses the first channel label and any other value chooses the
                // second; the amount and the yuan unit are appended after it.
                tvContent.setText((recordData.record.type == 1 ? "支付宝 充值" : "微信 充值")
                        + recordData.record.amount + "元");
                // The content line is made visible for kinds 0 and 4 and hidden for the rest,
                // because recycled rows may carry the other setting.
                tvContent.setVisibility(View.VISIBLE);
                // The credited coinCount is shown with a plus sign.
                tvAmount.setText("+" + recordData.record.coinCount + "言士币");
                tvType.setText("已充值");
            } else if (recordData.kind < 4) {
                // 打赏书本、用户、言吧
                tvContent.setVisibility(View.GONE);
                // Kinds 1 to 3 share the hidden content line, the amount and the status; only the
                // icon and title differ below.
                if (recordData.record.gift != null) {
                    // The cost is counts times the gift price; for example, 3 gifts at 10 coins
                    // show "-30". A missing gift shows the unknown-amount text instead.
                    int amount = recordData.record.counts * recordData.record.gift.price;
                    tvAmount.setText("-" + amount + "言士币");
                } else {
                    tvAmount.setText("未知金额");
                }
                tvType.setText("已打赏");
                // Each tip target takes its title from the matching relation field and falls back
                // to the plain tip word when the relation or the target is null.
                if (recordData.kind == 1) {
                    // 给用户打赏
                    ivAvatar.setImageResource(R.mipmap.ic_wallet_consume_bar);
                    if (recordData.record.relation != null && recordData.record.relation.user != null) {
                        tvTitle.setText("打赏 " + recordData.record.relation.user.nickname);
                    } else {
                        tvTitle.setText("打赏");
                    }
                } else if (recordData.kind == 2) {
                    // 给言吧打赏
                    ivAvatar.setImageResource(R.mipmap.ic_wallet_consume_bar);
                    if (recordData.record.relation != null && recordData.record.relation.bar != null) {
                        // The bar title is wrapped in quotes with the bar suffix added.
                        tvTitle.setText("打赏 \"" + recordData.record.relation.bar.title + "吧\"");
                    } else {
                        tvTitle.setText("打赏");
                    }
                } else if (recordData.kind == 3) {
                    // 给书本打赏
                    ivAvatar.setImageResource(R.mipmap.ic_wallet_consume_book);
                    if (recordData.record.relation != null && recordData.record.relation.book != null) {
                        // The book name is wrapped in Chinese title marks.
                        tvTitle.setText("打赏 《" + recordData.record.relation.book.name + "》");
                    } else {
                        tvTitle.setText("打赏");
                    }
                }
            } else if (recordData.kind == 4) {
                // 获得打赏
                ivAvatar.setImageResource(R.mipmap.ic_wallet_income_reward);
                if (recordData.record != null && recordData.record.sendUser != null) {
                    tvTitle.setText("收到" + recordData.record.sendUser.nickname + "打赏");
                } else {
                    tvTitle.setText("收到打赏");
                }
                // The content line shows the coin value of the gift (price × counts) when the gift
                // is present, while the amount column shows realMoney.
                if (recordData.record.gift != null) {
                    // The multiplication binds tighter than string concatenation, so the coin
                    // value is computed first. For example, price 10 and counts 3 give 30.
                    tvContent.setText("获得" + recordData.record.gift.price * recordData.record.counts + "言士币打赏");
                } else {
                    tvContent.setText("获得打赏");
                }
                tvContent.setVisibility(View.VISIBLE);
                // Received tips show the realMoney field in yuan rather than the coin value in the
                // content line.
                tvAmount.setText("+" + recordData.record.realMoney + "元");
                tvType.setText("已到账");
            } else {
                // 提现
                ivAvatar.setImageResource(R.mipmap.ic_wallet_income_reward);
                tvTitle.setText("提现");
                // Withdrawals have no detail line, so it is hidden.
                tvContent.setVisibility(View.GONE);
                tvAmount.setText("+" + recordData.record.realMoney + "元");
                tvType.setText("已提现");
            }
        }
    }

}
