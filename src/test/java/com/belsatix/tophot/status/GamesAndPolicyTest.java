/*
 * Robolectric tests of the games list with its hand-off to the game player, and of the privacy
 * screen. The first test follows a tap from the list, through the extras of the intent it starts,
 * into a GamePlayActivity built from that same intent, then presses the toolbar Back on the list.
 * The second checks only the page and title that the privacy screen shows.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.AllGameActivity;
import com.belsatix.tophot.status.Activity.PrivacyActivity;
import com.belsatix.tophot.status.util.AppConfig;
import com.wastatus.share.friend.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import smarttools.bananaone.ui.screen.GamePlayActivity;

@RunWith(RobolectricTestRunner.class)
public class GamesAndPolicyTest {

    /**
     * Starts the local server, the Picasso provider and the storage permissions before each test.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** The game list, a tap opens the game player with that game, which loads it; Back on the toolbar finishes. */
    @Test
    public void gamesOpenAndBack() throws Exception {
        AllGameActivity activity = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        // The list has no id lookup here; it is taken as the first child of the R.id.content
        // container.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        // The child count is checked rather than the adapter count, because the rows must exist as
        // views before they can be tapped.
        Host.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Tap Tap", ((TextView) list.getChildAt(0).findViewById(R.id.gameTitle)).getText().toString());
        // The second row is the "Side Race" game, whose extras are checked below.
        list.getChildAt(1).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        String media = AppConfig.baseUrl + "/media/";
        assertEquals(media + "game_race.html", game.getStringExtra("url_home"));
        assertEquals("Side Race", game.getStringExtra("title"));
        // The rotate extra is 1 for this game, and the player below turns that value into
        // landscape orientation.
        assertEquals(1, game.getIntExtra("rotate", 0));
        assertEquals(media + "game_race.png", game.getStringExtra("icon"));
        // The player is built from the captured intent, so the checks below show that it reads
        // those extras.
        GamePlayActivity player = Robolectric.buildActivity(GamePlayActivity.class, game).setup().get();
        // The player's WebView is the first child of the standard content container.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(media + "game_race.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Side Race", player.getTitle().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // Back on the toolbar needs the home-as-up flag; the menu item below simulates pressing
        // it.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /** The privacy screen shows the bundled policy page. */
    @Test
    public void privacyPolicy() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The policy is loaded from the app's bundled assets, not from the server.
        assertEquals("file:///android_asset/policy.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
