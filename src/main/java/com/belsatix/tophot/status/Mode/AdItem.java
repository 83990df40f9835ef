/*
 * Holds one promoted app entry whose fields are filled through setters, plus two static helpers
 * that turn JSON arrays from a feed into a String array or into one localized text.
 * NativeAdAdapter reads resId, url and link from it to draw each tile.
 */
package com.belsatix.tophot.status.Mode;

import java.util.Locale;

import org.json.JSONArray;

public class AdItem {
public AdItem() {
  this.resId = resId;
}
  /**
   * Converts each element with optString, so ["a", 5] gives {"a", "5"}. A null array gives null
   * rather than an empty array, so callers must check for it.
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
  /**
   * Each entry is {"lang": code, "text": text}. Gives the text of the current language, else the
   * first entry's text, and "" for a missing or empty array.
   */
  public static String parseLocalizedText(JSONArray texts) {
    if (texts == null || texts.length() == 0) {
      return "";
    }
    // Compares only the language part of the default locale, such as "en", so an entry tagged "en"
    // matches both en_US and en_GB. Each entry is read as a JSON object, and the first one whose
    // lang matches wins, so later duplicates are ignored.
    String lang = Locale.getDefault().getLanguage();
    for (int i = 0; i < texts.length(); i++) {
      if (lang.equals(texts.optJSONObject(i).optString("lang"))) {
        return texts.optJSONObject(i).optString("text");
      }
    }
    return texts.optJSONObject(0).optString("text");
  }
  /**
   * A non-zero value is a bundled drawable id that NativeAdAdapter shows in place of loading url.
   */
  int resId;
  String title;
  String url;
  String link;
  String packageName;
  String shortDescription;
  String featureBanner;
  String largeBanner;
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

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  public void setFeatureBanner(String featureBanner) {
    this.featureBanner = featureBanner;
  }

  public void setLargeBanner(String largeBanner) {
    this.largeBanner = largeBanner;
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
