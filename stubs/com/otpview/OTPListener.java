// Stand-in for OtpView (com.otpview): told when the user types in the code boxes and when all are
// filled.
package com.otpview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
