/*
 * Shows the bundled policy.html asset in a WebView under a fixed "Privacy Policy" title, with the
 * back button and fullscreen setup taken from BaseActivity.
 */
package com.belsatix.tophot.status.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.wastatus.share.friend.R;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        setScreenTitle("Privacy Policy");
        WebView webView = findViewById(R.id.webView);
        String url = "file:///android_asset/policy.html";
        webView.loadUrl(url);
    }
}
