// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): no SMS leaves this machine.
// verifyPhoneNumber issues a fresh 6-digit code and verification id for the number and calls onCodeSent on the
// main thread; getSentSmsCode is where a test reads the code, in place of the SMS the user would get.
// A credential signs in only with the code issued for its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> ISSUED = new HashMap<>();
    /** phone number -> last code sent to it */
    private static final Map<String, String> INBOX = new HashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (ISSUED) {
            ISSUED.put(verificationId, new String[]{options.phoneNumber, code});
            INBOX.put(options.phoneNumber, code);
        }
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        TaskExecutors.MAIN_THREAD.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /**
     * For tests: the stand-in's delivery of the SMS. The last code sent to phoneNumber (as given to
     * PhoneAuthOptions.Builder.setPhoneNumber), or null when none was sent.
     */
    public static String getSentSmsCode(String phoneNumber) {
        synchronized (ISSUED) {
            return INBOX.get(phoneNumber);
        }
    }

    /** The phone number verified by code under verificationId, or null when the code is not the one issued. */
    static String verifiedNumber(String verificationId, String code) {
        synchronized (ISSUED) {
            String[] issued = ISSUED.get(verificationId);
            return issued != null && issued[1].equals(code) ? issued[0] : null;
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
