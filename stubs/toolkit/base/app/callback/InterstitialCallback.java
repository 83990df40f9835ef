package toolkit.base.app.callback;

/**
 * Stand-in for the maker's SDK interstitial callback (toolkit.base, not served by any registry).
 */
public interface InterstitialCallback {

    void onFinished(boolean admob);
}
