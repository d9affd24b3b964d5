package net.dalvovel.duobao.http;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The Rx scheduler of the main thread: its work is posted to the main looper.
 */
public final class AndroidScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Schedulers.from wraps Handler.post as an executor. Delayed tasks are timed by RxJava and
     * then posted.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private AndroidScheduler() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
