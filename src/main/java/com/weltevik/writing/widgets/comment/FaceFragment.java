/*
 * One page of the face pager, showing a seven-column grid of FaceItem entries. newInstance stores
 * the page's list and a recent-faces flag in the arguments, and initData reads them back. A
 * recent-faces page builds its list from RecentFaces codes instead. Face taps go to a listener
 * from the shared FaceInputHelper. The fragment is registered with EventBus from onCreate to
 * onDestroy so that EmojiInsertEvent can refresh the recent page.
 */
package com.weltevik.writing.widgets.comment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseFragment;
import com.weltevik.writing.local.RecentFaces;
import com.weltevik.writing.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment for face
 */

public class FaceFragment extends BaseFragment {
    @BindView(R.id.rv_comment_faces) RecyclerView mRvFace;

    private List<FaceItem> faces;

    private FaceAdapter adapter;

    private boolean fromDefaultFaces = false;

    private boolean isLastFaces = false;

    public static FaceFragment newInstance(ArrayList<FaceItem> faces,boolean isLast){
        FaceFragment fragment = new FaceFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", faces);
        args.putBoolean("isLastFaces", isLast);
        fragment.setArguments(args);
        return fragment;
    }

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inflateView(R.layout.fragment_comment_face);

        unbinder = ButterKnife.bind(this,getRootView());

        // The unchecked cast relies on newInstance having stored an ArrayList of FaceItem under
        // "list".
        List<FaceItem> faces = (List<FaceItem>) getArguments().getSerializable("list");

        isLastFaces = getArguments().getBoolean("isLastFaces", false);

        this.faces = new ArrayList<>();
        // A recent page, or one with no list, resolves each stored code through EmojiHelper and
        // drops codes with no resource. It then appends a null entry even when no codes resolved.
        if(isLastFaces || faces == null) {
            List<String> codes = RecentFaces.getRecentFaces();
            if (codes != null) {
                for (String code : codes) {
                    Integer resId = EmojiHelper.findEmojiResource(code);
                    if (resId != null) {
                        this.faces.add(new FaceItem(code, resId));
                    }
                }
            }
            this.faces.add(null);
            //mark from default
            fromDefaultFaces = true;
        } else {
            // A given page copies the list and adds the trailing null only when the list is not
            // empty. For example, 20 faces become 21 items: three full rows of 7.
            this.faces.clear();
            this.faces.addAll(faces);
            if(this.faces.size() > 0){
                this.faces.add(null);
            }
        }

        mRvFace.setLayoutManager(new GridLayoutManager(activity,7));
        adapter = new FaceAdapter(activity, this.faces);
        mRvFace.setAdapter(adapter);
        adapter.setItemClickListener(FaceInputHelper.getInstance().createClickListener());

        Logger.log(System.currentTimeMillis() + " -- 2");
    }

    /**
     * Delivered on the main thread. Rebuilds only a recent page that is not on screen, so the
     * visible grid stays as it is. The event object is not read, so a null event works.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLastFaceUpdate(EmojiInsertEvent event){
        if(isLastFaces && !userVisible) {
            faces.clear();

            List<String> codes = RecentFaces.getRecentFaces();
            if (codes != null) {
                for (String code : codes) {
                    Integer resId = EmojiHelper.findEmojiResource(code);
                    if (resId != null) {
                        faces.add(new FaceItem(code, resId));
                    }
                }
            }

            // Unlike initData, an empty recent list stays empty here.
            if(faces.size() > 0){
                faces.add(null);
            }

            // Events can arrive between the registration in onCreate and initData creating the
            // adapter.
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirrors getUserVisibleHint and is read by onLastFaceUpdate.
     */
    private boolean userVisible = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            if(isLastFaces) {
                onLastFaceUpdate(null);
            }
        } else {
            userVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate, so the bus keeps no reference after destroy.
        EventBus.getDefault().unregister(this);
    }
}
