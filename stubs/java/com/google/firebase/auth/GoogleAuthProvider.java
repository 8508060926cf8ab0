// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): a Google credential signs in
// "google:<id token>".
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google:" + idToken);
    }
}
