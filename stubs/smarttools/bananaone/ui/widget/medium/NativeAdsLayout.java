package smarttools.bananaone.ui.widget.medium;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import toolkit.base.ads.AdLoadListener;

/**
 * Stand-in for the maker's SDK native ad view (smarttools.bananaone, not served by any registry).
 * There is no ad service, so every load reports onFailed(); a test sets adAvailable to have it
 * report onSuccess() instead.
 */
public class NativeAdsLayout extends FrameLayout {

    public static boolean adAvailable = false;

    private AdLoadListener listener;

    public NativeAdsLayout(Context context) {
        super(context);
    }

    public NativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadedResponse(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        report();
    }

    public void refreshAd() {
        report();
    }

    public void reload() {
        report();
    }

    private void report() {
        if (listener == null) {
            return;
        }
        if (adAvailable) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }
}
