package com.google.android.play.core.tasks;

/** Stand-in (see com.google.android.play.core.appupdate.AppUpdateManagerFactory): a finished task. */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        // The listener runs synchronously here, while Play Core delivers on the main thread.
        listener.onSuccess(result);
        return this;
    }
}
