/*
 * Holds mutable static endpoints and settings. commentUrl is built from baseUrl once, at class
 * load, so later edits to baseUrl do not update it.
 */
package com.belsatix.tophot.status.util;

public class AppConfig {

   public static String baseUrl = "http://api.statusfeed.example";
   public static String commentUrl = baseUrl + "/comment";
   public static String siteName = "statusfeed";
   public static String countryPath = "/netherlands";
   public static int pageSize = 20;
   public static String ipInfoUrl = "https://ipinfo.io/";


}
