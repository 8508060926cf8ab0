// Stand-in for Razorpay Checkout (com.razorpay:checkout is left out of the build: paying needs Razorpay's
// servers). No payment is ever taken: open() answers unpaid, calling the activity's
// PaymentResultListener.onPaymentError with PAYMENT_CANCELED on the main thread. Only a test's own call to
// setTestOutcomePaid makes the next open() answer paid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String testPaymentId;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        String paymentId = testPaymentId;
        testPaymentId = null;
        if (activity instanceof PaymentResultListener) {
            PaymentResultListener listener = (PaymentResultListener) activity;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled");
                }
            });
        }
    }

    /**
     * For tests only: the next open() answers paid, calling onPaymentSuccess(paymentId). No app code, start script
     * or setting may call this.
     */
    public static void setTestOutcomePaid(String paymentId) {
        testPaymentId = paymentId;
    }
}
