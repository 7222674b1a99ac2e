/*
 * Shows a horizontal row of book cards, a matching row of indicator dots, and a button that
 * scrolls back to the first card. Setup runs in initLazyData, which builds both lists and then
 * calls loadList; loadList fetches books off the main thread and refills bookList and dotList on
 * it. Each time scrolling settles, a scroll listener works out the current card from the visible
 * positions, selects that dot, and shows or hides the back button. The back-button methods check
 * for a null view because the view binding clears that field on unbind.
 */
package com.weltevik.writing.ui.home.original;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.api.request.HotBooksCall;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.resp.SimpleBookData;
import com.weltevik.writing.bean.resp.SimpleBookListData;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.BookCardAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.comment.CommentFaceDotAdapter;
import com.weltevik.writing.widgets.gallery.GallerySnapHelper;
import com.weltevik.writing.widgets.gallery.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 横向书籍卡片列表，带指示点和回到第一张的按钮
 */
public class ZhishuFragment extends LazyFragment {

    @BindView(R.id.rv_zhishu_dot)
    RecyclerView mRvDots;

    @BindView(R.id.srv_zhishu)
    SpeedRecyclerView mRvZhishu;

    @BindView(R.id.iv_zhishu_back)
    ImageView mIvBack;

    private LinearLayoutManager linearLayoutManager;

    private BookCardAdapter adapter;

    private CommentFaceDotAdapter dotAdapter;

    /**
     * This is the same list instance handed to BookCardAdapter; loadList refills it in place and
     * then notifies the adapter.
     */
    private List<SimpleBookData> bookList = new ArrayList<>();
    /**
     * Holds one empty string per book, so after a successful load its size matches bookList.
     */
    private List<String> dotList = new ArrayList<>();

    public static Fragment newInstance() {
        return new ZhishuFragment();
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        inflateView(R.layout.fragment_home_original_zhishu);

        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        mRvZhishu.setLayoutManager(linearLayoutManager);
        mRvZhishu.setAdapter(adapter = new BookCardAdapter(activity, bookList));

        new GallerySnapHelper().attachToRecyclerView(mRvZhishu);

        // The listener uses dotAdapter, which is only assigned further down; this works because
        // the callback runs after a scroll, once setup has finished.
        mRvZhishu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Both calls count partially visible items. They return
                    // RecyclerView.NO_POSITION (-1) when nothing is shown, which falls to the last
                    // branch and gives index 0.
                    int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    int currentPositon;
                    // Maps the visible range to the current card: first 0 and last 1 gives card 0,
                    // first 0 and last 2 gives card 1, and otherwise the card after the first
                    // visible one is used, e.g. first 3 and last 5 gives card 4.
                    if(firstCompletelyVisibleItemPosition == 0 && lastCompletelyVisibleItemPosition == 1) {
                        // 第一个
                        currentPositon = 0;
                        hideBackButton();
                    } else if(firstCompletelyVisibleItemPosition == 0 && lastCompletelyVisibleItemPosition == 2) {
                        // 第二个
                        currentPositon = 1;
                        showBackButton();
                    } else {
                        // 其他
                        currentPositon = firstCompletelyVisibleItemPosition + 1;
                        showBackButton();
                    }
                    dotAdapter.setSelectedIndex(currentPositon);
                }
            }
        });

        mRvDots.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvDots.addItemDecoration(new GridSpacingItemDecoration(10, DensityUtils.dp2px(5), true));
        mRvDots.setAdapter(dotAdapter = new CommentFaceDotAdapter(activity, dotList));

        // The loading shown here is dismissed by loadList's subscriber on both success and
        // failure.
        showLoading();
        loadList();
    }

    public void loadList() {
        // Requests with the cache key zhishu_list and delays the emission by 80 ms. The call runs
        // on the io scheduler and the result arrives on the main thread, so the adapters can be
        // updated there.
        new HotBooksCall()
                .bind(this)
                .requestCached("zhishu_list")
                .delay(80, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SimpleBookListData>() {
                    @Override
                    public void onSuccess(SimpleBookListData data) {
                        // A null response or a null list leaves both lists as they were, but
                        // loading is still dismissed below.
                        if(null != data && null != data.list) {
                            bookList.clear();
                            bookList.addAll(data.list);

                            dotList.clear();
                            for(int i=0; i< bookList.size(); i++) {
                                dotList.add("");
                            }
                            dotAdapter.notifyDataSetChanged();

                            adapter.notifyDataSetChanged();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("加载失败：" + e.getMessage());
                        dismissLoading();
                    }
                });
    }

    public void showBackButton() {
        // mIvBack is null after the view binding's unbind, so calls made after that return without
        // doing anything.
        if(null == mIvBack) {
            return;
        }
        // Only a real change of visibility starts the slide-in animation, so repeated idle events
        // away from card 0 do not replay it.
        if(mIvBack.getVisibility() != View.VISIBLE) {
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_in));
        }
    }

    public void hideBackButton() {
        if(null == mIvBack) {
            return;
        }
        if(mIvBack.getVisibility() == View.VISIBLE) {
            // INVISIBLE, unlike GONE, keeps the button's layout space, so the surrounding layout
            // does not shift.
            mIvBack.setVisibility(View.INVISIBLE);
            mIvBack.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.left_out));
        }
    }

    @OnClick(R.id.iv_zhishu_back)
    public void backToFirst() {
        // When this scroll settles, the scroll listener updates the dot and the back button from
        // the new positions.
        mRvZhishu.smoothScrollToPosition(0);
    }
}
