/*
 * Shows one ranking list from BarActiveListTask, selected by the num, type and sortType arguments.
 * The reply is kept in mData, and showRanking spreads it out: ranks 1 to 3 go into the header
 * view, the caller's own entry (at index ranking minus 1) goes into the bottom bar, and ranks 4
 * and up go into mItems for RankAdapter. While a ranking exists, RankScrollListener slides the
 * bottom bar away on downward scrolls and back on upward ones. Tapping the bar calls location to
 * scroll the list toward that rank.
 */
package com.weltevik.writing.ui.sort;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.bar.BarActiveListTask;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.ActiveListData;
import com.weltevik.writing.bean.resp.SimpleUserData;
import com.weltevik.writing.config.AppDataConfig;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.support.ScrollFABBehavior;
import com.weltevik.writing.ui.adapter.RankAdapter;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FansSortFragment extends LazyFragment {

    @BindView(R.id.rv_sort_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_sort_list_bottom)
    RelativeLayout mRlBottom;

    private String mNum;
    private int mSortType;
    private int mType;
    private View mHeaderView;
    private RankAdapter mAdapter;
    private List<ActiveListData.ActiveData> mItems = new ArrayList<>();
    /**
     * Holds the last successful reply. It stays null until then, which keeps location and the
     * scroll listener inactive.
     */
    private ActiveListData mData;

    public static FansSortFragment newInstance(String num, int sortType, int type) {
        FansSortFragment fragment = new FansSortFragment();
        Bundle args = new Bundle();
        args.putString("num", num);
        args.putInt("sort_type", sortType);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedState) {
        super.initLazyData(savedState);
        inflateView(R.layout.fragment_fans_sort_list);
        mNum = getArguments().getString("num");
        // A missing sort_type or type defaults to 1.
        mSortType = getArguments().getInt("sort_type", 1);
        mType = getArguments().getInt("type", 1);

        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mRvList.addItemDecoration(new DividerItemDecoration2(activity, 1, true));
        // mItems is the list given to RankAdapter and is refilled in showRanking before each
        // notifyDataSetChanged.
        mRvList.setAdapter(mAdapter = new RankAdapter(activity, mItems));
        mRvList.addOnScrollListener(new RankScrollListener());
        // The header holds the top-three views that showRanking fills in.
        mHeaderView = mAdapter.setHeaderView(R.layout.header_fans_sort_list);

        loadRanking();
    }

    public void loadRanking() {
        new BarActiveListTask(mNum, mType, mSortType)
                .bind(this)
                .requestCached("fans_sort_list_" + mNum + mSortType + mType)
                .subscribe(new ApiSubscriber<ActiveListData>() {
                    @Override
                    public void onSuccess(ActiveListData resp) {
                        mData = resp;
                        showRanking();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("加载失败");
                    }
                });
    }

    private void showRanking() {
        // An empty or missing reply returns early and leaves the header, bottom bar and list as
        // they were.
        if (mData == null || mData.list == null || mData.list.isEmpty()) {
            return;
        }
        List<ActiveListData.ActiveData> users = mData.list;
        // the top three are shown in the header, the rest in the list
        RelativeLayout rl_rank_1 = (RelativeLayout) mHeaderView.findViewById(R.id.rl_rank_1);
        TextView tv_rank_1 = (TextView) mHeaderView.findViewById(R.id.tv_rank_1);
        // A rank slot is filled only if that index exists and has a user; otherwise its container
        // is passed to makeViewsInvisible.
        if (users.size() >= 1 && users.get(0).user != null) {
            showViews(rl_rank_1, tv_rank_1);
            tv_rank_1.setText(users.get(0).user.nickname);
            ImageLoader.loadAvatar((ImageView) mHeaderView.findViewById(R.id.iv_rank_1),
                    users.get(0).user.head);
        } else {
            makeViewsInvisible(rl_rank_1);
        }

        RelativeLayout rl_rank_2 = (RelativeLayout) mHeaderView.findViewById(R.id.rl_rank_2);
        TextView tv_rank_2 = (TextView) mHeaderView.findViewById(R.id.tv_rank_2);
        if (users.size() >= 2 && users.get(1).user != null) {
            showViews(rl_rank_2, tv_rank_2);
            tv_rank_2.setText(users.get(1).user.nickname);
            ImageLoader.loadAvatar((ImageView) mHeaderView.findViewById(R.id.iv_rank_2),
                    users.get(1).user.head);
        } else {
            makeViewsInvisible(rl_rank_2);
        }

        RelativeLayout rl_rank_3 = (RelativeLayout) mHeaderView.findViewById(R.id.rl_rank_3);
        TextView tv_rank_3 = (TextView) mHeaderView.findViewById(R.id.tv_rank_3);
        if (users.size() >= 3 && users.get(2).user != null) {
            showViews(rl_rank_3, tv_rank_3);
            tv_rank_3.setText(users.get(2).user.nickname);
            ImageLoader.loadAvatar((ImageView) mHeaderView.findViewById(R.id.iv_rank_3),
                    users.get(2).user.head);
        } else {
            makeViewsInvisible(rl_rank_3);
        }

        // ranking is 1-based, so ranking 5 needs at least 5 users and reads users.get(4). A
        // ranking of zero or less, a ranking past the end of the list, or an entry without a user
        // shows the none text instead of the caller's row.
        if (mData.ranking <= 0 || users.size() < mData.ranking
                || users.get(mData.ranking - 1).user == null) {
            hideViews(mRlBottom.findViewById(R.id.ll_rank_mine));
            showViews(mRlBottom.findViewById(R.id.tv_rank_mine_none));
        } else {
            showViews(mRlBottom.findViewById(R.id.ll_rank_mine));
            hideViews(mRlBottom.findViewById(R.id.tv_rank_mine_none));
            SimpleUserData user = users.get(mData.ranking - 1).user;
            ImageLoader.loadAvatar((ImageView) mRlBottom.findViewById(R.id.iv_rank_mine_avatar), user.head);
            ((TextView) mRlBottom.findViewById(R.id.tv_rank_mine_nickname)).setText(user.nickname);
            // The grade icon is loaded only for a grade from 1 up to one less than the size of
            // AppDataConfig.vipIcons; any other grade leaves that view unchanged.
            if (user.grade >= 1 && user.grade < AppDataConfig.vipIcons.size()) {
                ImageLoader.loadUserGrade((ImageView) mRlBottom.findViewById(R.id.iv_rank_mine_grade),
                        user.grade);
            }
            ((TextView) mRlBottom.findViewById(R.id.tv_rank_mine_rank)).setText(String.format(getString(R.string.mine_rank),
                    mData.ranking));
        }

        // mItems always starts empty. With 10 users it receives indices 3 to 9, seven entries, and
        // with 3 or fewer users it stays empty.
        mItems.clear();
        if (users.size() > 3) {
            List<ActiveListData.ActiveData> rankers = users.subList(3, users.size());
            mItems.addAll(rankers);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rl_sort_list_bottom)
    public void location() {
        // Ranks 1 to 3 sit in the header, so only ranking 4 and up scrolls; ranking 7 asks for
        // position 3.
        if (mData == null || mData.ranking < 4) return;
        mRvList.smoothScrollToPosition(mData.ranking - 4);
    }

    /**
     * Acts only when the view is visible: the view is set INVISIBLE and animated 500 pixels down,
     * so repeated scroll events do not restart the animation.
     */
    private synchronized void hideView(final View toolbar) {
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.INVISIBLE);
            ViewCompat.animate(toolbar)
                    .translationY(500)
                    .setInterpolator(ScrollFABBehavior.interpolator)
                    .withLayer()
                    .setListener(null)
                    .start();
        }
    }

    /**
     * Mirror of hideView: only a view that is not visible is made VISIBLE and animated back to a
     * translation of 0.
     */
    private synchronized void showView(final View toolbar) {
        if (toolbar.getVisibility() != View.VISIBLE) {
            toolbar.setVisibility(View.VISIBLE);
            ViewCompat.animate(toolbar)
                    .translationY(0)
                    .setInterpolator(ScrollFABBehavior.interpolator)
                    .withLayer()
                    .setListener(null)
                    .start();
        }

    }

    /**
     * Moves the bottom bar only when a ranking above 0 exists. Vertical steps within 10 pixels
     * either way are ignored, negative dy (toward the top) shows the bar, and positive dy hides
     * it.
     */
    private class RankScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mData != null && mData.ranking > 0) {
                if (dy < -10) {
                    showView(mRlBottom);
                } else if (dy > 10) {
                    hideView(mRlBottom);
                }
            }
        }
    }
}
