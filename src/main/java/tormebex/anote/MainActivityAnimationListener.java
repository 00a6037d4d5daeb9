/*
 * Pairs a MainActivity with an animation resource id as an Animation.AnimationListener whose
 * start, end and repeat callbacks all do nothing.
 */
package tormebex.anote;

import android.view.animation.Animation;

class MainActivityAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    final int animResId;

    MainActivityAnimationListener(MainActivity activity, int animResId) {
        this.activity = activity;
        this.animResId = animResId;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
