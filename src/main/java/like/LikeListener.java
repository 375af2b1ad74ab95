/*
 * Callback pair that receives the LikeButton on a like or an unlike.
 */
package like;

import com.like.LikeButton;

public interface LikeListener {
    void onLike(LikeButton likeButton);

    void onUnlike(LikeButton likeButton);
}
