// Stand-in for the Truecaller SDK's ITrueCallback (the SDK is served by no registry here; sign-in
// services are not rebuilt). Only the members the app calls.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
