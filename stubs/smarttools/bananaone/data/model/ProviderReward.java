/*
 * Stand-in for the maker's SDK type smarttools.bananaone.data.model.ProviderReward (not served by
 * any registry): one provider with its weight and show count, as AdSelector takes them.
 */
package smarttools.bananaone.data.model;

public class ProviderReward {
    private final AdType type;
    private final int weight;
    private int showCount;

    public ProviderReward(AdType type, int weight, int showCount) {
        this.type = type;
        this.weight = weight;
        this.showCount = showCount;
    }

    public AdType getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
