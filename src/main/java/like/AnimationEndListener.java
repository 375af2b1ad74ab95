/*
 * Single-method callback that receives the LikeButton concerned.
 */
package like;

import com.like.LikeButton;

public interface AnimationEndListener {
    void onClick(LikeButton likeButton);
}
