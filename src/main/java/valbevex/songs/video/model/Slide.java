/*
 * A Gson model of a slide with a title, an image and a nested Category that Gson builds from the
 * category object in the same JSON.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A slide of the home strip; a tap opens its category.
 */
public class Slide {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("category")
    private Category category;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Category getCategory() {
        return category;
    }
}
