/*
 * Gson model of a response that carries a code, a message and a list of ApiValue items, each read
 * from the JSON key of the same name.
 */
package valbevex.songs.video.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the JSON has no values key, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("values")
    private List<ApiValue> values = null;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ApiValue> getValues() {
        return values;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValues(List<ApiValue> values) {
        this.values = values;
    }

}
