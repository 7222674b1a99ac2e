/*
 * Fragment base whose view comes from the subclass. initData runs inside onCreateView and may call
 * inflateView or setRootView; if it sets no root view, the default onCreateView result is
 * returned. The inflater and container are held only from onCreateView until onDestroyView, so
 * inflateView works only in that window. onCreate captures the host activity and its application
 * context, and onDetach clears the framework's private child fragment manager field by reflection.
 */
package com.weltevik.writing.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class BaseFragment extends com.trello.rxlifecycle.components.support.RxFragment {
    private View rootView;

    private  Context appContext;
    protected LayoutInflater inflater;
    private ViewGroup container;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is used with no null check, so the fragment must be attached when onCreate
        // runs.
        appContext = getActivity().getApplicationContext();
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;

        initData(savedInstanceState);
        // onDestroyView sets rootView to null, so each new view creation needs initData to set it
        // again.
        return rootView == null ? super.onCreateView(inflater, container, savedInstanceState) : rootView;
    }


    protected void initData(Bundle savedInstanceState) {}



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.rootView = null;
        this.container = null;
        this.inflater = null;
    }

    public Context getAppContext(){
        return  appContext;
    }



    public void inflateView(int resource) {
        // Inflates without attaching to the container, so the returned view becomes the root.
        // inflater is null outside the onCreateView-to-onDestroyView window.
        setRootView(inflater.inflate(resource, container, false));
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView(){
        return this.rootView;
    }

    public View findView(int id){
        return this.rootView != null ? this.rootView.findViewById(id) : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();


        Field childFragmentManager;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // If the field does not exist in the support library in use, the NoSuchFieldException
            // is rethrown as a RuntimeException during detach.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
