package com.google.firebase.firestore.remote;

/** Stand-in, type only: part of Cloud Firestore, which no registry here serves. */
public interface GrpcMetadataProvider {
}
