/*
 * Robolectric tests of PlayVieoActivity, each opening the player through open() with extras built
 * from one video of the server's catalogue. Counts are read back from the server's list_top answer
 * through list(), so a test can wait until a view, like or download has been recorded there.
 * copy() gives the path a download of a URL lands on: StoragePaths.videoDirectory, then the URL's
 * MD5 hex and ".mp4". It deletes any old file there and records the path for tearDown.
 * RewardedAdManager's singleton is destroyed before and after every test so that no ad state
 * carries over.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.PlayVieoActivity;
import com.belsatix.tophot.status.util.AppConfig;
import com.belsatix.tophot.status.util.AppPreferences;
import com.belsatix.tophot.status.util.StoragePaths;
import com.belsatix.tophot.status.util.UrlCodec;
import com.wastatus.share.friend.R;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.reward.RewardedAdManager;
import app.core.base.AppContext;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Every path handed out by copy(), deleted in tearDown whether or not the test created the
     * file.
     */
    private final List<File> files = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        RewardedAdManager.getInstance((AppContext) RuntimeEnvironment.getApplication()).destroy();
    }

    @After
    public void tearDown() {
        for (File f : files) {
            f.delete();
        }
        RewardedAdManager.getInstance((AppContext) RuntimeEnvironment.getApplication()).destroy();
    }

    /** Player set up with the path, title, counts, info row, related strip opening a player; view reported. */
    @Test
    public void playerShowsVideoAndRelated() throws Exception {
        JSONArray all = list();
        // The first three catalogue videos form the related strip.
        JSONArray related = new JSONArray().put(all.get(0)).put(all.get(1)).put(all.get(2));
        JSONObject v = video("302");
        int views = v.getInt("view_count");
        PlayVieoActivity a = open(v, v.getString("url_play"), related.toString());
        assertEquals(v.getString("url_play"), ((fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) a.findViewById(R.id.videocontroller)).url);
        assertEquals(v.getString("title"), text(a, R.id.titleVideo));
        assertEquals("" + views, text(a, R.id.view));
        assertEquals("" + v.getInt("love_count"), text(a, R.id.love));
        // The category thumbnail's parent is visible when a "thumbCategory" extra is given.
        assertEquals(View.VISIBLE, ((View) a.findViewById(R.id.thumbCategory).getParent()).getVisibility());
        RecyclerView strip = a.findViewById(R.id.listTop);
        Host.waitFor(() -> strip.getChildCount() == 3);
        // Tapping the second related tile opens a new player for related[1], with its url_play and
        // item_id.
        strip.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayVieoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(related.getJSONObject(1).getString("url_play"), next.getStringExtra("path"));
        assertEquals(related.getJSONObject(1).getString("item_id"), next.getStringExtra("itemID"));
        // Opening the player reports a view; the wait ends when the server's count for 302 has
        // risen by exactly one.
        Host.waitFor(() -> count("302", "view_count") == views + 1);
    }

    /** A rejected like shows "Try later" and stores nothing; an accepted one is counted and stored once, whatever ids contain it. */
    @Test
    public void likeStoredOnlyAfterServerAccepts() throws Exception {
        // A copy of video 303 with item_id 999, which the server does not know, so the server
        // rejects the like.
        JSONObject unknown = new JSONObject(video("303").toString()).put("item_id", "999");
        PlayVieoActivity a = open(unknown, unknown.getString("url_play"), null);
        a.findViewById(R.id.btnLike).performClick();
        Host.waitFor(() -> "Try later".equals(toast()));
        assertFalse(AppPreferences.getLike(a).contains("999"));

        JSONObject v = video("303");
        int loves = v.getInt("love_count");
        // The stored likes ",1303" contain "303" only as part of another id, so the like below
        // must still be sent and counted.
        AppPreferences.setLike(a, ",1303");
        a = open(v, v.getString("url_play"), null);
        a.findViewById(R.id.btnLike).performClick();
        Host.waitFor(() -> "Liked".equals(toast()));
        assertTrue(AppPreferences.getLike(a).contains("303"));
        assertEquals(loves + 1, count("303", "love_count"));
        // Clearing the shown toasts makes the next "Liked" check see a new toast, not the earlier
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().clear();
        // A second tap shows "Liked" right away; after the pause the count is still loves + 1, so
        // the like was not sent again.
        a.findViewById(R.id.btnLike).performClick();
        assertEquals("Liked", toast());
        pause();
        assertEquals(loves + 1, count("303", "love_count"));
    }

    /** Save after the plain ad gate downloads the file with a progress dialog, turns to Delete, counts the download. */
    @Test
    public void saveDownloadsVideo() throws Exception {
        JSONObject v = video("301");
        int downloads = v.getInt("download");
        File copy = copy(v.getString("url_play"));
        PlayVieoActivity a = open(v, v.getString("url_play"), null);
        // Without a rewarded ad configured, Save starts the download at once behind a progress
        // dialog.
        a.findViewById(R.id.btnSave).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        Host.waitFor(() -> "Delete".equals(text(a, R.id.btnSave)));
        assertFalse(progress.isShowing());
        assertEquals("Download complete", toast());
        // The saved file must match, byte for byte, the media file the server serves.
        assertArrayEquals(media("v301.mp4"), Files.readAllBytes(copy.toPath()));
        Host.waitFor(() -> count("301", "download") == downloads + 1);
    }

    /** With a rewarded ad ready, Save opens the reward dialog; OK shows the ad and the reward downloads. */
    @Test
    public void saveThroughRewardDialog() throws Exception {
        // Stores a rewarded-ad configuration in "ad_storage" so that RewardedAdManager has an ad
        // to offer; idling the looper below lets it load.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_storage", 0).edit()
                .putString("config_google", "{\"rewarded_ad_unit_id\":\"gg-unit\"}")
                .putString("config_reward", "{\"google_weight\":1}").commit();
        JSONObject v = video("204");
        File copy = copy(v.getString("url_play"));
        PlayVieoActivity a = open(v, v.getString("url_play"), null);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btnSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof c.b.a.a && dialog.isShowing());
        // OK is found by its text in the dialog's view tree; it dismisses the dialog and shows the
        // ad.
        find(dialog.getWindow().getDecorView(), "OK").performClick();
        assertFalse(dialog.isShowing());
        Host.waitFor(() -> "Delete".equals(text(a, R.id.btnSave)));
        // Showing the ad adds one to the stored show counter under "show_count_TYPE_GG".
        assertEquals(1, a.getSharedPreferences("ad_storage", 0).getInt("show_count_TYPE_GG", 0));
        assertArrayEquals(media("v204.mp4"), Files.readAllBytes(copy.toPath()));
    }

    /** DownloadTask keeps a file already there (done, nothing fetched); a 404 or a download cut midway gives "Download failed" and no file; names are the URL's MD5. */
    @Test
    public void downloadKeepsExistingFileAndFailsOnError() throws Exception {
        JSONObject v = video("203");
        File copy = copy(v.getString("url_play"));
        PlayVieoActivity a = open(v, v.getString("url_play"), null);
        // A file written before Save must be kept: the button turns to Delete and the content
        // stays "old".
        Files.write(copy.toPath(), "old".getBytes());
        a.findViewById(R.id.btnSave).performClick();
        Host.waitFor(() -> "Delete".equals(text(a, R.id.btnSave)));
        assertEquals("old", new String(Files.readAllBytes(copy.toPath())));

        // Renaming the path to "missing" gives a URL the server does not serve, so the download
        // fails and Save stays.
        String missing = v.getString("url_play").replace("v203", "missing");
        File none = copy(missing);
        PlayVieoActivity b = open(v, missing, null);
        b.findViewById(R.id.btnSave).performClick();
        Host.waitFor(() -> "Download failed".equals(toast()));
        assertFalse(none.exists());
        assertEquals("Save", text(b, R.id.btnSave));
        // Pins md5Hex to a fixed digest for a URL with a non-ASCII character, so file names for
        // such URLs stay the same.
        assertEquals("b271a6333046a705ab9395a7f8d294dd", UrlCodec.md5Hex("http://localhost/vid\u00e9o.mp4"));

        // A one-shot server reads the request, announces a chunk of 0x400 = 1024 bytes, sends only
        // the 4 bytes "half", then closes the socket, which cuts the download midway.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            try (Socket s = server.accept()) {
                s.getInputStream().read(new byte[4096]);
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\nhalf".getBytes());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        String cut = "http://localhost:" + server.getLocalPort() + "/cut.mp4";
        File part = copy(cut);
        // Clears the earlier "Download failed" toast so the wait below only ends on the new
        // failure.
        shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().clear();
        open(v, cut, null).findViewById(R.id.btnSave).performClick();
        Host.waitFor(() -> "Download failed".equals(toast()));
        // The partly written file must be removed after the failure.
        assertFalse(part.exists());
        server.close();
    }

    /** Share with no copy downloads and then shares the file; with a saved copy it shares that copy without downloading. */
    @Test
    public void shareDownloadsFirstOrSharesCopy() throws Exception {
        JSONObject v = video("202");
        File copy = copy(v.getString("url_play"));
        PlayVieoActivity a = open(v, v.getString("url_play"), null);
        // Share is found by its text; with no copy saved, the download runs first, so the test
        // waits for the chooser.
        find(a.getWindow().getDecorView(), "Share").performClick();
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertShares(shadowOf(a).getNextStartedActivity(), copy);
        assertArrayEquals(media("v202.mp4"), Files.readAllBytes(copy.toPath()));

        JSONObject w = video("201");
        File saved = copy(w.getString("url_play"));
        Files.write(saved.toPath(), "mine".getBytes());
        PlayVieoActivity b = open(w, w.getString("url_play"), null);
        // With a saved copy, the chooser starts at once; the pause then shows that nothing was
        // downloaded or counted.
        find(b.getWindow().getDecorView(), "Share").performClick();
        assertShares(shadowOf(b).getNextStartedActivity(), saved);
        pause();
        assertEquals("mine", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(w.getInt("download"), count("201", "download"));
    }

    /** Save on a saved video asks; Yes deletes the file and finishes with RESULT_OK and the path. */
    @Test
    public void deleteSavedVideo() throws Exception {
        JSONObject v = video("105");
        File saved = copy(v.getString("url_play"));
        Files.write(saved.toPath(), "mine".getBytes());
        PlayVieoActivity a = open(v, v.getString("url_play"), null);
        assertEquals("Delete", text(a, R.id.btnSave));
        // On a saved video the button reads Delete and asks first; the positive button is Yes, and
        // idling runs the deletion and the finish.
        a.findViewById(R.id.btnSave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(saved.getPath(), shadowOf(a).getResultIntent().getStringExtra("path"));
    }

    /**
     * Builds the intent with the extras the player reads; "videoRelative" is added only when
     * related is non-null.
     */
    private PlayVieoActivity open(JSONObject v, String path, String related) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVieoActivity.class)
                .putExtra("path", path).putExtra("itemID", v.getString("item_id")).putExtra("title", v.getString("title"))
                .putExtra("viewCount", v.getInt("view_count")).putExtra("loveCount", v.getInt("love_count"))
                .putExtra("thumbCategory", v.getString("cat_thumb"));
        if (related != null) {
            intent.putExtra("videoRelative", related);
        }
        return Robolectric.buildActivity(PlayVieoActivity.class, intent).setup().get();
    }

    /**
     * The share is a chooser wrapping an ACTION_SEND whose stream is the file Uri of the given
     * copy.
     */
    private static void assertShares(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private File copy(String url) {
        // The same path rule as the app's download: the MD5 hex of the exact URL string, so any
        // change to the URL changes the file name.
        File f = new File(StoragePaths.videoDirectory + UrlCodec.md5Hex(url) + ".mp4");
        f.getParentFile().mkdirs();
        // The old file is deleted so that each test starts without a copy unless it writes one
        // itself.
        f.delete();
        files.add(f);
        return f;
    }

    private static byte[] media(String name) throws Exception {
        // Reads the file the server serves from stubs/catalogue/media, for byte comparisons.
        return Files.readAllBytes(new File("stubs/catalogue/media/" + name).toPath());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns null when no toast has been shown, so a wait can compare texts without a null
        // check.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    private static void pause() {
        // Runs the looper for 300 ms of wall-clock time, giving a request that must not happen
        // time to happen before the check.
        long end = System.currentTimeMillis() + 300;
        Host.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals the
     * given one, or null. MainActivityTest uses it as well.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JSONObject video(String id) throws Exception {
        // Fetches the list anew on each call, so the counts are current; an unknown id ends in an
        // AssertionError.
        JSONArray all = list();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("item_id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no video " + id);
    }

    private static int count(String id, String key) {
        try {
            // Wraps checked exceptions so that count can be used inside Host.waitFor lambdas.
            return video(id).getInt(key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** All videos as the server's list_top answer gives them, with their current counts. */
    private static JSONArray list() throws Exception {
        // A limit of 100 on page 1 fetches the whole catalogue in one answer, as long as it holds
        // no more than 100 videos.
        String body = new JSONObject().put("type", "list_top").put("page", 1).put("limit", 100).toString();
        // The body is sent encrypted and url-safe through StartupTest.post to the API path
        // baseUrl/siteName, and the answer is decrypted and trimmed before it is parsed.
        String data = StartupTest.post(AppConfig.baseUrl + "/" + AppConfig.siteName, UrlCodec.encryptUrlSafe(body));
        return new JSONObject(UrlCodec.decryptUrlSafe(data).trim()).getJSONObject("data_apps").getJSONArray("list");
    }
}
