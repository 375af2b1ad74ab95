/*
 * Gson model that groups four lists from one JSON object: categories, slides, and two lists of
 * Status under the keys fullscreen and status. Each list stays null when its key is absent.
 */
package valbevex.songs.video.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataObj {

    @Expose
    @SerializedName("categories")
    private List<Category> categories = null;
    @Expose
    @SerializedName("slides")
    private List<Slide> slides = null;
    /**
     * Has the same element type as status; only the JSON key tells the two lists apart.
     */
    @Expose
    @SerializedName("fullscreen")
    private List<Status> fullscreen = null;
    @Expose
    @SerializedName("status")
    private List<Status> status = null;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Status> getFullscreen() {
        return fullscreen;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    public List<Status> getStatus() {
        return status;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setFullscreen(List<Status> fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setSlides(List<Slide> slides) {
        this.slides = slides;
    }

    public void setStatus(List<Status> status) {
        this.status = status;
    }
}
