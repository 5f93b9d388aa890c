package com.google.android.play.core.appupdate;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see AppUpdateManagerFactory): checks for, downloads and installs an update. */
public class AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int availability = AppUpdateManagerFactory.updateAvailable
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
        return new Task<>(new AppUpdateInfo(availability));
    }

    /** The user accepts the update at once and its download completes. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, ActivityResultLauncher<IntentSenderRequest> launcher,
                                            AppUpdateOptions options) {
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return false;
        // The launcher and options are ignored: no update screen opens, and listeners get only
        // DOWNLOADED, without Play's pending and downloading states.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
            }
        });
        return true;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Installs the downloaded update: the store has none to offer after it. */
    public Task<Void> completeUpdate() {
        // Unlike Play, nothing installs or restarts here; only the flag is cleared.
        AppUpdateManagerFactory.updateAvailable = false;
        return new Task<>(null);
    }
}
