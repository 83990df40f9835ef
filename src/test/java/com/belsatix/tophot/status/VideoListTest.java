/*
 * Drives the category and top video list screens against data served after Host.start. open()
 * starts an activity with category extras and waits for an exact row count. row() scrolls a
 * position into view and returns its bound view, and pull() performs a pull-to-refresh. Tests
 * check paging, an ad slot every fifth row, player intents, when the error dialog may show and
 * per-row category thumbs.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsatix.tophot.status.Activity.ListItemActivity;
import com.belsatix.tophot.status.Activity.ListItemTopActivity;
import com.belsatix.tophot.status.Activity.PlayVieoActivity;
import com.belsatix.tophot.status.util.AppConfig;
import com.wastatus.share.friend.R;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Colours compared with CategoryActivityTest.color of a row's thumbCategory view.
     */
    static final int LOVE = 0xFFDC2850, FUNNY = 0xFFFABE1E, FRIENDS = 0xFF2896DC;
    private Activity activity;
    private RecyclerView list;
    private SwipeRefreshLayout swipe;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private void open(Class<? extends Activity> type, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("catId", "1").putExtra("catName", "Love")
                .putExtra("thumbCategory", AppConfig.baseUrl + "/media/cat_love.png");
        activity = Robolectric.buildActivity(type, intent).setup().get();
        list = activity.findViewById(R.id.listItem);
        swipe = activity.findViewById(R.id.swipe_container);
        Host.waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    private View row(int p) {
        return row(list, p);
    }

    /**
     * Shared with SavedVideosTest; the holder is bound only after layout, so it waits for it
     * before returning itemView.
     */
    static View row(RecyclerView list, int p) {
        list.scrollToPosition(p);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(p) != null);
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Positions divisible by 5 are ad slots whose row id is cardView; others are titled by p - p /
     * 5, so p = 1 gives 1, p = 6 gives 5 and p = 24 gives 20. Twenty-five rows mean 20 videos, and
     * 32 rows add five more.
     */
    private void checkRows(int from, int to) {
        for (int p = from; p < to; p++) {
            assertEquals(p % 5 == 0, row(p).getId() == R.id.cardView);
            if (p % 5 != 0) {
                assertEquals("Love status " + (p - p / 5), text(row(p), R.id.title));
            }
        }
    }

    private void pull() {
        list.scrollBy(0, -100000);
        // The list must be at the top and the layout idle, as a real pull gesture would require.
        assertTrue(swipe.isEnabled() && !swipe.isRefreshing() && !list.canScrollVertically(-1));
        swipe.setRefreshing(true);
        // setRefreshing does not notify the listener, so the private mListener is fetched and
        // called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Page 1 with an ad slot every fifth row, tap opens the player with videos only; the end loads page 2 (no page 3); pull reloads page 1. */
    @Test
    public void categoryVideosPageByPage() throws Exception {
        open(ListItemActivity.class, 25);
        assertEquals("Love", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        View first = row(1);
        assertTrue(Integer.parseInt(text(first, R.id.view)) >= 247 && Integer.parseInt(text(first, R.id.love)) >= 53);
        Host.waitFor(() -> CategoryActivityTest.color(first.findViewById(R.id.thumbCategory)) == LOVE);
        first.findViewById(R.id.imageView).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVieoActivity.class.getName(), player.getComponent().getClassName());
        // Row 1 is the first video: the player gets its URL, its id and three related entries.
        assertEquals(AppConfig.baseUrl + "/media/v101.mp4", player.getStringExtra("path"));
        assertEquals("101", player.getStringExtra("itemID"));
        assertEquals(3, new JSONArray(player.getStringExtra("videoRelative")).length());
        // Twenty more taps each check that all three related entries carry item_id.
        for (int i = 0; i < 20; i++) {
            first.findViewById(R.id.imageView).performClick();
            JSONArray related = new JSONArray(shadowOf(activity).getNextStartedActivity().getStringExtra("videoRelative"));
            for (int j = 0; j < 3; j++) {
                assertTrue(related.getJSONObject(j).has("item_id"));
            }
        }
        checkRows(0, 25);
        list.scrollBy(0, 100000);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 32);
        checkRows(25, 32);
        // Scrolling up and back to the end triggers the end-of-list check once more before the
        // pull.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        pull();
        list.scrollBy(0, 100000);
        // A pull empties the adapter at once, before page 1 comes back.
        assertEquals(0, list.getAdapter().getItemCount());
        Host.waitFor(() -> list.getAdapter().getItemCount() == 25);
        checkRows(0, 3);
    }

    /** A failed next page keeps the list without a dialog; with nothing loaded the dialog shows, Try again reloads; none once the screen is left. */
    @Test
    public void errorDialogOnlyWhenNothingLoaded() throws Exception {
        errorDialogOnlyWhenNothingLoaded(ListItemActivity.class);
        errorDialogOnlyWhenNothingLoaded(ListItemTopActivity.class);
    }

    private void errorDialogOnlyWhenNothingLoaded(Class<? extends Activity> type) throws Exception {
        open(type, 25);
        String site = AppConfig.siteName;
        // With siteName set to "media", the requests below are expected to fail; the real name is
        // saved to restore later.
        AppConfig.siteName = "media";
        list.scrollBy(0, 100000);
        pull();
        Host.waitFor(() -> !swipe.isRefreshing());
        assertEquals(25, list.getAdapter().getItemCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        pull();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The real name is restored before Try again is pressed, so that reload succeeds with 25
        // rows.
        AppConfig.siteName = site;
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Clearing the shadow's record means the final null check sees only dialogs raised after
        // this point.
        ShadowAlertDialog.reset();
        AppConfig.siteName = "media";
        pull();
        // The activity is finished while a failing refresh is under way; no dialog may appear once
        // it is gone.
        activity.finish();
        Host.waitFor(() -> !swipe.isRefreshing());
        // Restored before the assertion, so a failure does not leave siteName changed for later
        // tests.
        AppConfig.siteName = site;
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The top list shows each video with its own category's thumb; pull reloads it. */
    @Test
    public void topVideosWithOwnCategoryThumbs() throws Exception {
        open(ListItemTopActivity.class, 25);
        assertEquals("Top videos", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        Set<Integer> seen = new HashSet<>();
        // Position 0 is an ad slot, so rows 1 to 4 are videos. Each one's expected colour comes
        // from its title prefix, and any title not starting with Love or Funny expects FRIENDS.
        for (int p = 1; p < 5; p++) {
            View row = row(p);
            String title = text(row, R.id.title);
            int want = title.startsWith("Love") ? LOVE : title.startsWith("Funny") ? FUNNY : FRIENDS;
            Host.waitFor(() -> CategoryActivityTest.color(row.findViewById(R.id.thumbCategory)) == want);
            seen.add(want);
        }
        // At least two distinct colours show that thumbs follow each video's category rather than
        // one shared image.
        assertTrue(seen.size() > 1);
        pull();
        // Scrolling to the end right after the pull must still leave page 1's 25 rows.
        list.scrollBy(0, 100000);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 25);
    }
}
