/*
 * A Gson model of a category with an id, a title and an image, all read from JSON. The selected
 * flag starts false and is kept only in memory.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of statuses; selected only tracks a pick in the UI.
 */
public class Category {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * Carries no Expose or SerializedName annotation, unlike the server fields.
     */
    private boolean selected = false;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
