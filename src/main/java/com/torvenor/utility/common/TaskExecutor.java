package com.torvenor.utility.common;

/**
 * No-op implementation of {@link TaskRunner.CustomCallable}, meant to be
 * extended as an anonymous class that overrides the steps it needs.
 **/

public class TaskExecutor implements TaskRunner.CustomCallable {
    @Override
    public void onPreExecute() {
    }

    @Override
    public Object call() {
        // The default result is null; override call to produce a value.
        return null;
    }

    @Override
    public void onPostExecute(Object object) {
    }

}
