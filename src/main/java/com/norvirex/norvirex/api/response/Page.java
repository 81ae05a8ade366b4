/*
 * Reads the three paging numbers once; each one becomes 0 when it is missing or is not a JSON
 * primitive.
 */
package com.norvirex.norvirex.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The paging part of a list answer: {"nextPage", "datetime", "serverdatetime"}. */
public class Page {
    private final long nextPage;
    private final long datetime;
    private final long serverdatetime;

    /**
     * Package-private, so Page objects are built only inside this package, as BaseResponse does.
     */
    Page(JsonObject page) {
        nextPage = number(page.get("nextPage"));
        datetime = number(page.get("datetime"));
        serverdatetime = number(page.get("serverdatetime"));
    }

    private static long number(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsLong() : 0L;
    }

    public long getNextPage() {
        return nextPage;
    }

    /**
     * A nextPage of 0, which is also the default, or any negative value means there is no further
     * page.
     */
    public boolean hasNextPage() {
        return nextPage > 0;
    }

    public long getDatetime() {
        return datetime;
    }

    public long getServerdatetime() {
        return serverdatetime;
    }
}
