/*
 * Holds the normal and liked drawable resource ids for one LikeType, set once through the
 * constructor and read through getters.
 */
package like;

public class LikeItem {
    public int iconRes;
    public int likedIconRes;
    public LikeType type;

    public LikeItem(int iconRes, int likedIconRes, LikeType type) {
        this.iconRes = iconRes;
        this.likedIconRes = likedIconRes;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLikedIconRes() {
        return likedIconRes;
    }

    public LikeType getType() {
        return type;
    }

}
