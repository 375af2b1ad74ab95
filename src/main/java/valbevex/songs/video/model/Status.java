/*
 * A Gson model of one status that carries its content, its author, flags and counters, with a
 * getter and a setter for each field. The server fields are exposed to Gson, while viewType is set
 * only in code.
 */
package valbevex.songs.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A status of any kind (video, gif, image, quote). viewType is not mapped: it tells list rows apart,
 * and a status from the server keeps the default card type, which no marker row uses.
 */
public class Status {

    /**
     * Boxed, so a missing id stays null; a caller that unboxes a null id gets a
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("kind")
    private String kind;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("original")
    private String original;
    @Expose
    @SerializedName("extension")
    private String extension;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * A primitive, so a missing font reads as 0.
     */
    @Expose
    @SerializedName("font")
    private int font;
    @Expose
    @SerializedName("tags")
    private String tags;
    @Expose
    @SerializedName("created")
    private String created;
    /**
     * Boxed like id, so it can be null when the JSON has no userid.
     */
    @Expose
    @SerializedName("userid")
    private Integer userid;
    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("userimage")
    private String userimage;
    /**
     * Both flags read as false when the JSON omits them.
     */
    @Expose
    @SerializedName("review")
    private boolean review;
    @Expose
    @SerializedName("comment")
    private boolean comment;
    /**
     * The counters are ints that default to 0 when absent, so a missing count looks the same as a
     * real 0.
     */
    @Expose
    @SerializedName("comments")
    private int comments;
    @Expose
    @SerializedName("downloads")
    private int downloads;
    @Expose
    @SerializedName("views")
    private int views;
    /**
     * The six reaction counts, each read from the JSON key of the same name.
     */
    @Expose
    @SerializedName("like")
    private int like;
    @Expose
    @SerializedName("love")
    private int love;
    @Expose
    @SerializedName("woow")
    private int woow;
    @Expose
    @SerializedName("angry")
    private int angry;
    @Expose
    @SerializedName("sad")
    private int sad;
    @Expose
    @SerializedName("haha")
    private int haha;
    @Expose
    @SerializedName("local")
    private String local;
    /**
     * Gson runs this initializer because the class has a no-argument constructor, so deserialized
     * statuses start at 3 as well.
     */
    private int viewType = 3;

    public Integer getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getOriginal() {
        return original;
    }

    public String getExtension() {
        return extension;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public int getFont() {
        return font;
    }

    public String getTags() {
        return tags;
    }

    public String getCreated() {
        return created;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getUser() {
        return user;
    }

    public String getUserimage() {
        return userimage;
    }

    public boolean isReview() {
        return review;
    }

    public boolean isComment() {
        return comment;
    }

    public int getComments() {
        return comments;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getViews() {
        return views;
    }

    public int getLike() {
        return like;
    }

    public int getLove() {
        return love;
    }

    public int getWoow() {
        return woow;
    }

    public int getAngry() {
        return angry;
    }

    public int getSad() {
        return sad;
    }

    public int getHaha() {
        return haha;
    }

    public String getLocal() {
        return local;
    }

    /**
     * Takes a primitive, so it cannot set the id back to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Takes a primitive like setId, so userid cannot be reset to null here.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public void setWoow(int woow) {
        this.woow = woow;
    }

    public void setAngry(int angry) {
        this.angry = angry;
    }

    public void setSad(int sad) {
        this.sad = sad;
    }

    public void setHaha(int haha) {
        this.haha = haha;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    /**
     * Read by list code to tell row types apart.
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this so a status can be created and given its row type in one expression, such as
     * new Status().setViewType(type).
     */
    public Status setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
