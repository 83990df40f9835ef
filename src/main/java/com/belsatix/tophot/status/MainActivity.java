/*
 * Main screen that shows a horizontal list of top videos fetched from one remote service, a strip
 * of promoted apps fed by a second service with a copy cached in preferences, a language picker
 * that rewrites the resource locale, and an exit dialog on back. onCreate wires these up in a
 * fixed order, and the asynchronous callbacks fill topItems and adsItems and then refresh their
 * lists. Opening the player or the list screens first passes a storage-permission check, and
 * several of them also pass an interstitial. storeIpInfo saves a value that buildStatusPayload
 * reads on the next status request.
 */
package com.belsatix.tophot.status;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Activity.AllGameActivity;
import com.belsatix.tophot.status.Activity.BaseActivity;
import com.belsatix.tophot.status.Activity.CategoryActivity;
import com.belsatix.tophot.status.Activity.ListItemTopActivity;
import com.belsatix.tophot.status.Activity.ListSavedActivity;
import com.belsatix.tophot.status.Activity.PlayVieoActivity;
import com.belsatix.tophot.status.Activity.PrivacyActivity;
import com.belsatix.tophot.status.Mode.AdItem;
import com.belsatix.tophot.status.Mode.Video;
import com.belsatix.tophot.status.adapter.NativeAdAdapter;
import com.belsatix.tophot.status.adapter.VideoAdapter;
import com.belsatix.tophot.status.util.AppConfig;
import com.belsatix.tophot.status.util.AppPreferences;
import com.belsatix.tophot.status.util.AppUtils;
import com.belsatix.tophot.status.util.StoragePaths;
import com.belsatix.tophot.status.util.UrlCodec;
import com.belsatix.tophot.status.network.ServiceProvider;
import com.belsatix.tophot.status.network.CommentServiceProvider;
import com.belsatix.tophot.status.network.IpServiceProvider;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.wastatus.share.friend.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;

import toolkit.base.ui.common.AppDialog;
import app.core.ads.AdSelector;
import toolkit.base.util.LinkOpener;
import toolkit.base.util.crypto.PayloadCipher;

public class MainActivity extends BaseActivity {

    /**
     * The read and write storage permissions are always checked and requested together, always
     * with request code 10101.
     */
    private static String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    RecyclerView topRecycler;
    VideoAdapter topAdapter;
    /**
     * Shared with topAdapter by reference: fetchTopItems appends to it, and the click handler
     * indexes it by adapter position.
     */
    ArrayList<Video> topItems = new ArrayList<>();
    /**
     * Replaced as a whole, never appended, by each loadCachedApps result; showAds builds a new
     * adapter over the current list.
     */
    public ArrayList<AdItem> adsItems = new ArrayList<>();
    private RecyclerView adsRecycler;
    private ImageView adsLabel;
    private AppDialog exitDialog;
    NativeAdsLayout adsLayout;
    private LinearLayout mainLayout;

    /**
     * languageCodes and languageNames are parallel arrays matched by index, and selectedLanguage
     * holds a display name, not a code.
     */
    String[] languageCodes;
    String[] languageNames;
    TextView languageView;
    String selectedLanguage;
    PopupMenu languageMenu;

        /**
         * Leaves the strip in its layout default when the list is empty; otherwise it shows the
         * label and list and builds a new adapter on every call. The local layout manager named
         * adsLayout hides the field of that name inside this method only.
         */
        private void showAds(){
        if (!adsItems.isEmpty()) {
            adsRecycler = findViewById(R.id.recyclerAds);
            adsLabel = findViewById(R.id.adsLabel);
            adsRecycler.setVisibility(View.VISIBLE);
            adsLabel.setVisibility(View.VISIBLE);
            adsRecycler.setHasFixedSize(true);
            LinearLayoutManager adsLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            adsRecycler.setLayoutManager(adsLayout);
            com.belsatix.tophot.status.adapter.NativeAdAdapter adsAdapter = new NativeAdAdapter(adsItems, this);
            adsRecycler.setAdapter(adsAdapter);
        }
    }

