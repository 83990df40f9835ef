/*
 * Applies a fixed transform (camera rotation about a pivot, scale, translation and alpha) to a
 * view by installing itself as a zero-length animation that fills after, so the framework keeps
 * calling applyTransformation whenever the view draws. wrap keeps one instance per view in a weak
 * map and replaces it when the view's current animation has changed. A setter first records the
 * old drawn area in bounds, changes the value, then invalidates the parent over the union of the
 * old and new areas so both get redrawn.
 */
package app.view.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

	//These are 3D transformation
	private float rotationX;
	private float rotationY;
	private float rotationZ;

	//This is 2D transformation
	private float translationX;
	private float translationY;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	private float pivotX;
	private float pivotY;
	
	private boolean usePivot;

	private float alpha = 1.0f;
	
	/**
	 * Keys are held weakly and each value reaches its view only through viewRef, so an entry can
	 * go away once its view is collected.
	 */
	private static final WeakHashMap<View, ViewTransformAnimation> viewAnimators;
	
	private final WeakReference<View> viewRef;

	private final Camera camera = new Camera();
	private final RectF bounds = new RectF();
	private final RectF tempBounds = new RectF();
	private final Matrix tempMatrix = new Matrix();

	static {
		viewAnimators = new WeakHashMap<View, ViewTransformAnimation>();
	}


	private ViewTransformAnimation(View view) {
		// Duration 0 with fill-after makes the animation end at once while its final
		// transformation stays applied to the view.
		setDuration(0);
		setFillAfter(true);
		
		view.setAnimation(this);
		
		this.viewRef = new WeakReference<View>(view);
	}
	
	/**
	 * Maps the view's local rectangle through the current transform, then shifts it by left and
	 * top into parent coordinates; the swaps keep left <= right and top <= bottom, as after a
	 * negative scale.
	 */
	private void computeBounds(RectF bounds, View view) {
		bounds.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
		
		Matrix matrix = tempMatrix;
		matrix.reset();
		
		applyTransform(matrix, view);
		matrix.mapRect(bounds);
		
		bounds.offset(view.getLeft(), view.getTop());

		if (bounds.right < bounds.left) {
			final float f = bounds.right;
			bounds.right = bounds.left;
			bounds.left = f;
		}
		if (bounds.bottom < bounds.top) {
			final float f = bounds.top;
			bounds.top = bounds.bottom;
			bounds.bottom = f;
		}
	}

	private void invalidateBounds() {
		View view = viewRef.get();
		
		if (view != null && view.getParent() != null) {
			final RectF tempBounds = this.tempBounds;
			computeBounds(tempBounds, view);

			// The union with the stored old bounds makes the area the view just left redraw too;
			// floor and ceil round outward, so left 10.4 becomes 10 and right 20.2 becomes 21.
			tempBounds.union(bounds);
			final View parent = (View)view.getParent();
			parent.invalidate((int)Math.floor(tempBounds.left), (int)Math.floor(tempBounds.top), (int)Math.ceil(tempBounds.right), (int)Math.ceil(tempBounds.bottom));
		}
	}
	
	private void updateBounds() {
		View view = viewRef.get();
		
		if (view != null) {
			computeBounds(bounds, view);
		}
	}
	
	/**
	 * Composes onto matrix without resetting it: the camera branch overwrites it, but otherwise
	 * scale and translation post-multiply whatever it holds, which is why computeBounds resets
	 * first. Without an explicit pivot the view centre is used.
	 */
	private void applyTransform(Matrix matrix, View view) {
		final float w = view.getWidth();
		final float h = view.getHeight();
		final boolean pivotSet = usePivot;
		
		final float px = pivotSet ? pivotX : w / 2f;
		final float py = pivotSet ? pivotY : h / 2f;

		final float rx = rotationX;
		final float ry = rotationY;
		final float rz = rotationZ;

		if (rx != 0.0f || ry != 0.0f || rz != 0.0f) {
			final Camera camera = this.camera;
		
			// save and restore stop the rotations from piling up in the shared Camera across
			// calls.
			camera.save();
			camera.rotateX(rx);
			camera.rotateY(ry);
			camera.rotateZ(-rz);
		
			camera.getMatrix(matrix);
			camera.restore();

			// Moving the pivot to the origin before the rotation and back after makes the view
			// turn about the pivot instead of its top-left corner.
			matrix.preTranslate(-px, -py);
			matrix.postTranslate(px, py);
		}
		
		final float sx = scaleX;
		final float sy = scaleY;
		
		if (sx != 1.0f || sy != 1.0f) {
			matrix.postScale(sx, sy);
			// Shifts the scaled view so the pivot stays put: with w 100, px 50 and sx 2 the x
			// shift is -(50/100)*(200-100) = -50, so x 50 scales to 100 and returns to 50.
			matrix.postTranslate(-(px / w) * ((w * sx) - w), -(py / h) * ((h * sy) - h));
		}
		
		matrix.postTranslate(translationX, translationY);

	}
	
	public static ViewTransformAnimation wrap(View view) {
		ViewTransformAnimation animation = viewAnimators.get(view);

		// Reuses the cached instance only while it is still the view's animation; otherwise a
		// fresh one is attached, starting from identity values.
		if (animation==null || animation!=view.getAnimation()) {
			animation = new ViewTransformAnimation(view);
			viewAnimators.put(view, animation);
		}
		
		return animation;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		View view = viewRef.get();
		
		if (view != null) {
			transformation.setAlpha(alpha);
			
			applyTransform(transformation.getMatrix(), view);
		}
	}

	public void setTranslationY(float translationY) {
		// updateBounds has to run before the field changes so that bounds still holds the old area
		// for invalidateBounds to merge in.
		if (this.translationY != translationY) {
			updateBounds();
				
			this.translationY = translationY;
				
			invalidateBounds();
		}
	}
}
