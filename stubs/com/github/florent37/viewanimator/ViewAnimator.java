package com.github.florent37.viewanimator;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Stand-in for the view-animator library (not served): animate(view).bounce() builds a bounce of
 * the view (up, down, a smaller hop, down, rest) on translationY, run by an ObjectAnimator with
 * the duration, repeat mode and repeat count asked; cancel() stops it and sets the view back.
 */
public class ViewAnimator {
    private final View view;
    private PropertyValuesHolder values;
    private long duration = 300;
    private int repeatMode = ObjectAnimator.RESTART;
    private int repeatCount;
    private ObjectAnimator animator;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator bounce() {
        float hop = -30 * view.getResources().getDisplayMetrics().density;
        values = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.2f, 0f), Keyframe.ofFloat(0.4f, hop),
                Keyframe.ofFloat(0.5f, 0f), Keyframe.ofFloat(0.6f, hop / 2), Keyframe.ofFloat(0.8f, 0f),
                Keyframe.ofFloat(1f, 0f));
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public ViewAnimator repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimator start() {
        if (values != null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(view, values);
            animator.setDuration(duration);
            animator.setRepeatMode(repeatMode);
            animator.setRepeatCount(repeatCount);
            animator.start();
        }
        return this;
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            view.setTranslationY(0f);
        }
    }
}
