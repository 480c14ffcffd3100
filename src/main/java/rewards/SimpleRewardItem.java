/*
 * Immutable RewardItem: the type and amount given at construction, unchecked, are what its getters
 * return.
 */
package rewards;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class SimpleRewardItem implements RewardItem {

    private final String type;
    private final int amount;

    public SimpleRewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
