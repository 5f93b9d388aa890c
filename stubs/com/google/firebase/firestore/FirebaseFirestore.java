package com.google.firebase.firestore;

/**
 * Stand-in, type only: Cloud Firestore is not served by any registry here, and nothing in the app
 * calls it.
 */
public class FirebaseFirestore {
}
