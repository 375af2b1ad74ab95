package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One withdrawal of a user.
 */
public class Payout {

    @Expose
    @SerializedName("id")
    private Integer id;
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

    public Integer getId() {
        return id;
    }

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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
