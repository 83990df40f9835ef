/*
 * Robolectric tests of the main screen, each building a fresh MainActivity through resume against
 * the local server that Host.start provides. They follow what the screen fetches, stores in
 * preferences and starts as intents: top videos, promoted apps, language, IP info, buttons,
 * dialogs, the ad area and incoming links. Some tests replace the static "service" field of
 * CommentServiceProvider or ServiceProvider through swap and put the old value back in a finally
 * block, so later tests talk to the real endpoint. tearDown resets the static ad flag, Picasso
 * logging and the default locale that some tests change.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.*;
import com.belsatix.tophot.status.network.CommentServiceProvider;
import com.belsatix.tophot.status.network.RemoteServices;
import com.belsatix.tophot.status.network.ServiceProvider;
import com.belsatix.tophot.status.util.AppPreferences;
import com.belsatix.tophot.status.util.UrlCodec;
import com.squareup.picasso.Picasso;
import com.wastatus.share.friend.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import retrofit.RestAdapter;
import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The locale is captured when the test instance is built, before any test changes it, so
     * tearDown can restore it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        Host.start();
        // The instance is discarded; only its constructor is run against the application.
        new AppPreferences(app);
    }

    @After
    public void tearDown() {
        // adAvailable is static and nativeAdArea sets it, so it is reset before the next test
        // builds an activity.
        NativeAdsLayout.adAvailable = false;
        Picasso.get().setLoggingEnabled(false);
        Locale.setDefault(locale);
    }

    /** The top strip shows the server's top videos; a tap opens the player with three other videos, none without the permission. */
    @Test
    public void topStripOpensPlayer() throws Exception {
        MainActivity activity = start();
        RecyclerView top = activity.findViewById(R.id.listTop);
        // The first tile is tapped before the count is read; the catalogue's top list holds six
        // videos.
        row(top, 0, R.id.imageView).performClick();
        assertEquals(6, top.getAdapter().getItemCount());
        Intent play = opened(activity, PlayVieoActivity.class);
        assertEquals("101", play.getStringExtra("itemID"));
        assertEquals("Love status 1", play.getStringExtra("title"));
        assertTrue(play.getStringExtra("path").endsWith("/media/v101.mp4"));
        assertTrue(play.getStringExtra("thumbCategory").endsWith("/media/cat_love.png"));
        // The related videos travel as a JSON string in "videoRelative": three entries, none of
        // them the tapped video 101.
        JSONArray related = new JSONArray(play.getStringExtra("videoRelative"));
        assertEquals(3, related.length());
        for (int i = 0; i < 3; i++) {
            assertNotEquals("101", related.getJSONObject(i).getString("item_id"));
        }
        // After the permissions are denied, the same tap must start nothing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(top, 0, R.id.imageView).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** After the permission dialog, a grant shows nothing, a first denial asks again, a lasting one points to the settings. */
    @Test
    public void permissionResultSnackbars() throws Exception {
        MainActivity activity = start();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both permissions granted: after the snackbar wait, no grant message is found.
        activity.onRequestPermissionsResult(10101, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(snackbar(activity, R.string.grant_message));
        shadowOf(app).denyPermissions(permissions);
        // Rationale true stands for a first denial, which brings a snackbar asking again for the
        // permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        activity.onRequestPermissionsResult(10101, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNotNull(snackbar(activity, R.string.grant_message));
        // Rationale false with the permission still denied stands for a lasting denial, which
        // brings the permissions_denied snackbar.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        activity.onRequestPermissionsResult(10101, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNotNull(snackbar(activity, R.string.permissions_denied));
    }

    /** Status 6 stores and shows the promoted apps, installed ones left out; a tile shows the icon and opens the link. */
    @Test
    public void promotedAppsRow() throws Exception {
        // Installing promo two makes the app leave it out: three apps are stored, but only two are
        // shown.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.promo.two";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Picasso logging is on so that the icon request appears in the "Picasso" log checked
        // below; tearDown turns it off.
        Picasso.get().setLoggingEnabled(true);
        MainActivity activity = start();
        ImageView icon = (ImageView) row(activity.findViewById(R.id.recyclerAds), 0, R.id.native_ad_media);
        assertEquals(2, this.<RecyclerView>view(activity, R.id.recyclerAds).getAdapter().getItemCount());
        // The "status" preferences keep the version "3" and all three apps, the installed one
        // included; the filter applies only to what is shown.
        SharedPreferences prefs = app.getSharedPreferences("status", 0);
        assertEquals("3", prefs.getString("adsver", ""));
        assertEquals(3, new JSONArray(prefs.getString("adsdata", "")).length());
        Host.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertTrue(ShadowLog.getLogsForTag("Picasso").stream().anyMatch(log -> log.msg.contains("/media/promo_one.png")));
        // A tile tap opens the market link of the first app shown, promo one.
        icon.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=com.example.promo.one", link.getDataString());
    }

    /** Another status and a failure show the cached apps; status 3 clears the cache. */
    @Test
    public void promotedAppsStatuses() throws Exception {
        start();
        SharedPreferences prefs = app.getSharedPreferences("status", 0);
        // The first start fills the cached "adsdata"; the later starts rely on that cache.
        Host.waitFor(() -> !prefs.getString("adsdata", "").isEmpty());
        assertEquals(3, adRows(start()));
        File dir = Files.createTempDirectory("more").toFile();
        File catalogue = new File(dir, "catalogue.json");
        // A second server on a free port serves a catalogue whose "apps" array is empty, used for
        // the clearing case.
        Files.write(catalogue.toPath(), "{\"more_ver\":\"9\",\"apps\":[]}".getBytes());
        StandInServer empty = StandInServer.start(catalogue, dir, 0);
        int closed;
        // The socket is bound and closed at once, which leaves a port that nothing listens on, so
        // requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // swap returns the original service, which is kept in shared for the finally block; with
        // the failing endpoint, the three cached apps are still shown.
        Object shared = swap(CommentServiceProvider.class, at("http://127.0.0.1:" + closed + "/more"));
        try {
            assertEquals(3, adRows(start()));
            // The return value of this swap is the temporary failing service and is not needed.
            swap(CommentServiceProvider.class, at("http://127.0.0.1:" + empty.getPort() + "/more"));
            MainActivity cleared = start();
            // The answer from the empty server clears the stored data, and the row is then hidden.
            Host.waitFor(() -> prefs.getString("adsdata", "").isEmpty());
            assertEquals(View.GONE, cleared.findViewById(R.id.recyclerAds).getVisibility());
        } finally {
            swap(CommentServiceProvider.class, shared);
            empty.stop();
            catalogue.delete();
            dir.delete();
        }
    }

    /** The stored language is shown; choosing another in the menu stores, shows and applies it. */
    @Test
    public void languageStoredAndChosen() {
        // A stored name is shown as it is when the screen starts.
        AppPreferences.setCurrentLanguage(app, "Deutsch");
        MainActivity activity = start();
        TextView language = activity.findViewById(R.id.choiseLanguage);
        assertEquals("Deutsch", language.getText().toString());
        language.performClick();
        // languageMenu is read directly from the activity; performItemAction simulates choosing
        // the third item, "Français".
        MenuBuilder menu = (MenuBuilder) activity.languageMenu.getMenu();
        menu.performItemAction(menu.getItem(2), 0);
        assertEquals("Français", language.getText().toString());
        assertEquals("Français", AppPreferences.getCurrentLanguage(app));
        // Choosing a language changes the activity's resource configuration as well as the stored
        // name.
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** With no stored name the device language is chosen when listed, else the first. */
    @Test
    public void languageFromDeviceElseFirst() {
        // With Spanish as the device locale and no stored name, "Español" is both shown and
        // stored.
        Locale.setDefault(new Locale("es"));
        assertEquals("Español", this.<TextView>view(start(), R.id.choiseLanguage).getText().toString());
        assertEquals("Español", AppPreferences.getCurrentLanguage(app));
        AppPreferences.setCurrentLanguage(app, "");
        // Japanese is not in the list, so the first entry, "English", is chosen.
        Locale.setDefault(Locale.JAPANESE);
        assertEquals("English", this.<TextView>view(start(), R.id.choiseLanguage).getText().toString());
    }

    /** The IP info is stored as Base64 of the stand-in's JSON and sent as "info" in the next request. */
    @Test
    public void ipInfoStoredAndSent() throws Exception {
        // Host pointed AppConfig.ipInfoUrl at the local server, so the lookup made at start stores
        // that server's JSON.
        start();
        Host.waitFor(() -> !AppPreferences.getInfo(app).isEmpty());
        String info = AppPreferences.getInfo(app);
        // The stored value is Base64 of the JSON the server returned, with ip and city kept as
        // sent.
        JSONObject json = new JSONObject(new String(Base64.decode(info, Base64.DEFAULT)));
        assertEquals("127.0.0.1", json.getString("ip"));
        assertEquals("Amsterdam", json.getString("city"));
        RemoteServices real = ServiceProvider.getService();
        List<String> sent = new ArrayList<>();
        // The dynamic proxy records the second argument of every call, then forwards the call to
        // the real service, so requests still reach the server.
        swap(ServiceProvider.class, Proxy.newProxyInstance(RemoteServices.class.getClassLoader(), new Class<?>[]{RemoteServices.class}, (p, m, a) -> {
            sent.add((String) a[1]);
            return m.invoke(real, a);
        }));
        try {
            start();
        } finally {
            // The real service is restored even if the start throws.
            swap(ServiceProvider.class, real);
        }
        // The first recorded argument is an encrypted url-safe body; decrypted, its "info" field
        // equals the stored Base64 string.
        assertEquals(info, new JSONObject(UrlCodec.decryptUrlSafe(sent.get(0))).getString("info"));
    }

    /** The main buttons open Top list, Categories, My videos, Games, the share chooser, the store and the policy. */
    @Test
    public void mainButtons() {
        MainActivity activity = start();
        String pkg = activity.getPackageName();
        // Each tap is followed by opened, which consumes that intent, so every check sees only the
        // intent of its own tap.
        tap(activity, "Top list");
        opened(activity, ListItemTopActivity.class);
        tap(activity, "Categories");
        opened(activity, CategoryActivity.class);
        tap(activity, "My videos");
        opened(activity, ListSavedActivity.class);
        tap(activity, "Games");
        opened(activity, AllGameActivity.class);
        tap(activity, "Privacy policy");
        opened(activity, PrivacyActivity.class);
        tap(activity, "Share app");
        // Share app starts a chooser wrapping a plain-text send of the store link for this
        // package.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, send.getStringExtra(Intent.EXTRA_TEXT));
        tap(activity, "Rate");
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());
    }

    /** Back shows the exit dialog; Cancel stays, Rate now opens the store and finishes, Exit finishes. */
    @Test
    public void exitDialog() {
        MainActivity activity = start();
        // NEGATIVE is Cancel, NEUTRAL is Rate now and POSITIVE is Exit. Each back() opens the
        // dialog again on the same activity.
        back(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        back(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        // Once finished, an activity is not reused, so Exit is checked on a new one, which must
        // finish without starting anything.
        MainActivity other = start();
        back(other, DialogInterface.BUTTON_POSITIVE);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** The native ad area is hidden when no ad loads and shown when one does. */
    @Test
    public void nativeAdArea() {
        // The controller is kept so that pause and resume can run later on the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View area = controller.get().findViewById(R.id.myNativeAdsLayout);
        assertEquals(View.GONE, area.getVisibility());
        NativeAdsLayout.adAvailable = true;
        // The area becomes visible only after the next resume, once the flag is true.
        controller.pause().resume();
        assertEquals(View.VISIBLE, area.getVisibility());
    }

    /** A screen started with an http "data" extra opens the player for that link, once. */
    @Test
    public void incomingLinkOpensPlayerOnce() throws Exception {
        String link = "http://localhost:" + Host.port() + "/media/v101.mp4";
        // The link arrives as a "data" extra; it becomes both the path and the title of the
        // player.
        Intent intent = new Intent(app, MainActivity.class).putExtra("data", link);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intent play = opened(controller.get(), PlayVieoActivity.class);
        assertEquals(link, play.getStringExtra("path"));
        assertEquals(link, play.getStringExtra("title"));
        // A second resume must not start the player again.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Each call builds a new activity through resume, so tests that call it repeatedly compare
     * fresh screens.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(MainActivity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Gets the row view through VideoListTest.row, then the child with the given id inside it.
     */
    private static View row(RecyclerView list, int position, int id) {
        return VideoListTest.row(list, position).findViewById(id);
    }

    private static int adRows(MainActivity activity) {
        RecyclerView ads = activity.findViewById(R.id.recyclerAds);
        // The row lookup comes first and its result is discarded, so the count is read only after
        // VideoListTest.row has returned row 0.
        row(ads, 0, R.id.native_ad_media);
        return ads.getAdapter().getItemCount();
    }

    private static View snackbar(MainActivity activity, int text) {
        // Runs the looper for two seconds so that a queued snackbar is shown, then searches the
        // window for its text; returns null when the text is absent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return PlayerTest.find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static Intent opened(android.app.Activity activity, Class<?> screen) {
        // Consumes the next started intent; if nothing was started, the null intent throws before
        // the name check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks every direct TextView child of mainLayout whose label matches exactly; nested views
     * are not searched, and a label with no match clicks nothing.
     */
    private static void tap(MainActivity activity, String button) {
        ViewGroup main = activity.findViewById(R.id.mainLayout);
        for (int i = 0; i < main.getChildCount(); i++) {
            View v = main.getChildAt(i);
            if (v instanceof TextView && button.equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    private static void back(MainActivity activity, int button) {
        // The assertion requires Back to have opened the dialog; idling after the click runs the
        // finish or the store launch the button queues.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RemoteServices at(String url) {
        // Builds a RestAdapter service for the given endpoint, used to point a provider at another
        // server.
        return new RestAdapter.Builder().setEndpoint(url).build().create(RemoteServices.class);
    }

    /**
     * Replaces the static field named "service" on the provider class; null is passed as the
     * target because the field is static. The old value is returned so the caller can restore it.
     */
    private static Object swap(Class<?> provider, Object service) throws Exception {
        Field field = provider.getDeclaredField("service");
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, service);
        return old;
    }
}
