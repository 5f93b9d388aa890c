package com.google.android.play.core.tasks;

/** Stand-in (see com.google.android.play.core.appupdate.AppUpdateManagerFactory). */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
