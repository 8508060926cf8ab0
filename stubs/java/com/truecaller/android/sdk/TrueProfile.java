// Stand-in for the Truecaller SDK (not served here; sign-in is not rebuilt): a shared Truecaller profile.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String email;
    public String avatarUrl;
    public String gender;
    public String countryCode;
    public String phoneNumber;
    public String accessToken;
}
