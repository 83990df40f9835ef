package com.belsatix.tophot.status;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.view.transform.ViewTransformAnimation;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewTransformTest {

    /** J22: setTranslationY draws the view moved and invalidates the old and new areas. */
    @Test
    public void translationMovesAndInvalidates() {
        Rect dirty = new Rect();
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
        assertEquals(new Rect(10, 20, 110, 100), dirty);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(50, 95));
        assertEquals(0, bitmap.getPixel(50, 30));
    }
}
