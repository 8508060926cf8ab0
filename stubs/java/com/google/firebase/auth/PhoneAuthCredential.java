// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): a verification id with the code the user
// typed. It signs in "phone:<number>" only when the code is the one PhoneAuthProvider sent for that verification.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        super(null);
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    String signInUid() {
        String phoneNumber = PhoneAuthProvider.verifiedNumber(verificationId, smsCode);
        return phoneNumber == null ? null : "phone:" + phoneNumber;
    }
}
