package app.api;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

/**
 * The answer to a call made through {@link ApiClient}: exactly one of the two arguments is set.
 * Subclasses override one of the three names; ApiClient calls onApiResponse, which hands on down
 * the chain, so each subclass gets exactly one call.
 */
public abstract class ApiCallback {
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        onResponse(err, response);
    }

    public void onResponse(ErrorResponse err, BaseResponse response) {
        onResult(err, response);
    }

    public void onResult(ErrorResponse err, BaseResponse response) {
    }
}
