/*
 * Plain data holder for one category as shown by CategoryAdapter: its id and name, a thumbnail
 * URL, and total, view and new-item counts. The fields are public and also reachable through
 * getters and setters, so either route changes the same value.
 */
package com.belsatix.tophot.status.Mode;

public class Category {

    public String getId(){
        return id;
    }

 public String thumb;
 public String id;
 public String name;
 public int total;
 public int views;
 public int newCount;

  public int getNewCount() {
    return newCount;
  }

  public String getThumb() {
    return thumb;
  }

  public String getName() {
    return name;
  }

  public int getViews() {
    return views;
  }

  public int getTotal() {
    return total;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setNewCount(int newCount) {
    this.newCount = newCount;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setViews(int views) {
    this.views = views;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
