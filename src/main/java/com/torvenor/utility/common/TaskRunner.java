package com.torvenor.utility.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread in three steps: onPreExecute on the calling thread, call on a
 * background thread, then onPostExecute with call's result on the main thread. A task whose call
 * throws is logged and gets no onPostExecute. Tasks of all runners share one pool, so several may
 * run at once.
 */
public class TaskRunner {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <R> void executeAsync(CustomCallable<R> callable) {
        callable.onPreExecute();
        EXECUTOR.execute(() -> {
            try {
                final R result = callable.call();
                handler.post(() -> callable.onPostExecute(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public interface CustomCallable<R> extends Callable<R> {
        void onPreExecute();

        void onPostExecute(R result);
    }
}
