/*
 * Checks under Robolectric that ViewTransformAnimation's setTranslationY on a laid-out view
 * invalidates the parent over the old and new bounds and moves where the view's background is
 * drawn, by recording the parent's invalidate calls and the transforms a drawing Canvas receives.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.view.transform.ViewTransformAnimation;

@RunWith(RobolectricTestRunner.class)
public class ViewTransformTest {

    /** setTranslationY draws the view moved and invalidates the old and new areas. */
    @Test
    public void translationMovesAndInvalidates() {
        Rect dirty = new Rect();
        // This override keeps only the rectangle of the last call, so the assertion below sees the
        // area invalidated last.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate(int l, int t, int r, int b) {
                dirty.set(l, t, r, b);
            }
        };
        View view = new View(parent.getContext());
        view.setBackgroundColor(Color.RED);
        parent.addView(view);
        parent.layout(0, 0, 200, 200);
        view.layout(10, 20, 110, 70);
        ViewTransformAnimation.wrap(view).setTranslationY(30);
        // Bounds 10,20-110,70 moved down 30 become 10,50-110,100, and their union is
        // 10,20-110,100.
        assertEquals(new Rect(10, 20, 110, 100), dirty);
        // Follows the translations and matrices the parent's draw applies, and where the view's
        // background lands through them.
        Matrix drawn = new Matrix();
        RectF background = new RectF();
        parent.draw(new Canvas() {
            @Override
            public void translate(float dx, float dy) {
                // Pre-composing applies each later transform to points first, which is how Canvas
                // composes them.
                drawn.preTranslate(dx, dy);
            }

            @Override
            public void concat(Matrix matrix) {
                drawn.preConcat(matrix);
            }

            @Override
            public void drawRect(Rect r, Paint paint) {
                background.set(r);
                drawn.mapRect(background);
            }
        });
        // The background's local rect 0,0-100,50 is shifted by the view's 10,20 position and then
        // by the 30 translation.
        assertEquals(new RectF(10, 50, 110, 100), background);
    }
}
