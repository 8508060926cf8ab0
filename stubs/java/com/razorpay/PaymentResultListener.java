// Stand-in for Razorpay Checkout (not in the build: paying needs Razorpay's servers): what Checkout.open reports to
// the activity that opened it.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
