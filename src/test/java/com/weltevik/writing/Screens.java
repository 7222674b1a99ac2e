package com.weltevik.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.dao.BookConfigDao;
import com.weltevik.writing.dao.BookDao;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.payment.ApiCall;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.ToastUtils;
import com.yuyh.easydao.DB;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/** Runs screens the way the phone does: from the launcher, following each started activity. */
public final class Screens {

    private Screens() {
    }

    /**
     * Robolectric keeps the app's static fields from one test to the next, but each test is a new
     * app start: put back what a new process starts with (no click just taken, no remembered
     * answers, no toast of an earlier application, no open database).
     */
    public static void freshProcess() {
        try {
            field(ClickUtils.class, "lastClickTime").setLong(null, Long.MIN_VALUE / 2);
            field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
            ((Map<?, ?>) field(ApiCall.class, "CACHE").get(null)).clear();
            field(ToastUtils.class, "toast").set(null, null);
            for (Class<?> dao : new Class<?>[]{BookDao.class, ChapterDao.class, BookConfigDao.class}) {
                field(dao, "dao").set(null, null);
            }
            field(DB.class, "instance").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A new app start with the server stand-in, the app pointed at it. */
    public static StandInServer server() {
        freshProcess();
        StandInServer server = StandInServer.start();
        System.setProperty("weltevik.api.url", server.baseUrl());
        return server;
    }

    /** A registered user, logged in as the app stores a login (token and uid), past the guide. */
    public static Store.Account loggedIn(StandInServer server) {
        Store.Account account = server.store().register("13800000001", "secret1", "读者甲");
        UserPrefs.setFirstIn(false);
        UserPrefs.setUserToken(server.store().login(account));
        UserPrefs.setUserId(account.uid);
        return account;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity that the manifest names, started as the home screen starts it. */
    public static Activity launch() {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper and the server's answers run for the given time, in step with the clock:
     * the clock stands while the app's background work (Rx's io scheduler) is still running, so a
     * slow machine sees the same screens as a fast one.
     */
    public static void idle(long millis) {
        long budget = 60_000;
        for (long t = 0; t < millis; t += 20) {
            sleep(20);
            while (IoWork.running.get() > 0 && budget > 0) {
                sleep(10);
                budget -= 10;
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static {
        RxJavaHooks.setOnIOScheduler(IoWork::new);
    }

    /** Rx's io scheduler, counting the work that it holds and hasn't finished or dropped. */
    private static final class IoWork extends Scheduler {
        static final AtomicInteger running = new AtomicInteger();
        private final Scheduler io;

        IoWork(Scheduler io) {
            this.io = io;
        }

        @Override
        public Worker createWorker() {
            Worker worker = io.createWorker();
            Set<AtomicBoolean> waiting = ConcurrentHashMap.newKeySet();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return schedule(action, 0, TimeUnit.MILLISECONDS);
                }

                @Override
                public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    AtomicBoolean taken = new AtomicBoolean();
                    waiting.add(taken);
                    running.incrementAndGet();
                    return worker.schedule(() -> {
                        if (taken.compareAndSet(false, true)) {
                            try {
                                action.call();
                            } finally {
                                waiting.remove(taken);
                                running.decrementAndGet();
                            }
                        }
                    }, delay, unit);
                }

                @Override
                public void unsubscribe() {
                    worker.unsubscribe();
                    for (AtomicBoolean taken : waiting) {
                        if (taken.compareAndSet(false, true)) {
                            waiting.remove(taken);
                            running.decrementAndGet();
                        }
                    }
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next started activity, launched; fails when there is none. */
    public static Activity next() {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return launch(intent);
    }

    public static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
