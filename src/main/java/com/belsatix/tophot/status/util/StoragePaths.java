package com.belsatix.tophot.status.util;

import java.io.File;

public class StoragePaths {

    // One folder under three names: downloads go in, the player and the saved list look there.
    public static String videoDirectory = AppUtils.downloadDir + File.separator + "StatusVideo" + File.separator;
    public static String mediaDir = videoDirectory;
    public static String downloadPath = videoDirectory;

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
