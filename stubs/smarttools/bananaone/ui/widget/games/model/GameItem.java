package smarttools.bananaone.ui.widget.games.model;

/**
 * Stand-in for the maker's SDK game entry (smarttools.bananaone, not served by any registry): one
 * game of the games list.
 */
public class GameItem {

    private final String url;
    private final String title;
    private final int rotate;
    private final String icon;

    public GameItem(String url, String title, int rotate, String icon) {
        this.url = url;
        this.title = title;
        this.rotate = rotate;
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getRotate() {
        return rotate;
    }

    public String getIcon() {
        return icon;
    }
}
