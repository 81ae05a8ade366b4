/*
 * Reads "data", "page" and "access_token" once, in the constructor. The accessors then return data
 * either as-is or re-parsed into org.json types.
 */
package com.norvirex.norvirex.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A successful answer of the server: its "data" (an object or an array), "page" and "access_token". */
public class BaseResponse {
    private final JsonElement data;
    private final Page page;
    private final String accessToken;

    public BaseResponse(JsonObject body) {
        // A missing key and an explicit JSON null both leave the field null.
        data = body.has("data") && !body.get("data").isJsonNull() ? body.get("data") : null;
        page = body.has("page") && body.get("page").isJsonObject() ? new Page(body.getAsJsonObject("page")) : null;
        accessToken = body.has("access_token") && !body.get("access_token").isJsonNull() ? body.get("access_token").getAsString() : null;
    }

    public Object getData() {
        return data;
    }

    public JSONObject getJsonObject() throws JSONException {
        // Re-serializes data to text and parses it again, so each call builds a new JSONObject;
        // data holding an array gives null here.
        return data != null && data.isJsonObject() ? new JSONObject(data.toString()) : null;
    }

    public JSONArray getJsonArray() {
        try {
            // Unlike getJsonObject, a parse failure is swallowed and returned as null, just like
            // missing or non-array data.
            return data != null && data.isJsonArray() ? new JSONArray(data.toString()) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public Page getPage() {
        return page;
    }

    public boolean hasPage() {
        return page != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "BaseResponse{data=" + data + ", hasPage=" + hasPage() + "}";
    }
}
