/*
 * Animation that turns a view around the vertical axis through a pivot point, stepping linearly
 * from the start angle to the end angle, with a depth translation scaled by the interpolated time.
 */
package com.TalleZa.Common;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class RotateAnimation3D extends Animation {
	private final boolean reverse;

	public RotateAnimation3D(float fromDegrees, float toDegrees,
			float centerX, float centerY) {
		float originalDepthZ = 0.0F;

		this.reverse = false;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = centerX;
		this.pivotY = centerY;
		this.depth = originalDepthZ;
	}

	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private Camera camera;

	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		// Linear angle; e.g. going from 0 to 90 degrees at interpolated time 0.5 gives 45.
		float degrees = this.fromDegrees
				+ (this.toDegrees - this.fromDegrees) * interpolatedTime;

		float centerX = this.pivotX;
		float centerY = this.pivotY;
		Camera cam = this.camera;
		Matrix matrix = transformation.getMatrix();

		// save and restore keep each frame's translate and rotate from piling up on the camera.
		cam.save();
		if (this.reverse)
			cam.translate(0.0F, 0.0F, this.depth * interpolatedTime);
		else {
			cam.translate(0.0F, 0.0F, this.depth * (1.0F
					- interpolatedTime));
		}
		cam.rotateY(degrees);
		cam.getMatrix(matrix);
		cam.restore();
		// Moving the pivot to the origin before the rotation and back after it makes the turn
		// happen around (centerX, centerY).
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera is only created here, so applyTransformation depends on initialize running
		// first.
		this.camera = new Camera();
	}
}
