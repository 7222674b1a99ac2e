/*
 * Supplies ViewPager pages from a banner list: instantiateItem inflates a page, loads its image
 * and wires a BannerClickListener that calls back into onBannerClick, which opens the banner's
 * link in BrowserActivity. Each page view is its own key, so isViewFromObject compares identity
 * and destroyItem removes that same view. notifyDataSetChanged stores the current count, and
 * getItemPosition spends it to make the pager rebuild its pages.
 */
package com.weltevik.writing.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.util.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter
{
    private Activity activity;
    private List<BannerData.BannerBean> banners;
    /**
     * Number of upcoming getItemPosition calls that still answer POSITION_NONE; zero means pages
     * are kept as they are.
     */
    private int pendingRefreshCount = 0;

    public BannerPagerAdapter(Activity activity, List<BannerData.BannerBean> banners)
    {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the pager shows no pages.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_main_home_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_scan_header_item);
        // A position past the end of the list still gets a page, but with no image and no click
        // handler.
        if (position < banners.size())
        {
            ImageLoader.loadImage(imageView, banners.get(position).bannerUrl);
            view.setOnClickListener(BannerClickListener.create(this, position));
        }
        container.addView(view);
        return view;
    }

    final void onBannerClick(int position, View v)
    {
        BannerData.BannerBean banner = banners.get(position);
        // A null entry or a banner with no link does nothing when clicked.
        if (banner != null && !TextUtils.isEmpty(banner.linkUrl))
        {
            BrowserActivity.start(activity, banner.linkUrl);
        }
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Set before the super call, because that call makes the pager query getItemPosition for
        // its pages; with 3 banners the next 3 queries return POSITION_NONE.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    // After a data change, report each existing page as gone so the pager rebuilds it.
    @Override
    public int getItemPosition(Object object)
    {
        if (pendingRefreshCount <= 0)
        {
            return super.getItemPosition(object);
        }

        pendingRefreshCount--;
        return POSITION_NONE;
    }
}
