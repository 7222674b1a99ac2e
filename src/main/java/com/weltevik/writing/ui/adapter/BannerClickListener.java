/*
 * Click handler for one banner page; it holds the adapter and the page position fixed when the
 * page was built, and passes each click back to the adapter's onBannerClick.
 */
package com.weltevik.writing.ui.adapter;

import android.view.View;

final class BannerClickListener implements View.OnClickListener
{
    private final BannerPagerAdapter adapter;
    private final int position;

    private BannerClickListener(BannerPagerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BannerPagerAdapter adapter, int position)
    {
        return new BannerClickListener(adapter, position);
    }

    @Override
    public void onClick(View v)
    {
        adapter.onBannerClick(position, v);
    }
}
