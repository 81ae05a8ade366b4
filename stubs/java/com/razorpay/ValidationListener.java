/*
 * Stand-in for Razorpay's Custom UI ValidationListener (com.razorpay:customui is not served):
 * the answer of Razorpay.validateFields.
 */
package com.razorpay;

import java.util.Map;

public interface ValidationListener {
    void onValidationSuccess();

    /** error holds "field" and "description". */
    void onValidationError(Map<String, String> error);
}
