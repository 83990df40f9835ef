/*
 * Lists the saved .mp4 videos in a single-column grid and shows an empty view when there are none.
 * loadSavedVideos scans StoragePaths.videoDirectory, turns each match into a Video through
 * addVideoFile, sorts the list newest first, and toggles the empty view. The adapter keeps a
 * reference to the same items list, so a later reload refills that list in place and only needs
 * notifyDataSetChanged.
 */
package com.belsatix.tophot.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatix.tophot.status.Mode.Video;
import com.belsatix.tophot.status.adapter.SavedVideoAdapter;
import com.belsatix.tophot.status.util.StoragePaths;
import com.wastatus.share.friend.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ListSavedActivity extends BaseActivity {
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    ArrayList<Video> items = new ArrayList<>();
    ArrayList<File> files = new ArrayList<>();
    TextView emptyView;
    SavedVideoAdapter adapter;


    /**
     * Builds a Video from the file name, its absolute path, and its last-modified time formatted
     * as yyyyMMddHHmmss. Because that format is fixed-width and runs from largest to smallest
     * unit, the resulting digit string can be compared as a long in sortByDate.
     */
    private void addVideoFile(File file) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String path = file.getAbsolutePath();
        Date lastModDate = new Date(file.lastModified());
        String id = file.getName();
        String date_modify = simpleDateFormat.format(lastModDate);
        items.add(new Video(id, path, date_modify));
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.listItem);
        adapter = new SavedVideoAdapter(this,items);
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadSavedVideos() {

        File videoDir = new File(StoragePaths.videoDirectory);

        // listFiles returns null when the directory is missing or unreadable. An empty array then
        // gives an empty list instead of a crash.
        File[] allFiles = videoDir.listFiles();
        if (allFiles == null) allFiles = new File[0];
        files.clear();
        for (int i = 0; i < allFiles.length; i++) {
            File item = allFiles[i];
            // Only the all-lowercase and all-uppercase extensions match, so a name ending in
            // ".Mp4" is skipped.
            if (item.getName().endsWith(".mp4") || item.getName().endsWith(".MP4")) {
                files.add(item);
            }
        }

        items.clear();
        for (File file : files)
            addVideoFile(file);

        sortByDate();

        if(items.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }


    }

    // Newest first: each item goes before the first entry with an older date
    private void sortByDate() {
        ArrayList<Video> tempList = new ArrayList<Video>();
        for (int j = 0; j < items.size(); j++) {

            // Parses the value from getPreview as a long. Any entry whose value is not a number
            // throws NumberFormatException.
            long current=Long.parseLong(items.get(j).getPreview());

            boolean isAdd = false;
            if (!tempList.isEmpty()) {
                for (int i = 0; i < tempList.size(); i++) {
                    long select=Long.parseLong(tempList.get(i).getPreview());
                    // Strictly greater, so equal values keep their scan order. Example: inserting
                    // 5 into [9, 3] stops at index 1 and gives [9, 5, 3]; inserting 3 into [9, 3]
                    // finds nothing smaller and appends.
                    if (current > select) {
                        tempList.add(i, items.get(j));
                        isAdd = true;
                        break;
                    }
                }
                if (!isAdd) {
                    tempList.add(items.get(j));
                }
            } else {
                tempList.add(items.get(j));
            }
        }

        items.clear();
        items.addAll(tempList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request 500 returns RESULT_OK, the directory is rescanned and the adapter redrawn,
        // so a deleted video disappears from the list.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            loadSavedVideos();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_item_saved);
        setScreenTitle(getString(R.string.video_saved));
        // Looked up before loadSavedVideos, which sets its visibility.
        emptyView = findViewById(R.id.noPhoto);
        loadSavedVideos();
        // Created after the first load. The adapter receives the list that loadSavedVideos already
        // filled.
        setupRecyclerView();
    }

}
