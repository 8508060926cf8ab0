// Stand-in for the Truecaller SDK (not served here; sign-in is not rebuilt): how the SDK reports a profile request.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
