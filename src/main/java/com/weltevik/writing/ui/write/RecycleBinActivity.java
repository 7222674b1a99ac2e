/*
 * Lists deleted chapters in a recycle-bin screen. initViews sets up the list and adapter, then
 * loadChapters runs RecycleBinLoadOnSubscribe on the io scheduler and delivers its result on the
 * main thread. There the result replaces the chapter list, and a loading indicator shows from
 * subscribe until completion or error. fetchDeletedChapters reads every deleted chapter from
 * ChapterDao and emits it as one list, then completes.
 */
package com.weltevik.writing.ui.write;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.RecycleBinAdapter;
import com.weltevik.writing.widgets.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 回收站
 */
public class RecycleBinActivity extends BaseSwipeBackActivity {

  @BindView(R.id.rv_recycle_bin) EmptyRecyclerView mRecyclerView;

  /**
   * Filled in place by showChapters; this same object is the list handed to the adapter.
   */
  private List<Chapter> chapters = new ArrayList<>();
  private RecycleBinAdapter chapterAdapter;

  public static void start(Context context) {
    Intent intent = new Intent(context, RecycleBinActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_write_recycler_bin;
  }

  @Override protected String getTitleText() {
    return "章节回收站";
  }

  @Override protected void initViews() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
    chapterAdapter = new RecycleBinAdapter(this, chapters);
    mRecyclerView.setAdapter(chapterAdapter);
    loadChapters();
  }

  private void loadChapters() {
    // The database read runs on an io thread, and the adapter and views are only touched back on
    // the main thread.
    Observable.<List<Chapter>>create(RecycleBinLoadOnSubscribe.getInstance())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Chapter>>() {
          @Override public void onNext(List<Chapter> value) {
            this.showChapters(value);
          }

          @Override public void onStart() {
            // onStart runs on the subscribing thread when subscribe is called, before any item
            // arrives.
            showLoading();
          }

          @Override public void onCompleted() {
            dismissLoading();
          }

          @Override public void onError(Throwable e) {
            dismissLoading();
          }

          public void showChapters(List<Chapter> datas) {
            // A null result leaves the previous contents in place; a non-null one replaces them
            // entirely.
            if (datas != null) {
              chapters.clear();
              chapters.addAll(datas);
              chapterAdapter.notifyDataSetChanged();
            }

            // The empty view is attached only after a result is delivered, so it is not shown
            // while loading.
            mRecyclerView.setEmptyView(findViewById(R.id.empty_view));
          }
        });

  }

  //异步获取已删除的章节列表
  static void fetchDeletedChapters(Subscriber observer) {
    List<Chapter> chapters = ChapterDao.getAllDeleteChapter();

    observer.onNext(chapters);
    observer.onCompleted();
  }
}
