/*
 * The three icon styles; LikeUtils.createDefaultTypes pairs each of them with its drawables.
 */
package like;

public enum LikeType {
    Heart,
    Thumb,
    Star
}
