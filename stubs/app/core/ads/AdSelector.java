/*
 * Stand-in for the maker's SDK helper app.core.ads.AdSelector (not served by any registry; the
 * app's adlib.core.util.AdSelector and toolkit.base.util.AdSelector calls come here too): a random
 * int in an inclusive range, and the weighted pick of rewarded-video providers.
 */
package app.core.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import smarttools.bananaone.data.model.AdType;
import smarttools.bananaone.data.model.ProviderReward;

public class AdSelector {
    private static final Random RANDOM = new Random();

    /** A random int from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The providers with a weight above 0, ordered by a weighted pick without replacement: each
     * step takes one of the remaining providers with probability weight / sum of their weights.
     * Show counts are not used by the pick.
     */
    public static List<AdType> selectProviders(Context context, List<ProviderReward> providers) {
        List<ProviderReward> left = new ArrayList<>();
        int sum = 0;
        for (ProviderReward provider : providers) {
            if (provider.getWeight() > 0) {
                left.add(provider);
                sum += provider.getWeight();
            }
        }
        List<AdType> result = new ArrayList<>();
        while (!left.isEmpty()) {
            int pick = RANDOM.nextInt(sum);
            for (int i = 0; i < left.size(); i++) {
                pick -= left.get(i).getWeight();
                if (pick < 0) {
                    sum -= left.get(i).getWeight();
                    result.add(left.remove(i).getType());
                    break;
                }
            }
        }
        return result;
    }
}
