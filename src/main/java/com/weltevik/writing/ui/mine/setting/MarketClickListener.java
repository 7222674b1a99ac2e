/*
 * Click listener for one AppMarket row of a ListDialog. The market, the dialog and the owning
 * RatingOnSubscribe are captured when create is called, so each row gets its own listener. A click
 * passes all three, plus the clicked view, to onMarketClick.
 */
package com.weltevik.writing.ui.mine.setting;

import android.view.View;

import com.weltevik.writing.bean.support.AppMarket;
import com.weltevik.writing.widgets.dialog.base.ListDialog;

final class MarketClickListener implements View.OnClickListener {
    private final SettingActivity.RatingOnSubscribe owner;
    private final AppMarket market;
    private final ListDialog dialog;

    private MarketClickListener(SettingActivity.RatingOnSubscribe owner, AppMarket market,
                                ListDialog dialog) {
        this.owner = owner;
        this.market = market;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SettingActivity.RatingOnSubscribe owner, AppMarket market, ListDialog dialog) {
        return new MarketClickListener(owner, market, dialog);
    }

    @Override
    public void onClick(View view) {
        owner.onMarketClick(market, dialog, view);
    }
}
