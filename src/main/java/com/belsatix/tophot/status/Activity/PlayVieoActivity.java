/*
 * Plays a video from either a URL or a local file and lets the user save, share, delete or like
 * it, with ad gating around those actions. onCreate checks for a local copy through isDownloaded
 * and sets needsDownload and the save button from the result. Save and share then either download
 * through downloadVideo, after an ad or a rewarded ad, or use localPath. loadAds registers the
 * reward listener that starts the download after a rewarded ad, reading the saveAction field set
 * by the last tap. Related videos come from a JSON array in the "videoRelative" extra and open new
 * instances of this screen.
 */
package com.belsatix.tophot.status.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Mode.Video;
import com.belsatix.tophot.status.adapter.VideoAdapter;
import com.belsatix.tophot.status.network.DownloadTask;
import com.belsatix.tophot.status.network.PushCountReporter;
import com.belsatix.tophot.status.util.AppPreferences;
import com.belsatix.tophot.status.util.StoragePaths;
import com.belsatix.tophot.status.util.ToastHelper;
import com.belsatix.tophot.status.util.UrlCodec;
import com.squareup.picasso.Picasso;
import com.wastatus.share.friend.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import sdk.ads.action.callback.OnResultListener;
import toolkit.base.ads.AdLoadListener;
import ads.reward.RewardedAdManager;
import sdk.ads.share.media.helper.ShareHelper;
import sdk.ads.share.media.type.MediaType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import smarttools.bananaone.data.model.AdType;
import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;

public class PlayVieoActivity extends BaseActivity {
    TextView saveButton;
    TextView likeButton;
    JCVideoPlayerStandard videoPlayer;
    String videoPath;
    String localPath;
    String videoTitle;
    TextView videoTitleView;
    int saveAction;
    String itemId;
    RecyclerView relatedList;
    VideoAdapter relatedAdapter;
    ArrayList<Video> relatedVideos = new ArrayList<>();
    boolean needsDownload;
    NativeAdsLayout adsLayout;
    c.b.a.a rewardDialog;
    String relatedJson;

    /**
     * A non-URL path counts as downloaded when that file exists. A URL counts as downloaded when
     * videoDirectory holds a file named md5Hex(url) plus ".mp4"; in that case localPath is set to
     * it as a side effect, and later share and delete depend on that.
     */
    private boolean isDownloaded() {
        boolean exists;
        if (!videoPath.startsWith("http")) {
            File file = new File(videoPath);
            if (file.exists()) {
                exists = true;
            } else {
                exists = false;
            }
        } else {
            File file = new File(StoragePaths.videoDirectory + UrlCodec.md5Hex(videoPath) + ".mp4");
            if (file.exists()) {
                localPath = file.getPath();
                exists = true;
            } else {
                exists = false;
            }
        }
        return exists;
    }


