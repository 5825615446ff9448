/*
 * A single thread serves every task, so calls run in submission order and a task passed to execute
 * runs only after all earlier ones. Tests rely on this to wait for pending work.
 */
package com.pelriRo.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs calls on one background thread and hands their results, or their errors' messages, to the
 * main thread.
 */
public final class TaskRunner implements Executor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        // Plain tasks share the same queue as the calls made through run.
        executor.execute(task);
    }

    public <T> void run(Callable<T> call, Consumer<T> onResult, Consumer<String> onError) {
        executor.execute(() -> {
            try {
                final T result = call.call();
                main.post(() -> onResult.accept(result));
            } catch (Exception e) {
                main.post(() -> onError.accept(e.getMessage()));
            }
        });
    }
}
