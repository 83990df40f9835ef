/*
 * Checks the saved-videos screen against real files in StoragePaths.videoDirectory. setUp empties
 * that folder, save() creates files with chosen modification times, open() starts
 * ListSavedActivity, and tap() clicks a row and checks that the player is launched for a result.
 * Rows are reached through VideoListTest.row.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.ListSavedActivity;
import com.belsatix.tophot.status.Activity.PlayVieoActivity;
import com.belsatix.tophot.status.util.StoragePaths;
import com.wastatus.share.friend.R;

import java.io.File;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {

    private final File dir = new File(StoragePaths.videoDirectory);
    private ListSavedActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Recreated each time because reloadsAfterDelete removes the folder; listFiles needs it to
        // exist.
        dir.mkdirs();
        for (File f : dir.listFiles()) {
            f.delete();
        }
    }

    private File save(String name, int year, int hour, int minute) throws Exception {
        File f = new File(dir, name);
        f.createNewFile();
        // Month index 4 and day 5 are fixed, so ordering depends only on the year, hour and minute
        // passed in.
        f.setLastModified(new GregorianCalendar(year, 4, 5, hour, minute).getTimeInMillis());
        return f;
    }

    private void open() {
        activity = Robolectric.buildActivity(ListSavedActivity.class).setup().get();
        list = activity.findViewById(R.id.listItem);
    }

    /**
     * Every tap must start PlayVieoActivity for result with request code 500 and isSaved set to
     * true.
     */
    private IntentForResult tap(int p) {
        VideoListTest.row(list, p).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(500, started.requestCode);
        assertEquals(PlayVieoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("isSaved", false));
        return started;
    }

    /** Only .mp4/.MP4 files, newest first (minutes count); a tap opens the player in saved mode. */
    @Test
    public void listsSavedVideosNewestFirst() throws Exception {
        // Order by time: d 10:55, b 10:40, c 10:20, a 10:05, then old.mp4 from the earlier year.
        // note.txt and other.Mp4 are newer but must not be listed, so .mp4 and .MP4 match while
        // mixed case does not.
        String[] names = {"c.mp4", "d.mp4", "a.mp4", "b.MP4"};
        int[] minutes = {20, 55, 5, 40};
        for (int i = 0; i < 4; i++) {
            save(names[i], 2021, 10, minutes[i]);
        }
        save("old.mp4", 2020, 23, 59);
        save("note.txt", 2022, 1, 0);
        save("other.Mp4", 2022, 1, 0);
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.noPhoto).getVisibility());
        assertEquals(5, list.getAdapter().getItemCount());
        String[] order = {"d.mp4", "b.MP4", "c.mp4", "a.mp4", "old.mp4"};
        for (int p = 0; p < 5; p++) {
            assertEquals(new File(dir, order[p]).getAbsolutePath(), tap(p).intent.getStringExtra("path"));
        }
    }

    /** After the player deletes the video and returns RESULT_OK the list reloads; empty view when none, folder or not. */
    @Test
    public void reloadsAfterDelete() throws Exception {
        File only = save("only.mp4", 2021, 8, 0);
        open();
        IntentForResult started = tap(0);
        assertEquals(only.getAbsolutePath(), started.intent.getStringExtra("path"));
        // Both the file and the folder are removed before the result arrives, so the reload has to
        // handle a missing folder as well as an empty one.
        only.delete();
        dir.delete();
        // Delivering RESULT_OK to the activity is what triggers its reload.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noPhoto).getVisibility());
    }
}
