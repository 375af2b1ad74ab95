// Stand-in for the LikeButton library's view (not served here): a tap toggles it liked or not, it shows the icon of
// its state, and it tells the app's like.LikeListener and then its like.AnimationEndListener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import like.AnimationEndListener;
import like.LikeItem;
import like.LikeListener;
import like.LikeUtils;

public class LikeButton extends ImageView {

    private final LikeItem icons = LikeUtils.createDefaultTypes().get(0);
    private boolean liked;
    private LikeListener likeListener;
    private AnimationEndListener animationEndListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(icons.getIconRes());
        setOnClickListener(view -> {
            setLiked(!liked);
            if (likeListener != null) {
                if (liked) {
                    likeListener.onLike(this);
                } else {
                    likeListener.onUnlike(this);
                }
            }
            if (animationEndListener != null) {
                animationEndListener.onClick(this);
            }
        });
    }

    public void setOnLikeListener(LikeListener listener) {
        likeListener = listener;
    }

    public void setOnAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * Sets the state without telling the listeners.
     */
    public void setLiked(Boolean liked) {
        this.liked = liked;
        setImageResource(liked ? icons.getLikedIconRes() : icons.getIconRes());
    }

    public boolean isLiked() {
        return liked;
    }
}
