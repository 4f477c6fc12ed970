/*
 * Slides views up into place or down out of sight with a 200 ms fade, and rotates an icon between
 * 0 and 135 degrees. The slide offset is the view's own height, which is 0 before layout, so a
 * view that has not been measured only fades.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimations {

    /**
     * Puts a view straight into the starting state slideIn uses, without animating.
     */
    public static void resetHidden(View view){
        view.setVisibility(View.GONE);
        view.setTranslationY(view.getHeight());
        view.setAlpha(0);
    }

    /**
     * Returns show unchanged so the caller can keep it as toggle state; true turns the view to 135
     * degrees, false back to 0.
     */
    public static boolean rotateIcon(View view, boolean show){

        view.animate()
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .rotation(show ? 135 : 0);

        return show;
    }

    public static void slideIn(View view){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.setTranslationY(view.getHeight());

        view.animate()
                .setDuration(200)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1)
                .start();
    }

    /**
     * Visibility becomes GONE only in the end callback, so the view stays visible while it slides
     * and fades.
     */
    public static void slideOut(View view){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        view.setTranslationY(0);

        view.animate()
                .setDuration(200)
                .translationY(view.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0)
                .start();
    }
}
