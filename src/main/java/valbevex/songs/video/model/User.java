package valbevex.songs.video.model;

import v5.a_2;
import v5.c_2;

/**
 * The thumbnail key is spelled "thum" to match the payload, so renaming the annotation value would
 * break the mapping.
 */
public class User {

    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("image")
    private String image;
    @a_2
    @c_2("label")
    private String label;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("thum")
    private String thum;
    @a_2
    @c_2("trusted")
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
