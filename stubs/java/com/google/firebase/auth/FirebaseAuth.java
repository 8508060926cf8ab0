// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): the signed-in user's uid is kept in the
// app's SharedPreferences file "firebase_auth_stub", so a returning user stays signed in; signOut clears it.
// A custom token signs in the user whose uid is the token; a credential signs in the user its provider names
// (phone: "phone:<number>", Google: "google:<id token>", Facebook: "facebook:<access token>").
package com.google.firebase.auth;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static final String KEY_UID = "uid";

    private final SharedPreferences prefs;

    private FirebaseAuth(FirebaseApp app) {
        prefs = app.getApplicationContext().getSharedPreferences("firebase_auth_stub", 0);
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return new FirebaseAuth(app);
    }

    public FirebaseUser getCurrentUser() {
        String uid = getUid();
        return uid == null ? null : new FirebaseUser(uid);
    }

    public String getUid() {
        return prefs.getString(KEY_UID, null);
    }

    public void signOut() {
        prefs.edit().remove(KEY_UID).apply();
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return signIn(token);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String uid = credential.signInUid();
        if (uid == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return signIn(uid);
    }

    private Task<AuthResult> signIn(String uid) {
        prefs.edit().putString(KEY_UID, uid).apply();
        return Tasks.forResult(new AuthResult() {
        });
    }
}
