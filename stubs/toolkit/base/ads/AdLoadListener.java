package toolkit.base.ads;

/**
 * Stand-in for the maker's SDK ad load callback (toolkit.base, not served by any registry); the
 * one type for the load callbacks NativeAdsLayout.setOnLoadedResponse takes.
 */
public interface AdLoadListener {

    void onSuccess();

    void onFailed();
}
