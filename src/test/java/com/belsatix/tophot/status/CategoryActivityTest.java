/*
 * Robolectric tests of the category screen, run against the local server that Host.start brings up
 * before each test. The first test waits for the three category rows, checks each row's sharp and
 * blurred thumbnail against Picasso's memory cache, then reads one row's texts and the intent its
 * tap starts. The second test checks the error dialog and its Exit button, and checks that a retry
 * failing after its screen is finished opens no dialog. Every assertion on loaded content comes
 * after a Host.waitFor, which runs the main looper while network answers arrive.
 */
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
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.wastatus.share.friend.R;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Host.start starts the server only when nothing answers on its port, so running it before
     * every test reuses one server and also sets up the Picasso provider and storage permissions
     * each time.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Returns the pixel at (8, 8) when the view holds a BitmapDrawable, and 0 for any other
     * drawable or none. A wait on it therefore ends only once a decoded image has been set, not a
     * placeholder.
     */
    static int color(ImageView v) {
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(8, 8) : 0;
    }

    /** Rows with title, views, total, new, sharp and blurred thumb; a tap opens the category. */
    @Test
    public void listsCategoriesAndOpensOne() throws Exception {
        // setup() runs create, start and resume, so the category request is already sent when this
        // returns.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listCategory);
        // The sample catalogue has three categories; the wait ends once the adapter holds all of
        // them.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String[] names = {"love", "funny", "friends"};
        int[] colors = {VideoListTest.LOVE, VideoListTest.FUNNY, VideoListTest.FRIENDS};
        // Picasso's memory cache is private, so it is read by reflection to compare cached bitmaps
        // with what the views show.
        Cache cache = ReflectionHelpers.getField(Picasso.get(), "cache");
        for (int p = 0; p < 3; p++) {
            View row = VideoListTest.row(list, p);
            ImageView thumb = row.findViewById(R.id.thumb), blur = row.findViewById(R.id.blurImage);
            int want = colors[p];
            // Both images load asynchronously; want is copied to a local so the lambda can capture
            // it.
            Host.waitFor(() -> color(thumb) == want && color(blur) == want);
            // Picasso keys a result by its url and the keys of the transformations it went through.
            String url = AppConfig.baseUrl + "/media/cat_" + names[p] + ".png";
            // assertSame, not equality, proves the blurred view shows exactly the bitmap cached
            // under the blurred key rather than a separate decode.
            assertSame(cache.get(url + "\n" + new BlurTransformation(activity).key() + "\n"), ((BitmapDrawable) blur.getDrawable()).getBitmap());
        }
        // Position 1 is the "funny" category, so the texts and extras below are that catalogue
        // entry's values.
        View row = VideoListTest.row(list, 1);
        ImageView thumb = row.findViewById(R.id.thumb);
        assertEquals("Funny", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Only a lower bound is checked, so the assertion still holds after the view count has
        // grown.
        assertTrue(Integer.parseInt(((TextView) row.findViewById(R.id.view)).getText().toString()) >= 1010);
        assertEquals("4", ((TextView) row.findViewById(R.id.total)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.newItem)).getText().toString());
        ((View) thumb.getParent()).performClick();
        // getNextStartedActivity removes the recorded intent, so each intent can be read only
        // once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("catId"));
        assertEquals("Funny", next.getStringExtra("catName"));
        assertEquals(AppConfig.baseUrl + "/media/cat_funny.png", next.getStringExtra("thumbCategory"));
    }

    /** An unreachable server shows the error dialog with Try again and Exit; Exit finishes; a retry that fails after the screen is left shows none. */
    @Test
    public void errorDialogExits() throws Exception {
        // With siteName set to "media", the app's requests go to the server's media path instead
        // of its API, and they fail there like an unreachable server.
        AppConfig.siteName = "media";
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try again", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button is Exit; idling the looper afterwards runs the queued dismiss and
        // finish.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Clearing the recorded dialog lets the next wait see only a dialog from the second
        // activity.
        ShadowAlertDialog.reset();
        CategoryActivity left = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Cleared before Try again is pressed, so any dialog raised by the retry's failure would
        // become the latest one.
        ShadowAlertDialog.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen is finished right after the retry is sent, so the failure arrives for a
        // finished activity.
        left.finish();
        // Waits one second of wall-clock time while the looper runs, giving the retry time to fail
        // before the check.
        long end = System.currentTimeMillis() + 1000;
        Host.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
