/*
 * Stand-in for Razorpay's Custom UI client (com.razorpay:customui is not served; checkout, which
 * holds PaymentData and PaymentResultWithDataListener, is). Billing is not rebuilt here: the
 * stand-in checks the payment options it is given and then answers unpaid, through
 * onPaymentError. Only a test's own call to reportNextPaidForTest makes it report a payment as made.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Razorpay extends BaseRazorpay {
    private final Activity activity;
    private final String key;
    private WebView webView;
    private static String paidForTest;

    public Razorpay(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /**
     * The view is only stored and submit never loads anything into it, whereas the Razorpay Custom
     * UI client runs the payment page in this WebView.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void validateFields(JSONObject options, ValidationListener validationListener) {
        Map<String, String> error = check(options);
        if (error == null) validationListener.onValidationSuccess();
        else validationListener.onValidationError(error);
    }

    /** Answers unpaid: the payment is reported as not completed. */
    public void submit(JSONObject options, PaymentResultWithDataListener resultListener) {
        Map<String, String> error = check(options);
        Handler main = new Handler(Looper.getMainLooper());
        if (error == null && paidForTest != null) {
            PaymentData paid = new PaymentData();
            paid.setPaymentId(paidForTest);
            paid.setOrderId(options.optString("order_id"));
            JSONObject data = new JSONObject();
            try {
                data.put("razorpay_payment_id", paidForTest);
                data.put("razorpay_order_id", options.optString("order_id"));
            } catch (org.json.JSONException ignored) {
            }
            paid.setData(data);
            paidForTest = null;
            main.post(() -> resultListener.onPaymentSuccess(paid.getPaymentId(), paid));
            return;
        }
        final int code = error == null ? Checkout.PAYMENT_CANCELED : Checkout.INVALID_OPTIONS;
        final String description = error == null ? "Payment not completed" : error.get("description");
        final String response = "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":" + JSONObject.quote(description) + "}}";
        main.post(() -> resultListener.onPaymentError(code, response, new PaymentData()));
    }

    /** For tests only: the next valid payment submitted is reported as made, with this id. */
    public static void reportNextPaidForTest(String paymentId) {
        paidForTest = paymentId;
    }

    public void onBackPressed() {
    }

    /**
     * This does nothing in this stub, whereas the Custom UI client takes the UPI app's result here
     * and passes the payment outcome on to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private Map<String, String> check(JSONObject o) {
        if (TextUtils.isEmpty(key)) return error("key", "Key id is missing");
        if (o.optLong("amount", 0) <= 0) return error("amount", "Amount is invalid");
        if (o.optString("currency").isEmpty()) return error("currency", "Currency is missing");
        boolean order = !o.optString("order_id").isEmpty(), subscription = !o.optString("subscription_id").isEmpty();
        if (order == subscription) return error("order_id", "Exactly one of order_id and subscription_id is needed");
        if (!o.optString("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("email", "Email is invalid");
        if (!o.optString("contact").matches("\\+?[0-9]{8,15}")) return error("contact", "Contact is invalid");
        String method = o.optString("method");
        switch (method) {
            case "card":
                for (String f : new String[]{"card[name]", "card[number]", "card[expiry_month]", "card[expiry_year]", "card[cvv]"})
                    if (o.optString(f).isEmpty()) return error(f, f + " is missing");
                return null;
            case "wallet":
                return o.optString("wallet").isEmpty() ? error("wallet", "Wallet is missing") : null;
            case "netbanking":
                return o.optString("bank").isEmpty() ? error("bank", "Bank is missing") : null;
            case "upi":
                boolean intentFlow = "intent".equals(o.optString("_[flow]")) && !o.optString("upi_app_package_name").isEmpty();
                return intentFlow || o.optString("vpa").contains("@") ? null : error("vpa", "VPA is invalid");
            default:
                return error("method", "Payment method is invalid");
        }
    }

    private static Map<String, String> error(String field, String description) {
        Map<String, String> map = new HashMap<>();
        map.put("field", field);
        map.put("description", description);
        return map;
    }
}
