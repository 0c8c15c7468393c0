/*
 * Switches a view's visibility at an animation boundary according to index. Index 0 sets the view
 * GONE when the animation ends, and any other index sets it VISIBLE when the animation starts.
 * Repeats change nothing, and the private handle methods act on no index.
 */
package ru.renrador.myalarm.databinding;

public final class VisibilityAnimationListener implements android.view.animation.Animation.AnimationListener {
    /**
     * Only 0 is told apart; every non-zero value behaves the same.
     */
    public final int index;
    public final android.view.View view;

    public VisibilityAnimationListener(android.view.View view,  int index) {
        this.index = index;
        this.view = view;
    }
    @Override
    public final void onAnimationEnd(android.view.animation.Animation animation) {
        switch(index) {
            case 0: {
                // Fade-out: hide the view once the animation is done
                view.setVisibility(8);
                break;
            }
            default: {
            }
        }
    }
    @Override
    public final void onAnimationRepeat(android.view.animation.Animation animation) {
        switch(index) {
            default: {
            }
        }
    }
    @Override
    public final void onAnimationStart(android.view.animation.Animation animation) {
        // Java matches case 0 wherever it is written, so index 0 falls into the empty case and a
        // view being faded out stays visible until onAnimationEnd hides it.
        switch(index) {
            default: {
                // Fade-in: show the view as the animation begins
                view.setVisibility(0);
                break;
            }
            case 0: {
            }
        }
    }
    private void handleEnd(android.view.animation.Animation animation) {
        switch (index) {
        }
    }
    private void handleRepeat(android.view.animation.Animation animation) {
        switch (index) {
        }
    }
    private void handleStart(android.view.animation.Animation animation) {
        switch (index) {
        }
    }
    private void handleCancel(android.view.animation.Animation animation) {
        switch (index) {
        }
    }
}
