/*
 * Pairs a value with the lifecycle owner it belongs to; each constructor sets only one of activity
 * or fragment and leaves the other null.
 */
package com.weltevik.writing.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

public class LifecycleHolder<T> {

   /**
    * mSubscription fragment and activity choose one
    */

   public RxAppCompatActivity activity;

   /**
    * Protected, unlike activity; null when the holder is built with an activity.
    */
   protected RxFragment fragment;

   //外部可见的值
   public T value;

   public LifecycleHolder(T value, RxAppCompatActivity activity) {
      this.value = value;
      this.activity = activity;
   }

   public LifecycleHolder(T value, RxFragment fragment) {
      this.value = value;
      this.fragment = fragment;
   }
}
