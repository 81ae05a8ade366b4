/*
 * Carries the sign-in details gathered so far from one sign-in screen to the next as a Parcelable.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor, so both lists must change together. The login type travels as
 * its enum constant name and is rebuilt with valueOf. The country id travels through writeValue
 * and readValue, so a null stays null.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.helpers.AppUtils;

/** What the sign-in screens hand on to each other under "extra_login_data". */
public class LoginFlowData implements Parcelable {
    /**
     * Null until set; it is parcelled as a null string and read back as null, not as a constant.
     */
    private AppUtils.LoginType loginType;
    private Country country;
    private String mobile;
    private String email;
    private String userName;
    private String countryCode;
    /**
     * Boxed so it can stay unset, which is why it goes through writeValue/readValue and not
     * writeInt/readInt.
     */
    private Integer countryId;
    private String otpValue;
    /**
     * These four ints are 0 until set, and a parcel round trip keeps them at 0.
     */
    private int pinForgot;
    private int newUser;
    private int pin;
    private int campainStart;

    public LoginFlowData() {
    }

    protected LoginFlowData(Parcel in) {
        String type = in.readString();
        // valueOf throws IllegalArgumentException if the string matches no LoginType constant.
        loginType = type == null ? null : AppUtils.LoginType.valueOf(type);
        country = in.readParcelable(Country.class.getClassLoader());
        mobile = in.readString();
        email = in.readString();
        userName = in.readString();
        countryCode = in.readString();
        // readValue gives back null when null was written, so an unset countryId stays unset after
        // the trip.
        countryId = (Integer) in.readValue(Integer.class.getClassLoader());
        otpValue = in.readString();
        pinForgot = in.readInt();
        newUser = in.readInt();
        pin = in.readInt();
        campainStart = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType == null ? null : loginType.name());
        dest.writeParcelable(country, flags);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(userName);
        dest.writeString(countryCode);
        dest.writeValue(countryId);
        dest.writeString(otpValue);
        dest.writeInt(pinForgot);
        dest.writeInt(newUser);
        dest.writeInt(pin);
        dest.writeInt(campainStart);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so there are no content flags to report.
        return 0;
    }

    public static final Creator<LoginFlowData> CREATOR = new Creator<LoginFlowData>() {
        @Override
        public LoginFlowData createFromParcel(Parcel in) {
            return new LoginFlowData(in);
        }

        @Override
        public LoginFlowData[] newArray(int size) {
            return new LoginFlowData[size];
        }
    };

    public AppUtils.LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(AppUtils.LoginType loginType) {
        this.loginType = loginType;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    public int getPinForgot() {
        return pinForgot;
    }

    public void setPinForgot(int pinForgot) {
        this.pinForgot = pinForgot;
    }

    /**
     * Despite the is- prefix, this returns the stored int unchanged, which is 0 unless it was set.
     */
    public int isNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    /**
     * Like isNewUser, this returns the raw int and not a boolean.
     */
    public int isPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public void setCampainStart(int campainStart) {
        this.campainStart = campainStart;
    }
}
