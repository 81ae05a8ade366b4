package com.norvirex.android.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Turns an image about its vertical axis from fromDegrees to toDegrees, once per play (1 +
 * repeat count). The image starts on the front face and changes face halfway through every play,
 * so an even number of plays ends on the front and an odd number on the back. A center of 0 means
 * the middle of the view; the depth moves from depthZ to endDepthZ.
 */
public class FlipAnimation extends Animation {
    private final ImageView view;
    private final int frontRes;
    private final int backRes;
    private final float fromDegrees;
    private final float toDegrees;
    private final float depthZ;
    private final float endDepthZ;
    private float centerX;
    private float centerY;
    private final Camera camera = new Camera();
    private int shownRes;
    private int plays;
    private float lastTime;

    public FlipAnimation(ImageView view, int frontRes, int backRes, float fromDegrees, float toDegrees,
                         float centerX, float centerY, float depthZ, float endDepthZ) {
        this.view = view;
        this.frontRes = frontRes;
        this.backRes = backRes;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.endDepthZ = endDepthZ;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        if (centerX == 0) centerX = width / 2f;
        if (centerY == 0) centerY = height / 2f;
        plays = 0;
        lastTime = 0;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime < lastTime) plays++;
        lastTime = interpolatedTime;
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        boolean startsOnFront = plays % 2 == 0;
        int face = (interpolatedTime < 0.5f) == startsOnFront ? frontRes : backRes;
        if (face != shownRes) {
            shownRes = face;
            view.setImageResource(face);
        }
        // The second half is mirrored back so the back image does not show reversed.
        if (interpolatedTime >= 0.5f) degrees -= 180f;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0, 0, depthZ + (endDepthZ - depthZ) * interpolatedTime);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
