/*
 * A Gson model of one withdrawal, read only through getters. Every field, the amount and the date
 * included, is a string, so any number or date parsing is left to the caller.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One withdrawal of a user.
 */
public class Payout {

    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("method")
    private String method;
    @Expose
    @SerializedName("account")
    private String account;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("date")
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getMethod() {
        return method;
    }

    public String getAccount() {
        return account;
    }

    public String getState() {
        return state;
    }

    public String getDate() {
        return date;
    }
}
