package sdk.ads.share.media.type;

/**
 * Stand-in for the maker's SDK share type (sdk.ads, not served by any registry).
 */
public enum MediaType {
    VIDEO,
    TEXT
}
