/*
 * Gson model of one comment, with each field read from the JSON key of the same name. Every field
 * is a boxed type or a String, so any key missing from the JSON leaves that field null.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment {

    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("enabled")
    private Boolean enabled;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("trusted")
    private String trusted;
    @Expose
    @SerializedName("user")
    private String user;

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    /**
     * May return null; unboxing the result straight into a boolean then throws
     * NullPointerException.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTrusted() {
        return trusted;
    }

    public String getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTrusted(String trusted) {
        this.trusted = trusted;
    }

    public void setUser(String user) {
        this.user = user;
    }

}
