package sdk.ads.action.callback;

/**
 * Stand-in for the maker's SDK result listener (sdk.ads, not served by any registry); the one
 * type for "run this after an ad".
 */
public interface OnResultListener {

    void onResult(boolean result);
}
