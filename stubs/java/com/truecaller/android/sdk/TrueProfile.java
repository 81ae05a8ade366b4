// Stand-in for the Truecaller SDK's TrueProfile (the SDK is not served by the registries here):
// the profile a user shares at Truecaller sign-in, with the fields the app reads. Sign-in through
// Truecaller itself is not rebuilt.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    public String companyName;
    public String city;
    public String countryCode;
    public String avatarUrl;
    public String url;
    public String verificationMode;
    public String payload;
}
