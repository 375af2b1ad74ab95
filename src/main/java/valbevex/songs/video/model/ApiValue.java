/*
 * A Gson model of a name and value string pair. It has no setters, so its fields are filled only
 * by deserialization.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One name and value pair of an ApiResponse.
 */
public class ApiValue {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
