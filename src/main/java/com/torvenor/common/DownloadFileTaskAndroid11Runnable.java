/*
 * Holds a download task and two long values given at construction. When run, it passes both
 * values, in the same order, to the task's _lambda$execute$0$DownloadFileTaskAndroid11 method, so
 * the call can be handed to anything that accepts a Runnable.
 */
package com.torvenor.common;

public final class DownloadFileTaskAndroid11Runnable implements Runnable {
    public final DownloadFileTaskAndroid11 downloadTask;
    public final long firstValue;
    public final long secondValue;

    public DownloadFileTaskAndroid11Runnable(DownloadFileTaskAndroid11 downloadFileTaskAndroid11, long firstValue, long secondValue) {
        this.downloadTask = downloadFileTaskAndroid11;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        this.downloadTask._lambda$execute$0$DownloadFileTaskAndroid11(this.firstValue, this.secondValue);
    }
}
