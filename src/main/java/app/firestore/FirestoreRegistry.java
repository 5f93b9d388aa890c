/*
 * Holds what a Firestore client for one FirebaseApp needs (context, auth and App Check providers,
 * gRPC metadata provider) together with a map of Firestore instances keyed by string. The
 * constructor registers the registry as a lifecycle listener on its app, and when that app is
 * deleted the map is emptied.
 */
package app.firestore;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;


public class FirestoreRegistry implements FirebaseAppLifecycleListener {

    public final Context context;
    public final FirebaseApp firebaseApp;
    public final Provider<InternalAuthProvider> authProvider;
    public final Provider<InteropAppCheckTokenProvider> appCheckProvider;
    /**
     * Keys are strings chosen by whoever adds entries; onDeleted empties it.
     */
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    public final GrpcMetadataProvider metadataProvider;

    public FirestoreRegistry(
            Context context,
            FirebaseApp firebaseApp,
            Provider<InternalAuthProvider> authProvider,
            Provider<InteropAppCheckTokenProvider> appCheckProvider,
            GrpcMetadataProvider metadataProvider) {
        this.context = context;
        this.firebaseApp = firebaseApp;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        this.metadataProvider = metadataProvider;
        // This runs last, so every field is already set when firebaseApp receives this object.
        firebaseApp.addLifecycleEventListener(this);
    }

    @Override
    public void onDeleted(String firebaseAppName, FirebaseOptions options) {
        // The app name and options are not checked, so any deletion event this listener receives
        // clears the whole map.
        instances.clear();
    }

}
