/*
 * Sets the shared AppConfig values when the process starts, decoding two bundled resources and two
 * string resources through AssetCrypto. Application.onCreate runs before any activity, so code
 * elsewhere can read these static fields once the app is running.
 */
package com.belsatix.tophot.status.Mode;

import com.belsatix.tophot.status.StatusApplication;
import com.belsatix.tophot.status.util.AppConfig;
import com.belsatix.tophot.status.util.AssetCrypto;
import com.wastatus.share.friend.R;

public class App extends StatusApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        com.belsatix.tophot.status.util.AppConfig.commentUrl = AssetCrypto.decodeAsset(AssetCrypto.readButtonResource(this));
        AppConfig.baseUrl = AssetCrypto.decodeAsset(AssetCrypto.readSoundResource(this));
        AppConfig.siteName = AssetCrypto.decodeAsset( getString(R.string.key__key).getBytes());
        AppConfig.countryPath = AssetCrypto.decodeAsset( getString(R.string.key_path)
                        .getBytes());
    }
}
