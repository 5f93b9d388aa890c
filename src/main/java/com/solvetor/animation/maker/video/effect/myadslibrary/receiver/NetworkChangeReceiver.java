package com.solvetor.animation.maker.video.effect.myadslibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes a connectivity change on as the library's own broadcast, on which the more-apps screen
 * loads its list again when it is online.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.solvetor.animation.maker.video.effect.myadslibrary.custom";

    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()));
    }
}
