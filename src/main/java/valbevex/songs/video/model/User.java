/*
 * Gson model of a user with six fields, each read from the JSON key of the same name. All are
 * boxed types or Strings, so a key missing from the JSON leaves its field null.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Maps the JSON key thum as written; the field can be renamed, but the annotation value must
     * keep matching the JSON key.
     */
    @Expose
    @SerializedName("thum")
    private String thum;
    /**
     * Held as a String, so callers compare text rather than test a boolean.
     */
    @Expose
    @SerializedName("trusted")
    private String trusted;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getThum() {
        return thum;
    }

    public String getTrusted() {
        return trusted;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThum(String thum) {
        this.thum = thum;
    }

    public void setTrusted(String trusted) {
        this.trusted = trusted;
    }

}