        /**
         * Builds the promoted-apps request: epoch seconds, package name, version code, the stored
         * ads version (the more_ver last saved by fetchMoreApps) and a hash, encrypted with
         * PayloadCipher. If encryption throws, the plain JSON text is returned; a JSONException
         * leaves the fields put so far.
         */
        private String buildMoreAppsPayload() {
        String timeStr = String.valueOf(System.currentTimeMillis() / 1000L);
        String packet_name = this.getPackageName();
        String version_status = AppPreferences.getInstance(this).getAdsVersion();
        JSONObject parameters = new JSONObject();
        String param = "";
        try {
            parameters.put("time", timeStr);
            parameters.put("pk", packet_name);
            parameters.put("code", AppUtils.getVersionCode(this));
            parameters.put("more_ver", version_status);
            parameters.put("sign", UrlCodec.md5Hex("MORE_APPS"));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        param = parameters.toString();
        try {
            param = PayloadCipher.encrypt(param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return param;
    }

        /**
         * Epoch seconds as a decimal string; 12345678 ms gives "12345".
         */
        private String currentTimeSeconds() {
        long curTime = System.currentTimeMillis() / 1000;
        return String.valueOf(curTime);
    }

        /**
         * Like buildMoreAppsPayload but with a fixed type field, the info saved by storeIpInfo, no
         * hash, and URL-safe encryption through UrlCodec instead of PayloadCipher.
         */
        private String buildStatusPayload() {
        String time_api = String.valueOf(System.currentTimeMillis() / 1000);
        String packet_name = this.getPackageName();
        JSONObject parameters = new JSONObject();
        String param = "";
        try {
            parameters.put("time", time_api);
            parameters.put("pk", packet_name);
            parameters.put("code",AppUtils.getVersionCode(this));
            parameters.put("type","status_messenger");
            parameters.put("info", AppPreferences.getInfo(this));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        param = parameters.toString();
        try {
            param = UrlCodec.encryptUrlSafe(param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return param;
    }

    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupTopList builds the status payload before storeIpInfo runs, so that request carries
        // the info saved on an earlier run. If applyLanguage calls recreate, the rest of this
        // onCreate still runs in the current instance.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.mainLayout);
        adsLayout = findViewById(R.id.myNativeAdsLayout);
        // The native ad view is hidden when loading fails and shown again when it succeeds.
        adsLayout.setOnLoadedResponse(new toolkit.base.ads.AdLoadListener() {
                                          @Override
                                          public void onFailed() {
                                              adsLayout.setVisibility(View.GONE);
                                          }

                                          @Override
                                          public void onSuccess() {
                                              adsLayout.setVisibility(View.VISIBLE);

                                          }
                                      }
        );
        initBase();
        setupTopList();
        initLanguage();
        fetchMoreApps();
        storeIpInfo();
        setupExitDialog();
    }


    private void fetchTopItems() {
        // The response object is turned back into JSON text with Gson, the encrypted part is taken
        // out by AppUtils.extractData, decrypted, and read as data_apps.items. A failed request is
        // ignored and the list stays as it was.
        ServiceProvider.getService().getData(AppConfig.siteName, buildStatusPayload(), currentTimeSeconds(), new Callback<Object>() {
            @Override
            public void success(final Object o, Response response) {
                if (o == null) {
                    return;
                }

                Gson gson = new Gson();
                String result = gson.toJson(o);

                String unEncrypt = "";
                // Any error while decrypting or parsing, including a missing data_apps or items
                // key, is swallowed here; items appended before the error stay in topItems.
                try {
                    unEncrypt = UrlCodec.decryptUrlSafe(AppUtils.extractData(result));
                    JSONObject json = new JSONObject(unEncrypt);
                    JSONObject dataApps = json.optJSONObject("data_apps");
                    JSONArray appsArray = dataApps.optJSONArray("items");
                    for (int j = 0; j < appsArray.length(); j++) {
                        JSONObject appsObject = appsArray.getJSONObject(j);
                        // Missing text fields become empty strings and missing counts become 0
                        // through the opt getters.
                        Video video = new Video(appsObject.optString("item_id"), appsObject.optString("title"), appsObject.optString("url_play"), appsObject.optString("thumb"));
                        video.setThumbCategory(appsObject.optString("cat_thumb"));
                        video.setViewCount(appsObject.optInt("view_count"));
                        video.setLoveCount(appsObject.optInt("love_count"));
                        topItems.add(video);

                    }
                    topAdapter.notifyDataSetChanged();

                } catch (Exception ex) {

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });

    }


    private void setupTopList() {
        topRecycler = findViewById(R.id.listTop);
        // The adapter keeps a reference to topItems, so later appends need notifyDataSetChanged to
        // show.
        topAdapter = new VideoAdapter(this, this.topItems, new VideoAdapter.VideoClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without permission the check only starts the request flow and this tap opens
                // nothing, so the user has to tap again. The extras carry the clicked video's
                // fields and a JSON string of related videos.
                if (checkStoragePermission()) {
                    startActivity(new Intent(context, PlayVieoActivity.class)
                            .putExtra("videoRelative", pickRelatedVideos(position))
                            .putExtra("viewCount", topItems.get(position).getViewCount())
                            .putExtra("loveCount", topItems.get(position).getLoveCount())
                            .putExtra("thumbCategory", topItems.get(position).getThumbCategory())
                            .putExtra("path", topItems.get(position).getUrlPlay())
                            .putExtra("itemID", topItems.get(position).getItemId())
                            .putExtra("title", topItems.get(position).getTitle())

                    );
                }


            }

        });
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        topRecycler.setLayoutManager(horizontalLayoutManager);
        topRecycler.setAdapter(topAdapter);
        fetchTopItems();
    }


    /**
     * Parses the cached promoted apps from preferences: an empty string gives an empty list, and
     * text that is not a JSON array throws JSONException to the caller. Title and short
     * description are localized arrays read through AdItem.parseLocalizedText.
     */
    private ArrayList<AdItem> loadCachedApps() throws JSONException {
        String cachedAppsStr;
        JSONArray cacheAppsArray;
        AdItem cachedApp;
        ArrayList<AdItem> result = new ArrayList<>();
        cachedAppsStr = AppPreferences.getInstance(this).getAdsData();
        if (!cachedAppsStr.isEmpty()) {
            cacheAppsArray = new JSONArray(cachedAppsStr);
            for (int j = 0; j < cacheAppsArray.length(); j++) {
                cachedApp = new AdItem();
                cachedApp.setPackageName(cacheAppsArray.optJSONObject(j).optString("package_name"));
                // Only promote apps that are not installed yet
                if (!AppUtils.isPackageInstalled(cachedApp.getPackageName(), this.getPackageManager())) {
                    cachedApp.setTitle(AdItem.parseLocalizedText(cacheAppsArray.optJSONObject(j).optJSONArray("title")));
                    cachedApp.setShortDescription(AdItem.parseLocalizedText(cacheAppsArray.optJSONObject(j).optJSONArray("short_des")));
                    cachedApp.setUrl(cacheAppsArray.optJSONObject(j).optString("small_icon"));
                    cachedApp.setFeatureBanner(cacheAppsArray.optJSONObject(j).optString("feature_banner"));
                    cachedApp.setLargeBanner(cacheAppsArray.optJSONObject(j).optString("large_banner"));
                    cachedApp.setLink(cacheAppsArray.optJSONObject(j).optString("url"));
                    result.add(cachedApp);

                }
            }
        }

        return result;
    }


    private void fetchMoreApps() {
        // Sends an empty site name and decrypts the reply with PayloadCipher. Status 6 saves the
        // new more_ver and the datas array, status 3 clears the cache and shows nothing, and any
        // other status, like a failed request, shows what is cached. Every shown list goes through
        // loadCachedApps, so fresh data gets the same installed-app filter.
        CommentServiceProvider.getService().getData("", buildMoreAppsPayload(), currentTimeSeconds(), new Callback<Object>() {
            @Override
            public void success(final Object o, Response response) {
                if (o == null) {
                    return;
                }
                Gson gson = new Gson();
                String result = gson.toJson(o);

                String unEncrypt = "";
                try {
                    unEncrypt = PayloadCipher.decrypt(AppUtils.extractData(result));
                    JSONObject json = new JSONObject(unEncrypt);
                    String newVersionStatus = json.optString("more_ver");
                    int status = json.optInt("status");
                    JSONArray arrApps = json.optJSONArray("datas");

                    // Saving first and then reloading from the cache means the next request sends
                    // this more_ver back through buildMoreAppsPayload.
                    if (status == 6) {
                        // save new version status
                        AppPreferences.getInstance(MainActivity.this).setAdsVersion(newVersionStatus);
                        AppPreferences.getInstance(MainActivity.this).setAdsData(arrApps.toString());
                        adsItems = loadCachedApps();
                        showAds();

                    } else {
                        if (status != 3) {
                            adsItems = loadCachedApps();
                            showAds();
                        } else {
                            AppPreferences.getInstance(MainActivity.this).setAdsData("");
                        }

                    }
                } catch (Exception ex) {

                    Log.e("////////// //// ", ex.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    adsItems = loadCachedApps();
                    showAds();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Picks three random other videos as related ones
    private String pickRelatedVideos(int currentVideo) {
        // With three items or fewer this returns "[]". Otherwise it draws until three entries are
        // held and skips the current index: with four items, current 1 and draws 1, 0, 3, 2, the
        // result holds items 0, 3 and 2 as Video.toJson objects.
        JSONArray refer = new JSONArray();
        if (topItems.size() >3) {
            while (refer.length() < 3) {
                int randomIndex = AdSelector.randomInt(0, topItems.size() -1);
                if (currentVideo != randomIndex) {
                    refer.put(topItems.get(randomIndex).toJson());
                }
            }
        }
        return refer.toString();
    }

    /**
     * Creates the download directory, with any missing parents, only when it does not exist yet;
     * the mkdirs result is not checked.
     */
    public void ensureDownloadDir(){
        File dir = new File(StoragePaths.downloadPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the request code and result arrays and asks LinkOpener for the current state
        // instead. When a rationale applies it offers another request; when the permissions are
        // still missing it points to the app settings; when they are granted nothing happens and
        // the user taps again.
        if (LinkOpener.shouldShowRationale(this, PERMISSIONS)) {
            Snackbar snackbar = Snackbar.make(mainLayout, getString(R.string.grant_message), Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, 10101);
                }
            });
            snackbar.show();
        } else if (!LinkOpener.hasPermissions(this, PERMISSIONS)) {
            Snackbar snackbar = Snackbar.make(MainActivity.this.mainLayout, R.string.permissions_denied, Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                openAppSettings();

                }
            });

            snackbar.show();

        }
    }

    /**
     * Returns the state at the time of the call; on false it starts the request flow, on true it
     * makes sure the download directory exists. Callers go on only when it returns true.
     */
    private boolean checkStoragePermission() {
        boolean granted = LinkOpener.hasPermissions(this, PERMISSIONS);
        if (!granted) {
            requestStoragePermission();
        } else {
            ensureDownloadDir();
        }
        return granted;
    }

    private void requestStoragePermission() {
        // Without a rationale the snackbar waits for OK before the system request; with one the
        // system request opens at once.
        if (!LinkOpener.shouldShowRationale(this, PERMISSIONS)) {
            Snackbar.make(mainLayout, getString(R.string.grant_message),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS,
                                    10101);
                        }
                    }).show();

        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS,
                    10101);
        }
    }
    private void openAppSettings() {
        // Opens this app's details page in system settings through a package: URI.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
    /**
     * Public with a single View parameter, the signature Android needs for handlers named in a
     * layout's onClick. The next screen opens in onFinished whatever the admob flag is.
     */
    public void OnClickTop(View view) {
        if(checkStoragePermission()) {
            adGate.showInterstitial(new toolkit.base.app.callback.InterstitialCallback() {
                @Override
                public void onFinished(boolean admob) {
                    startActivity(new Intent(MainActivity.this, ListItemTopActivity.class));
                }
            });
            }
    }

    /**
     * The games screen opens with no permission check and no interstitial.
     */
    public void OnClickGame(View view) {
       startActivity(new Intent(MainActivity.this, AllGameActivity.class));
    }

    public void OnClickCategory(View view) {
        if(checkStoragePermission()) {
            adGate.showInterstitial(new toolkit.base.app.callback.InterstitialCallback() {
                @Override
                public void onFinished(boolean admob) {
        startActivity(new Intent(MainActivity.this, CategoryActivity.class));}
            });
            }
    }

    public void OnClickMyVideo(View view) {
        if(checkStoragePermission()) {
            adGate.showInterstitial(new toolkit.base.app.callback.InterstitialCallback() {
                @Override
                public void onFinished(boolean admob) {
        startActivity(new Intent(MainActivity.this, ListSavedActivity.class));
            }
        });
    }}

    public void OnClickShare(View view) {
        // Shares the app's store page URL, built from the package name, as plain text.
        sdk.ads.share.media.helper.ShareHelper.getInstance(this).share(sdk.ads.share.media.type.MediaType.TEXT, "https://play.google.com/store/apps/details?id="+this.getPackageName());
    }

    public void OnClickRate(View view) {
        // If no app can handle the market: URI, the ActivityNotFoundException is swallowed and
        // nothing happens.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    public void OnClickPolicy(View view) {
        startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
    }
    public void storeIpInfo() {
        // Serializes the response with Gson, Base64-encodes it with DEFAULT flags (which wrap
        // lines and add a newline) and saves it as the info sent by buildStatusPayload. A failed
        // request keeps the value saved before.
        IpServiceProvider.getIpService(true).getIp(new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                if (o == null) {
                    return;
                }
                Gson gson = new Gson();
                String ipInfo = gson.toJson(o);
                ipInfo = Base64.encodeToString(ipInfo.getBytes(), Base64.DEFAULT);
                AppPreferences.setInfo(MainActivity.this, ipInfo);
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself; only the dialog's
        // buttons call finish.
        exitDialog.show();
    }

    private void applyLanguage(){
        // The locale is read before the configuration is changed so it can be compared afterwards.
        // Locale.toString includes the country, so "en_US" differs from the code "en" and leads to
        // recreate.
        Configuration conf = this.getResources().getConfiguration();
        Locale autoLocale = androidx.core.os.ConfigurationCompat.getLocales(this.getResources().getConfiguration()).get(0);
        String selectedCode = this.languageCodes[this.indexOfSelectedLanguage()];
        conf.setLocale(new Locale(selectedCode));
        this.getResources().updateConfiguration(conf, null);
        if (!autoLocale.toString().equals(selectedCode)) {
            recreate();
        }
    }

    /**
     * Linear search by display name that falls back to index 0, so an unknown saved name maps to
     * the first language.
     */
    private int indexOfSelectedLanguage() {
        for (int i = 0; i < this.languageNames.length; ++i) {
            if (this.selectedLanguage.equals(this.languageNames[i])) {
                return i;
            }
        }
        return 0;
    }

    private void initLanguage() {
        // The arrays must be parallel and not empty, since languageNames[0] is the last fallback.
        // The saved name wins; otherwise the device language code is looked up and its name at the
        // same index is taken. The choice is always persisted before applyLanguage and the menu
        // setup.
        this.languageCodes = getResources().getStringArray(R.array.language_codes);
        this.languageNames = getResources().getStringArray(R.array.languages);
        this.selectedLanguage = AppPreferences.getCurrentLanguage(this);
        if (this.selectedLanguage.isEmpty()) {
            String defLang = java.util.Locale.getDefault().getLanguage();
            for (int i = 0; i < this.languageCodes.length; ++i) {
                if (defLang.equals(this.languageCodes[i])) {
                    this.selectedLanguage = this.languageNames[i];
                    break;
                }
            }
            if (this.selectedLanguage.isEmpty()) {
                this.selectedLanguage = this.languageNames[0];
            }
        }
        AppPreferences.setCurrentLanguage(this, this.selectedLanguage);
        this.applyLanguage();
        this.setupLanguageMenu();
    }

    private void setupLanguageMenu() {
        this.languageView = this.findViewById(R.id.choiseLanguage);
        this.languageView.setText(this.selectedLanguage);
        this.languageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.languageMenu.show();
            }
        });
        // The menu items are titled with the display names, so the click handler gets the
        // selection back from the item title.
        this.languageMenu = new PopupMenu(this, this.languageView);
        for (int i = 0; i < this.languageNames.length; ++i) {
            this.languageMenu.getMenu().add(this.languageNames[i]);
        }
        this.languageMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem menuItem) {
                String lang = (String)menuItem.getTitle();
                // Picking the current language again does nothing; a new one is persisted, shown
                // and applied, which can recreate the screen.
                if (!MainActivity.this.selectedLanguage.equals(lang)) {
                    MainActivity.this.selectedLanguage = lang;
                    AppPreferences.setCurrentLanguage(MainActivity.this, lang);
                    MainActivity.this.languageView.setText(MainActivity.this.selectedLanguage);
                    MainActivity.this.applyLanguage();
                }
                return true;
            }
        });
    }

    private void setupExitDialog() {
        // Built once in onCreate and shown by onBackPressed. Cancel runs no code, Exit finishes,
        // and the rate button opens the store page before finishing.
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.setTitle(this.getString(R.string.exit_app));
        builder.setMessage(this.getString(R.string.rate_me));
        builder.setNegativeButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(this.getString(R.string.exit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        builder.setNeutralButton(this.getString(R.string.rate_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LinkOpener.openStore(context, MainActivity.this.getPackageName());
                MainActivity.this.finish();
            }
        });
        builder.setIcon(R.drawable.ic_exit);
        this.exitDialog = builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the native ad each time the screen comes to the foreground, including right
        // after onCreate.
        adsLayout.refreshAd();
    }
}
