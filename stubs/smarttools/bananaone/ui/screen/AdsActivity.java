package smarttools.bananaone.ui.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import smarttools.bananaone.ads.AdGate;

/**
 * Stand-in for the maker's SDK base activity (smarttools.bananaone, not served by any registry):
 * gives its subclasses activity, context and the ad gate.
 */
public class AdsActivity extends AppCompatActivity {

    protected Activity activity;
    protected Context context;
    protected AdGate adGate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        context = this;
        adGate = new AdGate();
        super.onCreate(savedInstanceState);
    }

    public void initBase() {
        // The SDK set up its ad views here; the stand-in's fields are ready from onCreate.
    }
}
