package com.google.firebase.firestore;

/** Stand-in, type only: Cloud Firestore is not served by any registry here and no job uses it. */
public class FirebaseFirestore {
}
