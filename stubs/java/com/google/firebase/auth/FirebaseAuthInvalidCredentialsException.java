// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): a wrong SMS code.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
