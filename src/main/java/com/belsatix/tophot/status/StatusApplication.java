/*
 * Application entry point that runs a startup initializer with the application context before base
 * setup, then loads the asset key through AssetCrypto.
 */
package com.belsatix.tophot.status;

import com.belsatix.tophot.status.util.AssetCrypto;

import toolkit.base.app.BaseApplication;

public class StatusApplication extends BaseApplication {

    @Override
    public void onCreate() {
        vendor.startup.StartupInitializer.init(this.getApplicationContext());
        super.onCreate();
        AssetCrypto.loadKey(this);

    }
}
