// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): the signed-in user. Its ID token is
// "stub-id-token." + uid, which the stand-in backend reads the uid back from.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Phone and custom-token sign-ins carry no e-mail or display name. */
    public String getEmail() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("stub-id-token." + uid));
    }
}
