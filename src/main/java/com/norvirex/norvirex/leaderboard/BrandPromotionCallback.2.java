package com.norvirex.norvirex.leaderboard;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import gj.Logger;

import app.api.ApiCallback;

/**
 * A tracking failure is only logged; the user sees nothing, and a success is ignored.
 */
public final class BrandPromotionCallback extends ApiCallback {
    @Override
    public void onApiResponse(ErrorResponse errResp, BaseResponse baseResponse) {
        if (errResp != null) {
            Logger.logMessage("setBrandPromotionViewAndClick err " + errResp);
        }
    }
}
