/*
 * Stand-in for Razorpay's Custom UI callback of BaseRazorpay.getAppsWhichSupportUpi
 * (com.razorpay:customui is not served).
 */
package com.razorpay;

import java.util.List;

public interface RzpUpiSupportedAppsCallback {
    void onReceiveUpiSupportedApps(List<ApplicationDetails> apps);
}
