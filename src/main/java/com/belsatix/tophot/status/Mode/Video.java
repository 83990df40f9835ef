/*
 * Describes one video or one ad slot in a list. Each constructor fills only the fields its caller
 * needs and leaves the rest null or zero. toJson packs the list fields into an object, which
 * MixedVideoAdapter passes to the player screen as a related video.
 */
package com.belsatix.tophot.status.Mode;

import org.json.JSONException;
import org.json.JSONObject;

public class Video {
    String itemId,title,urlPlay,thumb,thumbCategory,preview;
    /**
     * True marks a placeholder that adapters draw as an ad instead of a video, and such an entry
     * carries no video data.
     */
    boolean isAd;
    int loveCount,viewCount;

    public String getPreview() {
        return preview;
    }

    public String getUrlPlay() {
        return urlPlay;
    }

    public String getItemId() {
        return itemId;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumbCategory() {
        return thumbCategory;
    }

    public String getTitle() {
        return title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public void setThumbCategory(String thumbCategory) {
        this.thumbCategory = thumbCategory;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    // Preview constructor
    public Video(String title, String urlPlay, String preview){
        this.title = title;
        this.urlPlay = urlPlay;
        this.preview = preview;
    }
 // Main Video List constructor
    public Video(String itemId,String title,String urlPlay, String thumb){
    this.itemId = itemId;
    this.title = title;
    this.urlPlay = urlPlay;
    this.thumb= thumb;

  }

    public Video(boolean isAd){
        this.isAd = isAd;

    }
    /**
     * Writes the keys item_id, title, url_play, thumb, thumbCategory, view_count and love_count.
     * preview and isAd are left out, so a reader of this JSON cannot tell an ad from a video.
     */
    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("item_id",itemId);
            jsonObject.put("title",title);
            jsonObject.put("url_play",urlPlay);
            jsonObject.put("thumb",thumb);
            jsonObject.put("thumbCategory",thumbCategory);
            jsonObject.put("view_count",viewCount);
            jsonObject.put("love_count",loveCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
