package com.weltevik.writing.payment;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.weltevik.writing.bean.HttpResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One server call. A subclass builds its Observable in call(); callers bind it to a screen's
 * lifecycle with bind, then subscribe to request() or, to show the last answer first,
 * requestCached(key).
 */
public abstract class ApiCall<T> {

    /** The server's address: the system property weltevik.api.url, else the app's own server. */
    public static String baseUrl() {
        return System.getProperty("weltevik.api.url", "https://api.books.example/api/");
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    // Last successful answer of each cached call, by key.
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();
    private static Retrofit retrofit;
    private static String retrofitUrl;

    private LifecycleTransformer<T> lifecycle;

    protected abstract Observable<T> call();

    @SuppressWarnings("unchecked")
    protected <S> S createService(Class<S> service) {
        synchronized (ApiCall.class) {
            if (retrofit == null || !baseUrl().equals(retrofitUrl)) {
                retrofitUrl = baseUrl();
                retrofit = new Retrofit.Builder()
                        .baseUrl(retrofitUrl)
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
            return retrofit.create(service);
        }
    }

    protected RequestBody toRequestBody(String body) {
        return RequestBody.create(JSON, body);
    }

    /** Ends the call with the activity's or fragment's lifecycle. */
    public ApiCall<T> bind(LifecycleProvider<?> provider) {
        if (provider != null) {
            lifecycle = provider.bindToLifecycle();
        }
        return this;
    }

    /** Binds to whichever of the two is set. */
    public ApiCall<T> bind(LifecycleProvider<?> activity, LifecycleProvider<?> fragment) {
        return bind(activity != null ? activity : fragment);
    }

    /** The answer, delivered on the main thread. Raw, so callers may subscribe for the data type. */
    @SuppressWarnings("rawtypes")
    public Observable request() {
        return schedule(call());
    }

    public Observable requestCached(String key) {
        return requestCached(key, false);
    }

    /**
     * Emits the last successful answer stored under key first (unless skipCache), then the
     * server's answer, which is stored when it succeeds.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Observable requestCached(final String key, boolean skipCache) {
        Observable<T> net = call().doOnNext(t -> {
            if (t != null && (!(t instanceof HttpResult) || ((HttpResult) t).code == 1)) {
                CACHE.put(key, t);
            }
        });
        Object stored = skipCache ? null : CACHE.get(key);
        return schedule(stored == null ? net : Observable.concat(Observable.just((T) stored), net));
    }

    private Observable<T> schedule(Observable<T> observable) {
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return lifecycle == null ? observable : observable.compose(lifecycle);
    }
}
