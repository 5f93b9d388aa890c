package app.firestore;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import i8.e_2;
import i8.f_2;

import java.util.HashMap;
import java.util.Map;

import o9.c_2;

public class FirestoreRegistry implements f_2 {

    public final Context context;
    public final e_2 registry;
    public final r9.a_2<o8.a_2> authProvider;
    public final r9.a_2<n8.a_2> appCheckProvider;
    /**
     * Holds FirebaseFirestore objects keyed by name. This HashMap is not synchronized.
     */
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    public final c_2 settings;

    public FirestoreRegistry(
            Context context,
            e_2 registry,
            r9.a_2<o8.a_2> authProvider,
            r9.a_2<n8.a_2> appCheckProvider,
            c_2 settings) {
        this.context = context;
        this.registry = registry;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        this.settings = settings;
        // This runs last, so every field is already set when registry receives this object.
        registry.h(this);
    }

}
