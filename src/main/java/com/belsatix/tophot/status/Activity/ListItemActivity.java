/*
 * Shows one category's videos in a single-column grid that pages in more videos on scroll and
 * reloads on pull to refresh. onCreate reads the category id, name and thumbnail from the launch
 * intent, builds the recycler, binds the swipe container and calls loadItems(0). loadItems handles
 * every fetch: isLoading rejects overlapping calls, page and catId go into the encoded request,
 * and the parsed videos, with placeholder entries mixed in, are appended to items, the list the
 * adapter was built with. The reply's total_page and current_page then set the next page and the
 * scroll listener's stop condition.
 */
package com.belsatix.tophot.status.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsatix.tophot.status.Mode.Video;
import com.belsatix.tophot.status.adapter.MixedVideoAdapter;
import com.belsatix.tophot.status.network.ServiceProvider;
import com.belsatix.tophot.status.util.AppConfig;
import com.belsatix.tophot.status.util.AppPreferences;
import com.belsatix.tophot.status.util.AppUtils;
import com.belsatix.tophot.status.util.UrlCodec;
import com.google.gson.Gson;
import com.wastatus.share.friend.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ListItemActivity extends BaseActivity{
    RecyclerView recyclerView;
    MixedVideoAdapter listAdapter;
    GridLayoutManager layoutManager;
    /**
     * This list is shared with the adapter. It is cleared on a first load and on refresh, and each
     * later page is appended to it.
     */
    ArrayList<Video> items = new ArrayList<Video>();
    SwipeRefreshLayout swipeRefresh;
    /**
     * This is the slack in the near-end test. With 20 items and 5 on screen, loading fires once
     * the first visible position reaches 14.
     */
    int visibleThreshold = 1;
    int firstVisibleItem,visibleItemCount,totalItemCount;
    private View loadingView;
    /**
     * It is set as soon as a fetch starts and is cleared only in the callbacks or in
     * showErrorDialog. Any loadItems call made in between, refresh included, is dropped.
     */
    private boolean isLoading = false;
    /**
     * This is the next page to request. It resets to 1 on a first load and on refresh, and is
     * later set to the reply's current_page plus 1, so a reply with no current_page asks for page
     * 1 again.
     */
    private int page = 1;
    /**
     * It is taken from the reply's total_page and is 0 when that key is missing. The scroll test's
     * quotient is then never equal to it, so loading more is never blocked by this term.
     */
    private int totalPages = 1;
    String thumbCategory;
    String catId = "";
    String catName;

    private String currentTimestamp() {
        long timestamp = System.currentTimeMillis() / 1000L;
        return String.valueOf(timestamp);
    }

    // Builds the request JSON and encodes it; falls back to the plain JSON if encoding fails
    private String buildRequestBody() {
        long timestamp = System.currentTimeMillis() / 1000L;
        String time = String.valueOf(timestamp);
        String pk = getPackageName();

        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("pk", pk);
            json.put("code", AppUtils.getVersionCode(this));
            json.put("type", "list_items");
            json.put("info", AppPreferences.getInfo(this));
            // page is read when the body is built, so it holds whatever the action branch or the
            // last reply set; catId comes from the launch intent.
            json.put("page", page);
            json.put("cat_id", catId);
            json.put("limit", AppConfig.pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();
        try {
            jsonString = UrlCodec.encryptUrlSafe(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    // action: 0 = first load, 1 = pull to refresh, otherwise load the next page
    private void loadItems(final int action){
        // Scroll events keep firing near the end, and this guard turns them into a single request.
        if (isLoading) {
            return;
        }
        isLoading = true;
        if(action == 0){
            setRefreshing(false);
            // A first load hides the swipe spinner, disables pull to refresh until a callback
            // turns it back on, and shows the full loading view instead.
            swipeRefresh.setEnabled(false);

            showLoading();

            page = 1;
            items.clear();
        }else if(action == 1){
            setRefreshing(true);

            hideLoading();

            page = 1;
            items.clear();
            // Refresh notifies the adapter at once, so the emptied list shows under the spinner
            // while the request runs.
            listAdapter.notifyDataSetChanged();
        }else{
            setRefreshing(false);
            hideLoading();
        }

        ServiceProvider.getService().getData(AppConfig.siteName, buildRequestBody(), currentTimestamp(), new Callback<Object>() {
            @Override
            public void failure(RetrofitError error) {
                hideLoading();
                isLoading = false;
                setRefreshing(false);
                hideLoading();

                // The dialog appears only when the adapter reports no videos. A failed next page
                // with videos still listed just stops the indicators.
                if (listAdapter.getVideos() == null || listAdapter.getVideos().size() == 0) {
                    showErrorDialog();
                }
                swipeRefresh.setEnabled(true);

            }

            @Override
            public void success(Object o, Response response) {
                isLoading = false;
                setRefreshing(false);
                hideLoading();
                // Pull to refresh is turned back on for every reply, null or not, undoing the
                // first load's disable.
                swipeRefresh.setEnabled(true);

                // A null body counts as an error only while nothing is listed yet.
                if(o==null){

                    if(items.isEmpty()){
                        showErrorDialog();
                    }

                    return;
                }
                String result=new Gson().toJson(o);

                try {
                    String dataDecode=AppUtils.extractData(result);
                    result = UrlCodec.decryptUrlSafe(dataDecode);
                    JSONObject objApp=new JSONObject(result);
                    JSONObject dataApp=objApp.optJSONObject("data_apps");
                    // optJSONArray gives null for a missing list, and list.length() then throws
                    // into the catch. A missing data_apps fails the same way one line earlier.
                    JSONArray list=dataApp.optJSONArray("list");

                    // Entries are parsed into a local list first, so a bad entry leaves items
                    // untouched.
                    ArrayList<Video> videos = new ArrayList<Video>();
                    for (int i=0;i<list.length();i++){
                        JSONObject item=list.getJSONObject(i);

                        Video video = new Video(item.optString("item_id"), item.optString("title"), item.optString("url_play"), item.optString("thumb"));
                        video.setThumbCategory(thumbCategory);
                        video.setViewCount(item.optInt("view_count"));
                        video.setLoveCount(item.optInt("love_count"));

                        videos.add(video);
                    }

                    // Insert a placeholder entry at every fifth position
                    {
                        // Each insert shifts the later entries right, so placeholders land at 0,
                        // 5, 10 and so on, with four videos between them. For example, 6 videos
                        // become P,v1,v2,v3,v4,P,v5,v6, and an empty page gets no placeholder. The
                        // pattern restarts on every page.
                        for (int i = 0; i < videos.size(); i++) {
                            if(i%5==0){
                                videos.add(i, new Video(true));
                            }
                        }
                    }

                    items.addAll(videos);

                    listAdapter.notifyDataSetChanged();

                    // These are read after the videos are shown. With current_page 2 the next
                    // request asks for page 3.
                    totalPages = dataApp.optInt("total_page");
                    page=dataApp.optInt("current_page")+1;
                } catch (Exception e) {
                    // Once anything is listed, a decoding or parsing error is ignored and the list
                    // is kept.
                    if(items.isEmpty()){
                        showErrorDialog();
                    }
                }
            }
        });

    }

    private void setupRecycler(){
        recyclerView = findViewById(R.id.listItem);
        listAdapter=new MixedVideoAdapter(this,items);
        // A span count of 1 makes the grid a single column.
        layoutManager=new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Loads more only near the end, when nothing is loading, and when the count of
                // videos (ad slots left out) is a non-zero whole multiple of pageSize whose
                // quotient differs from totalPages. For example, with pageSize 10, 20 videos load
                // unless totalPages is 2, and 25 videos never load.
                int videoCount = listAdapter.getVideoCount();
                if (totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold) && !isLoading &&
                    videoCount >= AppConfig.pageSize && videoCount % AppConfig.pageSize == 0 &&
                        videoCount / AppConfig.pageSize != totalPages) {
                    // Action 2 keeps the current items and requests the page stored from the last
                    // reply.
                    loadItems(2);
                }
            }
        });
    }

    protected void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void setRefreshing(boolean refreshing){
        // The null check lets this run before swipeRefresh is bound; the direct setEnabled calls
        // in loadItems have no such check.
        if(swipeRefresh!=null){
            swipeRefresh.setRefreshing(refreshing);
        }
    }

    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // This also marks a fetch as running, so other loadItems calls are blocked until a
        // callback clears the flag.
        isLoading = true;
    }

    protected void showErrorDialog(){
        loadingView.setVisibility(View.GONE);
        // isLoading is cleared before the finishing check, so the retry button can start a new
        // load.
        isLoading = false;
        if (isFinishing()) return;

        new AlertDialog.Builder(this).setTitle("Error!").setMessage("Check your network connection!").setPositiveButton(R.string.btn_try, new  DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry runs a full first load: it goes back to page 1, clears the list and shows
                // the loading view.
                loadItems(0);
            }
        }).setNegativeButton(R.string.btn_exit, new  DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_item);
        loadingView = findViewById(R.id.loading);

        thumbCategory=getIntent().getStringExtra("thumbCategory");
        // The extras replace the defaults with whatever the intent holds, which may be null.
        catId=getIntent().getStringExtra("catId");
        catName=getIntent().getStringExtra("catName");

        setScreenTitle(catName);

        // setupRecycler must run before loadItems, because the adapter and layout manager are used
        // there. swipeRefresh must be bound before loadItems(0), which disables it with no null
        // check.
        setupRecycler();

        swipeRefresh=findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadItems(1);
            }
        });
        swipeRefresh.setEnabled(true);

        // The view starts hidden, and loadItems(0) shows it again right after.
        loadingView.setVisibility(View.GONE);
        hideLoading();

        loadItems(0);
    }

}
