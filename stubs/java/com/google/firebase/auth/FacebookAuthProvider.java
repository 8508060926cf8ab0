// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): a Facebook credential signs in
// "facebook:<access token>".
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook:" + accessToken);
    }
}
