/*
 * Carries one country's settings in three forms. The constructor reads the server's metadata JSON,
 * getContentValue writes the same nine fields as a database row keyed by column name, and the
 * Parcelable methods let the object travel in an Intent or Bundle. The login flags and mobile
 * length bounds are exposed through getters, and only the dial code can change after construction.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A country of the metadata sync (table country); the JSON keys are its column names. */
public class Country implements Parcelable {
    private int pkCountryId;
    private String countryName;
    private String countryShortName;
    private String countryCode;
    private int isOtplessEnabled;
    private int isEmailLoginEnabled;
    private int isMobileLoginEnabled;
    private int mobileMinLength;
    private int mobileMaxLength;

    /**
     * Missing keys fall back through the opt getters: the id, the OTP flag and both length bounds
     * become 0, and the strings become empty.
     */
    public Country(JSONObject json) {
        pkCountryId = json.optInt("pk_country_id");
        countryName = json.optString("country_name");
        countryShortName = json.optString("country_short_name");
        countryCode = json.optString("country_code");
        isOtplessEnabled = json.optInt("is_otpless_enabled");
        // A country that does not say otherwise offers both.
        isEmailLoginEnabled = json.optInt("is_email_login_enabled", 1);
        isMobileLoginEnabled = json.optInt("is_mobile_login_enabled", 1);
        // With these keys absent, a country reports a minimum and a maximum of 0.
        mobileMinLength = json.optInt("mobile_min_length");
        mobileMaxLength = json.optInt("mobile_max_length");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the id, three strings, three
     * flags, then the two lengths. Changing one side without the other shifts every later field.
     */
    protected Country(Parcel in) {
        pkCountryId = in.readInt();
        countryName = in.readString();
        countryShortName = in.readString();
        countryCode = in.readString();
        isOtplessEnabled = in.readInt();
        isEmailLoginEnabled = in.readInt();
        isMobileLoginEnabled = in.readInt();
        mobileMinLength = in.readInt();
        mobileMaxLength = in.readInt();
    }

    /**
     * Puts all nine fields, so a country built from JSON or rebuilt from a parcel yields the same
     * set of columns.
     */
    public ContentValues getContentValue() {
        ContentValues values = new ContentValues();
        values.put("pk_country_id", pkCountryId);
        values.put("country_name", countryName);
        values.put("country_short_name", countryShortName);
        values.put("country_code", countryCode);
        values.put("is_otpless_enabled", isOtplessEnabled);
        values.put("is_email_login_enabled", isEmailLoginEnabled);
        values.put("is_mobile_login_enabled", isMobileLoginEnabled);
        values.put("mobile_min_length", mobileMinLength);
        values.put("mobile_max_length", mobileMaxLength);
        return values;
    }

    /**
     * Must stay in step with the Parcel constructor. writeString carries a null name or code
     * across as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkCountryId);
        dest.writeString(countryName);
        dest.writeString(countryShortName);
        dest.writeString(countryCode);
        dest.writeInt(isOtplessEnabled);
        dest.writeInt(isEmailLoginEnabled);
        dest.writeInt(isMobileLoginEnabled);
        dest.writeInt(mobileMinLength);
        dest.writeInt(mobileMaxLength);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR. The framework looks it
     * up to rebuild instances from a parcel.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public int getPk_CountryId() {
        return pkCountryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The only setter. A changed dial code reaches a parcel or a row only if they are written
     * after this call.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getIsOtplessEnabled() {
        return isOtplessEnabled;
    }

    public int getIsEmailLoginEnabled() {
        return isEmailLoginEnabled;
    }

    public int getIsMobileLoginEnabled() {
        return isMobileLoginEnabled;
    }

    /**
     * Returns the bare name, so any widget that renders items through toString shows the country
     * name.
     */
    @Override
    public String toString() {
        return countryName;
    }

    // the lengths a mobile number of this country may have
    public int getMobileMinLength() {
        return mobileMinLength;
    }

    public int getMobileMaxLength() {
        return mobileMaxLength;
    }
}
