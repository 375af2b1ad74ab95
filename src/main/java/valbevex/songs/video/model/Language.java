/*
 * Gson model with id, language and image read from JSON, plus a local selection flag that has no
 * JSON annotations.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("image")
    private String image;
    /**
     * With no annotations, a plain Gson, such as the one in LanguageStorage, still writes this
     * flag as isSelected; only a Gson limited to exposed fields skips it.
     */
    private boolean isSelected = false;

    /**
     * Copies only the three JSON fields, so the copy starts unselected whatever the source's flag;
     * a null source throws NullPointerException.
     */
    public Language(Language category) {
        this.id = category.id;
        this.language = category.language;
        this.image = category.image;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
