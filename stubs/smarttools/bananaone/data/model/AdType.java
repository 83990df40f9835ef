/*
 * Stand-in for the maker's SDK type smarttools.bananaone.data.model.AdType (not served by any
 * registry): the rewarded-video providers RewardedAdManager knows.
 */
package smarttools.bananaone.data.model;

public enum AdType {
    TYPE_EMPTY, TYPE_GG, TYPE_FB, TYPE_UNITY, TYPE_MOPUB
}
