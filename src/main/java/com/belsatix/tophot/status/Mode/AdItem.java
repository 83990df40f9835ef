package com.belsatix.tophot.status.Mode;

import org.json.JSONArray;

public class AdItem {
public AdItem() {
  this.resId = resId;
}
  /**
   * Each entry is read with optString, so reading never throws. A null array returns null, not an
   * empty array.
   */
  public static String[] toStringArray(JSONArray jArray) {
    if (jArray == null) {
      return null;
    }
    int length = jArray.length();
    String[] array = new String[length];
    for (int i = 0; i < length; i++) {
      array[i] = jArray.optString(i);
    }
    return array;
  }
  int resId;
  String title;
  String url;
  String link;
  /**
   * A non-zero id marks a bundled image. NativeAdAdapter treats 0 as "load from url".
   */
  public int getResId() {
    return resId;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public String getLink() {
    return link;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  public void setLink(String link) {
    this.link = link;
  }

  public void setSubtitle(String subtitle) {
  }

  public void setDescription(String description) {
  }

  public void setImages(String[] images) {
  }

  public void setKeywords(String[] keywords) {
  }
}
