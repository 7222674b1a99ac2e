package com.weltevik.writing.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.a_2;

/**
 * Pairs a value with one lifecycle owner. Each constructor sets either activity or fragment, and
 * the other stays null.
 */
public class LifecycleHolder<T> {

   /**
    * mSubscription fragment and activity choose one
    */

   public RxAppCompatActivity activity;

   protected a_2 fragment;

   //外部可见的值
   public T value;

   public LifecycleHolder(T value, RxAppCompatActivity activity) {
      this.value = value;
      this.activity = activity;
   }

   public LifecycleHolder(T value, a_2 fragment) {
      this.value = value;
      this.fragment = fragment;
   }
}
