package app.listeners;

/** Hears the outcome of a flow that may take a server round trip: the answer, or what went wrong. */
public interface Callback {
    void onSuccess(Object data);

    void onFailure(Object data);
}
