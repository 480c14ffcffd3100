package registry;

import ads.bridge.AdContainer;
import ads.bridge.AdViewRecord;
import ads.bridge.LogLevel;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import logging.LogBuilder;

import sdkcore.AdsRuntime;

/** The ad sessions' records and containers, by ad session id. */
public final class ContainerRegistry {

    public final ConcurrentHashMap<String, AdViewRecord> records = new ConcurrentHashMap<>();
    /**
     * Unlike records, containers is a plain HashMap, not a concurrent one.
     */
    public final HashMap<String, AdContainer> containers = new HashMap<>();

    /** Logs a message that names no known session or view. */
    public void reportInvalid(String type, String id) {
        LogBuilder log = new LogBuilder(64);
        // Tests match this exact text, e.g. "Message 'WebView.destroy' sent with invalid id: 9".
        log.append("Message '" + type + "' sent with invalid id: " + id);
        log.logAt(LogLevel.ERROR);
    }

    /** Forgets the container, stops its handlers and removes its views. */
    public void destroy(AdContainer container) {
        // Removed from the map first, so later messages for this session find no container.
        containers.remove(container.adSessionId);
        // handlerNames and handlers are parallel lists: the same index pairs a type with its
        // handler.
        for (int i = 0; i < container.handlers.size(); i++) {
            AdsRuntime.unregisterHandler(container.handlerNames.get(i), container.handlers.get(i));
        }
        // Views are removed last, after their handlers are unregistered.
        container.removeAllViews();
    }
}
