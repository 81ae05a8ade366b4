/*
 * Completion handler for the brand-promotion view and click report. An error response is only
 * logged, and a successful response is ignored.
 */
package com.norvirex.norvirex.leaderboard;

import app.api.ApiCallback;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import logging.Logger;

public final class BrandPromotionCallback extends ApiCallback {
    @Override
    public void onResponse(ErrorResponse err, BaseResponse successResponse) {
        if (err != null) {
            Logger.log("setBrandPromotionViewAndClick err " + err);
        }
    }
}
