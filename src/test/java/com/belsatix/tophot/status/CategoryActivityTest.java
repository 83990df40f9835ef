package com.belsatix.tophot.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.CategoryActivity;
import com.belsatix.tophot.status.Activity.ListItemActivity;
import com.belsatix.tophot.status.util.AppConfig;
import com.wastatus.share.friend.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    static int color(ImageView v) {
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(8, 8) : 0;
    }

    /** J9: rows with title, views, total, new, sharp and blurred thumb; a tap opens the category. */
    @Test
    public void listsCategoriesAndOpensOne() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listCategory);
        Host.waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        ImageView thumb = row.findViewById(R.id.thumb), blur = row.findViewById(R.id.blurImage);
        Host.waitFor(() -> color(thumb) == 0xFFFABE1E && color(blur) == 0xFFFABE1E);
        assertEquals("Funny", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(Integer.parseInt(((TextView) row.findViewById(R.id.view)).getText().toString()) >= 1010);
        assertEquals("4", ((TextView) row.findViewById(R.id.total)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.newItem)).getText().toString());
        ((View) thumb.getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("catId"));
        assertEquals("Funny", next.getStringExtra("catName"));
        assertEquals(AppConfig.baseUrl + "/media/cat_funny.png", next.getStringExtra("thumbCategory"));
    }

    /** J9: an unreachable server shows the error dialog with Try again and Exit; Exit finishes. */
    @Test
    public void errorDialogExits() throws Exception {
        AppConfig.siteName = "media";
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try again", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
