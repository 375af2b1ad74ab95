package valbevex.songs.video.model;

import v5.a_2;
import v5.c_2;

/**
 * Comment payload; enabled and id are boxed, so they stay null when the key is absent.
 */
public class Comment {

    @a_2
    @c_2("content")
    private String content;
    @a_2
    @c_2("created")
    private String created;
    @a_2
    @c_2("enabled")
    private Boolean enabled;
    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("image")
    private String image;
    /**
     * Stored as a string, not a boolean, matching the payload's "trusted" field.
     */
    @a_2
    @c_2("trusted")
    private String trusted;
    @a_2
    @c_2("user")
    private String user;

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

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
