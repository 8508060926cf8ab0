// Stand-in for the Truecaller SDK (not served here; sign-in is not rebuilt): why a profile request failed.
package com.truecaller.android.sdk;

public class TrueError {
    /** The stand-in's own code: no Truecaller app to share a profile. */
    static final int ERROR_TYPE_TRUECALLER_NOT_INSTALLED = 3;

    private final int errorType;

    TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
