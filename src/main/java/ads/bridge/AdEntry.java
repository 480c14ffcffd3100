package ads.bridge;

/** One ad collected by the collector. */
public final class AdEntry {

    /**
     * Kept as passed in, so later changes to data show through here.
     */
    public final MessageData data;

    public AdEntry(MessageData data) {
        this.data = data;
    }
}