    private void showDeleteDialog() {
        new AlertDialog.Builder(PlayVieoActivity.this).setTitle(R.string.detele_title).setMessage(R.string.delete_message).setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The ad callback's isRewarded flag is ignored; the delete runs whenever the
                // callback fires.
                adGate.runAfterAd(new OnResultListener() {
                    @Override
                    public void onResult(boolean isRewarded) {
                        File file = new File(localPath);
                        file.delete();
                        Intent returnIntent = new Intent();
                        // The deleted path goes back with RESULT_OK, which lets the calling list
                        // reload.
                        returnIntent.putExtra("path", localPath);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                });

            }
        }).setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Ничего не делаем
            }
        }).show();
    }


    /**
     * OK only asks adGate to show a rewarded ad. The download itself starts from onRewarded in
     * loadAds.
     */
    private void showRewardDialog() {
        c.b.a.a.k builder = new c.b.a.a.k(this);
        builder.c(c.b.a.a.o.BOTTOM_SHEET);
        builder.e(R.string.title_reward);
        builder.d(R.string.message_reward);

        builder.a(getString(R.string.btn_ok), -1, -1, c.b.a.a.n.POSITIVE, c.b.a.a.l.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                rewardDialog.dismiss();
                adGate.showRewardedAd();
            }
        });

        builder.a(getString(R.string.btn_cancel), -1, -1, c.b.a.a.n.NEGATIVE, c.b.a.a.l.JUSTIFIED, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                rewardDialog.dismiss();
            }
        });

        rewardDialog = builder.b();
        rewardDialog.show();

    }


    /**
     * Only onRewarded starts a download. It uses the saveAction field set by the last OnClickSave
     * or OnClickShare, so the file is shared afterwards when that value was 1.
     */
    private void loadAds() {
        // Must run before any reward flow. OnClickSave and OnClickShare call adGate methods that
        // rely on this listener being set.
        adGate.initAds(this);
        adGate.setRewardListener(new RewardedAdManager.RewardListener() {
            @Override
            public void onAdAvailable(AdType ad) {
            }

            @Override
            public void onNoAd() {
            }

            @Override
            public void onAdShowFailed() {
                // Both a failed show and a closed ad hide the loading indicator. A rewarded ad
                // that closes without onRewarded therefore starts no download.
                adGate.hideLoading();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onAdClosed() {
                adGate.hideLoading();
            }

            @Override
            public void onRewarded(AdType provider, int amount, String type) {
                downloadVideo(saveAction);
            }
        });

    }


    /**
     * The parameter shadows the saveAction field; onSuccess reads the parameter. The task names
     * the output md5Hex(videoPath) and gets videoPath as its execute argument on the shared thread
     * pool, so downloads do not queue behind other AsyncTasks.
     */
    private void downloadVideo(int saveAction) {

        DownloadTask task = new DownloadTask(this, UrlCodec.md5Hex(videoPath), new DownloadTask.DownloadListener() {
            @Override
            public void onFailure() {
                ToastHelper.getInstance(PlayVieoActivity.this).showMessage(getString(R.string.download_faile));
            }

            @Override
            public void onSuccess(String fileName) {
                ToastHelper.getInstance(PlayVieoActivity.this).showMessage(getString(R.string.download_complete));

                // Switches the button to delete mode and points localPath at the downloaded file,
                // so a later share or delete uses it. needsDownload false means a local copy
                // exists.
                saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_delete, 0, 0);
                saveButton.setText(R.string.delete);
                needsDownload = false;
                localPath = StoragePaths.videoDirectory + fileName + ".mp4";
                //update download count
                PushCountReporter pushCountReporter = new PushCountReporter(PlayVieoActivity.this);
                // The download count is reported only on success, once per completed download.
                pushCountReporter.reportPush(PushCountReporter.downloadKey, itemId);


                // The value 1 comes from OnClickShare, so the fresh file is shared at once. Value
                // 2, from save, only stores the file.
                if (saveAction == 1) {
                    ShareHelper.getInstance(PlayVieoActivity.this).share(MediaType.VIDEO, localPath);
                }

            }
        });

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoPath);
    }


    private void setupRelatedVideos() {

        relatedList = findViewById(R.id.listTop);

        relatedAdapter = new VideoAdapter(this, relatedVideos, new VideoAdapter.VideoClickListener() {
            @Override
            public void onItemClick(int position) {


                // The same relatedJson is passed on, so the opened screen shows the same related
                // row. The clicked Video supplies its counts, thumbnail, URL, id and title.
                Intent intent = new Intent(activity, PlayVieoActivity.class).putExtra("videoRelative", relatedJson)
                        .putExtra("viewCount", relatedAdapter.getVideos().get(position).getViewCount())
                        .putExtra("loveCount", relatedAdapter.getVideos().get(position).getLoveCount())
                        .putExtra("thumbCategory", relatedAdapter.getVideos().get(position).getThumbCategory()).putExtra("path", relatedAdapter.getVideos().get(position).getUrlPlay())
                        .putExtra("itemID", relatedAdapter.getVideos().get(position).getItemId()).putExtra("title", relatedAdapter.getVideos().get(position).getTitle());

                activity.startActivity(intent);


            }
        });


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relatedList.setLayoutManager(layoutManager);
        relatedList.setAdapter(relatedAdapter);


        // The related section is shown only when the extra is present. A JSON error is printed and
        // the section stays visible.
        if (getIntent().hasExtra("videoRelative")) {
            findViewById(R.id.related_videos).setVisibility(View.VISIBLE);
            relatedList.setVisibility(View.VISIBLE);
            relatedJson = getIntent().getStringExtra("videoRelative");
            try {
                JSONArray array = new JSONArray(relatedJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    // Each related item is built only from item_id, title, url_play and thumb.
                    // optString gives an empty string for a missing key.
                    Video video =
                            new Video(json.optString("item_id"),
                                    json.optString("title"),
                                    json.optString("url_play"),
                                    json.optString("thumb"));

                    relatedVideos.add(video);
                }
                relatedAdapter.notifyDataSetChanged();
            } catch (Exception fe) {
                fe.printStackTrace();
            }

        } else {
            relatedList.setVisibility(View.GONE);
            findViewById(R.id.related_videos).setVisibility(View.GONE);
        }

    }


    private void bindVideoInfo() {
        // A title starting with "http" is a link passed through BaseActivity, and such screens get
        // no stats row. Missing count extras show as 1.
        if (videoTitle != null && !videoTitle.startsWith("http")) {
            TextView loveView = findViewById(R.id.love);
            TextView viewView = findViewById(R.id.view);
            ImageView imageView = findViewById(R.id.thumbCategory);

            int viewCount = getIntent().getIntExtra("viewCount", 1);
            int loveCount = getIntent().getIntExtra("loveCount", 1);
            String thumb = getIntent().getStringExtra("thumbCategory");
            if (thumb != null && !thumb.isEmpty()) {
                Picasso.get().load(thumb).placeholder(R.drawable.bgdefault).into(imageView);
            }

            viewView.setText("" + viewCount);
            loveView.setText("" + loveCount);
            ((View) imageView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private void setupVideoPlayer() {
        videoPlayer = findViewById(R.id.videocontroller);
        videoPlayer.setUp(videoPath, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
        videoPlayer.setKeepScreenOn(true);
        // The player's own back button is hidden because the toolbar back button, wired by
        // setScreenTitle, handles back. Playback starts as soon as the screen is built.
        videoPlayer.backButton.setVisibility(View.GONE);
        videoPlayer.fullscreenButton.setVisibility(View.VISIBLE);
        videoPlayer.startVideo();
    }

    public void OnClickLike(View view) {

        // Likes are stored as one comma-joined string of ids. Adding a comma on both sides makes
        // the check match whole ids only. For example, with ",12,7": id "7" finds ",7," in
        // ",12,7,", while id "1" does not match.
        String liked = AppPreferences.getLike(this);
        if ((liked + ",").contains("," + itemId + ",")) {
            ToastHelper.getInstance(this).showMessage("Liked");
        } else {
            PushCountReporter pushCountReporter = new PushCountReporter(this);
            pushCountReporter.setListener(new PushCountReporter.ReportListener() {
                @Override
                public void onSuccess() {
                    // The id is stored only after the server report succeeds, so a failed report
                    // can be retried.
                    AppPreferences.setLike(PlayVieoActivity.this, liked + "," + itemId);
                    ToastHelper.getInstance(PlayVieoActivity.this).showMessage("Liked");
                }

                @Override
                public void onFailure() {
                    ToastHelper.getInstance(PlayVieoActivity.this).showMessage("Try later");
                }
            });
            pushCountReporter.reportPush(PushCountReporter.loveCountKey, itemId);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, for example by leaving fullscreen, the screen stays
        // open.
        if (JCVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    /**
     * With needsDownload (no local copy) the tap downloads. Otherwise the tap offers to delete.
     * When the reward is unlocked, the download goes through the reward dialog.
     */
    public void OnClickSave(View view) {
        // Set before any dialog appears, because onRewarded reads this field later to choose save
        // or share.
        saveAction = 2;
        // Stops playback before an ad or dialog takes over the screen.
        JCVideoPlayer.releaseAllVideos();

        if (needsDownload) {
            if (adGate.isRewardUnlocked()) {
                showRewardDialog();
            } else {
                adGate.runAfterAd(new OnResultListener() {
                    @Override
                    public void onResult(boolean isRewarded) {
                        downloadVideo(2);
                    }
                });

            }
        } else {
            showDeleteDialog();

        }
    }

    public void OnClickShare(View view) {
        saveAction = 1;
        JCVideoPlayer.releaseAllVideos();
        if (needsDownload) {
            if (adGate.isRewardUnlocked()) {
                showRewardDialog();
            } else {
                adGate.runAfterAd(new OnResultListener() {
                    @Override
                    public void onResult(boolean isRewarded) {
                        downloadVideo(1);
                    }
                });

            }
        } else {

            // With a local copy, sharing needs only the interstitial step and then uses localPath,
            // which onCreate, isDownloaded or a finished download has set.
            adGate.runAfterAd(new OnResultListener() {
                @Override
                public void onResult(boolean isRewarded) {
                    ShareHelper.getInstance(PlayVieoActivity.this).share(MediaType.VIDEO, localPath);
                }
            });

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_vieo);

        saveButton = findViewById(R.id.btnSave);
        likeButton = findViewById(R.id.btnLike);
        videoTitleView = findViewById(R.id.titleVideo);
        // "path" must be present. The startsWith call below would throw on null.
        videoPath = getIntent().getStringExtra("path");
        if (!videoPath.startsWith("http")) {
            // A non-URL path is already the local file, so delete and share use it directly.
            localPath = videoPath;

        }

        videoTitle = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemID");
        if (videoTitle != null && !videoTitle.startsWith("http")) {
            videoTitleView.setText(videoTitle);
        }

        // The inverse of isDownloaded: true means there is no local copy and the button offers
        // saving.
        needsDownload = !isDownloaded();

        if (needsDownload) {
            // The like button is hidden only when the "isSaved" extra is true, in both branches.
            // Only the save button's icon and label depend on needsDownload.
            if (getIntent().getBooleanExtra("isSaved", false)) {
                likeButton.setVisibility(View.GONE);
            } else {
                likeButton.setVisibility(View.VISIBLE);
            }
            saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_save, 0, 0);
            saveButton.setText(R.string.save);
        } else {
            if (getIntent().getBooleanExtra("isSaved", false)) {
                likeButton.setVisibility(View.GONE);
            } else {
                likeButton.setVisibility(View.VISIBLE);
            }
            saveButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_delete, 0, 0);
            saveButton.setText(R.string.delete);

        }

        setupVideoPlayer();

        adsLayout = findViewById(R.id.myNativeAdsLayout);
        adsLayout.setOnLoadedResponse(new AdLoadListener() {
            @Override
            public void onSuccess() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                adsLayout.setVisibility(View.GONE);
            }
        });


        setScreenTitle(getString(R.string.play_video));


        PushCountReporter pushCountReporter = new PushCountReporter(this);
        // A view is reported on every creation of this screen, including ones opened from the
        // related list.
        pushCountReporter.reportPush(PushCountReporter.viewCountKey, itemId);


        // Registers the reward listener before the user can tap save or share.
        loadAds();

        bindVideoInfo();

        setupRelatedVideos();

    }

    @Override
    protected void onPause() {
        // Releases the player so playback and the screen-on hold stop while the screen is hidden.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the native ad on each return. Its listener, set in onCreate, shows or hides the
        // layout depending on the result.
        adsLayout.reload();
    }
}
