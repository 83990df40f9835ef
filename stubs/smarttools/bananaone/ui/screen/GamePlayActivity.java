package smarttools.bananaone.ui.screen;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's SDK game player (smarttools.bananaone, not served by any registry):
 * opens the game's url_home in a WebView, titled, in the orientation rotate asks for
 * (1 landscape, else portrait).
 */
public class GamePlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url_home");
        String title = getIntent().getStringExtra("title");
        int rotate = getIntent().getIntExtra("rotate", 0);

        if (title != null) {
            setTitle(title);
        }
        setRequestedOrientation(rotate == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
