/*
 * Glide stream model loader that turns a URL string into a new ProgressUrlFetcher. Every fetcher
 * shares the one handler given here, so progress from all loads through this loader lands on the
 * same handler.
 */
package com.weltevik.writing.support.progress;

import android.os.Handler;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

/**
 * 进度加载控制
 *
 */
public class ProgressUrlLoaderFactory implements StreamModelLoader<String> {

    private Handler handler;

    public ProgressUrlLoaderFactory(Handler handler) {
        this.handler= handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height) {
        // Width and height are ignored: the model string is used as the URL as is, and a fresh
        // fetcher is made for each load.
        return new ProgressUrlFetcher(model,handler);
    }

}
