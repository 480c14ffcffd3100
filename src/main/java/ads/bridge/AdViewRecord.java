package ads.bridge;

import listeners.AdViewListener;

/** An ad session's listener and, once created, its container. */
public final class AdViewRecord {
    /**
     * Both fields are set by the caller; a new record holds nulls.
     */
    public AdViewListener listener;
    public AdContainer container;
}
