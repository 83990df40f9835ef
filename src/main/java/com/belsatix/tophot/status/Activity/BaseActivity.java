/*
 * A shared base screen that turns off the title bar and goes fullscreen on creation, wires the
 * toolbar title and back button, and opens the video player whenever the launching Intent carries
 * an http link under "data". The link check runs on every onResume. It removes the extra before
 * starting the player, so it fires once.
 */
package com.belsatix.tophot.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wastatus.share.friend.R;

import smarttools.bananaone.ui.screen.AdsActivity;

public class BaseActivity extends AdsActivity {

    TextView titleView;

    /**
     * Reads the "data" extra from the Intent that started this screen. Only values starting with
     * "http" are handled; null or other strings are ignored. The link is passed as both "path" and
     * "title", with an empty "itemID".
     */
    private void handleIncomingLink() {
        Intent intent = getIntent();

        if (intent != null) {
            String link = intent.getStringExtra("data");
            if (link!=null && link.startsWith("http")) {
                // Xóa dữ liệu trong Intent ngay lập tức
                intent.removeExtra("data");

                // Mở PlayVieoActivity
                Intent playIntent = new Intent(activity, PlayVieoActivity.class).putExtra("path", link).putExtra("itemID", "").putExtra("title", link);
                // The "data" extra was already removed above, so returning to this screen does not
                // open the player again.
                startActivity(playIntent);

            }
        }
    }

    public void setScreenTitle(String s) {
        // Needs a layout with R.id.title and R.id.btnBack, so subclasses call this only after
        // setContentView.
        titleView = findViewById(R.id.title);
        titleView.setText(s);

        ImageView backButton = findViewById(com.wastatus.share.friend.R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any content view is set; subclasses call setContentView only after
        // super.onCreate returns, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


    }

    @Override
    protected void onResume() {
        super.onResume();
        handleIncomingLink();
    }
}
