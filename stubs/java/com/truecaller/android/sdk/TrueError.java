// Stand-in for the Truecaller SDK's TrueError (the SDK is served by no registry here; sign-in
// services are not rebuilt). Only the members the app calls.
package com.truecaller.android.sdk;

public class TrueError {
    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
