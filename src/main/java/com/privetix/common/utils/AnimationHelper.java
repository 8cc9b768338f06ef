/*
 * Swaps the fade animations set on a fragment transaction for a 3D turn around the Y axis.
 * setUpRotate3dAnimation marks the transaction with the two fade ids. onCreateAnimation, called
 * from a fragment, recognizes those ids and builds the matching Rotate3dAnimation. The leaving
 * view turns 0° to 90° over 300 ms, and the entering view waits 300 ms and then turns -90° to 0°,
 * so the whole change takes 600 ms.
 */
package com.privetix.common.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.fragment.app.FragmentTransaction;

/**
 * 3D turn between fragments: the leaving one turns away, the entering one turns in after it.
 */
public class AnimationHelper {
    private static final int ENTER_ANIM = android.R.anim.fade_in;
    private static final int EXIT_ANIM = android.R.anim.fade_out;
    private static final long DURATION = 300;

    public static void setUpRotate3dAnimation(FragmentTransaction tx) {
        // The fade ids only serve as markers; onCreateAnimation below replaces them with
        // rotations.
        tx.setCustomAnimations(ENTER_ANIM, EXIT_ANIM);
    }

    /**
     * For Fragment.onCreateAnimation: the turn for the animations set above, otherwise null.
     */
    public static Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Any other animation, including none, returns null so the fragment keeps its usual
        // handling.
        if (nextAnim != ENTER_ANIM && nextAnim != EXIT_ANIM) {
            return null;
        }
        Animation animation = enter ? new Rotate3dAnimation(-90, 0) : new Rotate3dAnimation(0, 90);
        animation.setDuration(DURATION);
        if (enter) {
            // The delay lets the leaving view finish its turn before the entering one starts.
            animation.setStartOffset(DURATION);
        }
        return animation;
    }

    private static class Rotate3dAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final Camera camera = new Camera();
        private float centerX;
        private float centerY;

        Rotate3dAnimation(float fromDegrees, float toDegrees) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            // Fill-before applies the start angle during the delay, so the entering view stays
            // edge-on at -90° and cannot be seen.
            setFillBefore(true);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Pivot at the view's center, e.g. a 1080 by 1920 view turns about (540, 960).
            centerX = width / 2f;
            centerY = height / 2f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            camera.save();
            // The angle moves linearly with interpolated time; halfway through the exit turn it is
            // 45°.
            camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
            camera.getMatrix(matrix);
            camera.restore();
            // Camera rotates around the origin, so the center is moved to the origin first and
            // moved back afterwards.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
