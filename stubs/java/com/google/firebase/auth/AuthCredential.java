// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): a credential names the uid it signs in.
package com.google.firebase.auth;

public class AuthCredential {
    private final String uid;

    AuthCredential(String uid) {
        this.uid = uid;
    }

    /** The uid this credential signs in, or null when it is not valid. */
    String signInUid() {
        return uid;
    }
}
