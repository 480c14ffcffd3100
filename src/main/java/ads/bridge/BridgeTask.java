/*
 * Runs one of many bridge jobs, chosen by an action code, on behalf of a controller that talks to
 * the SDK through messages. Each instance carries an untyped target and argument, and run() casts
 * them to whatever the chosen action expects, so pairing an action with objects of the wrong types
 * throws ClassCastException. The jobs deliver custom messages and signals to listeners, create and
 * destroy ad containers and their web views, serve file commands (write, delete, list, read,
 * rename, exists, copy, bundle extraction, mkdir), report rewards, and, for any code above 27, run
 * the heartbeat check. Every file command replies to its ControllerMessage with a success flag and
 * then calls FileSystem.next on the handler's file system, so queued file work keeps advancing
 * after both outcomes.
 */
package ads.bridge;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import collect.AdCollector;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import heartbeat.HeartbeatReply;
import heartbeat.Watchdog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import jsondata.JsonList;
import jsonutil.JsonUtil;
import listeners.AdViewListener;
import logging.LogBuilder;
import logging.LogEntry;
import mediation.RewardedAd;
import mediation.RewardedAdManager;

import org.json.JSONException;

import registry.ContainerRegistry;
import rewards.SimpleRewardItem;
import sdkcore.AdsRuntime;
import signals.SignalRequest;

public final class BridgeTask implements Runnable {

    /**
     * Picks the branch in run(); 0 to 27 name specific jobs, and any other value, negative ones
     * included, falls through to the heartbeat check.
     */
    public final int action;
    /**
     * Usually the object that owns or receives the result; its concrete type depends entirely on
     * action.
     */
    public final Object target;
    /**
     * Usually the incoming ControllerMessage or payload string; like target, it is cast per
     * action.
     */
    public final Object argument;

    /**
     * Takes the target first; the other constructor fills the same three fields with the argument
     * first, so only parameter order differs.
     */
    public BridgeTask(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    public BridgeTask(Object argument, Object target, int action) {
        this.action = action;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Finds the directory that basePath names or sits in, by appending "." and taking the parent,
     * then checks that targetPath's canonical form starts with it. Example: base "/data/ads/"
     * gives "/data/ads/." whose parent is "/data/ads", extended to "/data/ads/"; target
     * "/data/ads/../x" canonicalises to "/data/x" and fails. A base of "/data/ads/pre" also yields
     * "/data/ads/". Canonicalisation can throw IOException.
     */
    private static boolean isWithinDirectoryOf(String basePath, String targetPath) throws IOException {
        File baseDir = new File(basePath + ".").getAbsoluteFile().getParentFile();
        // A null parent only arises at the file system root, so the root separator becomes the
        // allowed prefix.
        String base = baseDir == null ? File.separator : baseDir.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/adsX/f" from passing as inside
        // "/data/ads".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return new File(targetPath).getCanonicalPath().startsWith(base);
    }

    @Override
    public void run() {
        // Shared by the log calls in the initialise, copy and bundle branches.
        LogLevel errorLevel = LogLevel.ERROR;
        switch (action) {
            case 0: { // ListenerTask: deliver a custom message to the listener registered for it
                try {
                    // The argument is the message type used as the map key; a RuntimeException
                    // from the lookup, the casts or the listener itself is swallowed, so none of
                    // them reaches the caller of run().
                    CustomMessageListener listener = AdsRuntime.getController().customMessageListeners.get((String) argument);
                    if (listener != null) {
                        listener.onCustomMessage(new CustomMessage((String) argument, (String) target));
                    }
                } catch (RuntimeException ignored) {

                }
                break;
            }
            case 1: { // SignalsTask: pass the signal to the callbacks, or report failure when it is empty
                // An empty signal string is reported as no signal instead of success; a null
                // argument would throw NullPointerException here, since nothing catches it.
                if (!((String) argument).isEmpty()) {
                    ((SignalRequest) target).callbackHolder.callbacks.onSuccess((String) argument);
                } else {
                    ((SignalRequest) target).callbackHolder.reportNoSignal();
                }
                break;
            }
            case 2: { // DecodeTask: decode the string and hand it to the result handler
                ((ResultHandler) target).onResult(SdkHelper.decode((String) argument));
                break;
            }
            case 3: { // DecodeTask: decode the string and hand it to the ad view listener
                ((AdViewListener) target).onResult(SdkHelper.decode((String) argument));
                break;
            }
            case 4: { // OverlayTask: add an overlay view to the host's container
                ((AdViewHost) target).overlay = new OverlayView((AdViewHost) target, (Context) argument);
                // Makes a square overlay 4 * scale pixels on a side; with scale 2 it is 8 by 8.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (4 * ((AdViewHost) target).scale), (int) (4 * ((AdViewHost) target).scale));
                // The top margin is the container height minus the overlay size, which puts the
                // overlay at the bottom left; with height 100 and size 8 the margin is 92.
                layoutParams.setMargins(0, (((AdViewHost) target).container.height - ((int) (4 * ((AdViewHost) target).scale))), 0, 0);
                // With no gravity the margins alone place the view, measured from the top left.
                layoutParams.gravity = Gravity.NO_GRAVITY;
                ((AdViewHost) target).container.addView(((AdViewHost) target).overlay, layoutParams);
                break;
            }
            case 5: { // CreationTask: create or attach a web view and register it with the container
                AdContainer container = ((ContainerHandler) target).container;
                ControllerMessage message = (ControllerMessage) argument;
                int id = message.data.getInt("id");
                boolean isModule = message.data.getBoolean("is_module");

                AdWebView webView;
                Controller c = AdsRuntime.getController();
                // A module web view must already exist in the controller's module map under
                // module_id; otherwise a new one is built from the message.
                if (isModule) {
                    webView = (AdWebView) c.modules.get(message.data.getInt("module_id"));
                    if (webView == null) {
                        LogEntry.log(LogEntry.start(14, "Module WebView created with invalid id").text.toString(),
                                0, 0, false);
                        // When the module id is unknown, the branch calls addFriendlyObstruction
                        // with null and then leaves without sending any reply.
                        container.addFriendlyObstruction(null, FriendlyObstructionPurpose.OTHER);
                        break;
                    }
                    webView.attach(message, id, container);
                    webView.load();
                } else {
                    // A RuntimeException while building the web view disables the whole SDK
                    // through SdkHelper.disable, besides logging; no reply is sent.
                    try {
                        webView = AdWebView.create(container.context, message, id, container);
                    } catch (RuntimeException e) {
                        LogBuilder log = new LogBuilder(14);
                        log.append(e.toString() + ": during WebView initialization.");
                        log.append(" Disabling AdColony.");
                        String text = log.text.toString();
                        AdsRuntime.getController().getLog().log(text, 0, 0, false);
                        SdkHelper.disable();
                        container.addFriendlyObstruction(null, FriendlyObstructionPurpose.OTHER);
                        break;
                    }
                }

                // Both maps use the same id key, which the destroy branch relies on when it
                // removes from each.
                container.webViews.put(id, webView);
                container.views.put(id, webView);

                MessageData response = new MessageData();
                // The reply always carries the web view's module id, and it adds the second module
                // id only for MRAID web views.
                JsonUtil.putInt(webView.getWebViewModuleId(), response, "module_id");
                if (webView instanceof MraidWebView) {
                    JsonUtil.putInt(webView.getAdcModuleId(), response, "mraid_module_id");
                }
                // The reply goes out before the web view is registered as an obstruction.
                message.reply(response).send();

                container.addFriendlyObstruction(webView, FriendlyObstructionPurpose.OTHER);
                break;
            }
            case 6: { // DestroyWebViewTask: remove a web view from the container
                AdContainer container = ((ContainerHandler) target).container;
                ControllerMessage msg = (ControllerMessage) argument;
                int id = msg.data.getInt("id");

                Controller c = AdsRuntime.getController();
                // Both removals happen in every case, so an id found in only one map is still
                // dropped from that map before the invalid report.
                View view = container.views.remove(Integer.valueOf(id));
                AdWebView webView = container.webViews.remove(Integer.valueOf(id));
                // Only when both maps held the id is the view taken off the screen, and a module
                // web view is also unregistered from the module manager.
                if (webView != null && view != null) {
                    if (webView instanceof ModuleWebView) {
                        c.getModuleManager().unregister(webView.getAdcModuleId());
                    }
                    container.removeView(webView);
                } else {
                    // Reports the message type with the id turned into a string.
                    c.getContainerRegistry().reportInvalid(msg.type, TextJoins.joinInt("", id));
                }
                break;
            }
            case 7: { // MessageDispatchTask: forward messages into the web view
                // When messages are disabled the batch is dropped, not queued.
                if (((BaseWebView) target).getEnableMessages()) {
                    ((BaseWebView) target).execute(
                            "NativeLayer.dispatch_messages(ADC3_update(" + (String) argument
                                    + "), '" + ((BaseWebView) target).instanceId + "');"
                    );
                }
                break;
            }
            case 8: { // look up the listener of the ad view record for the message id
                AdViewRecord record = ((RegistryHandler) target).registry.records
                        .get(((ControllerMessage) argument).data.getString("id"));
                if (record != null) {
                    AdViewListener sessionListener = record.listener;
                    if (sessionListener != null) {
                        sessionListener.getClass();
                    }
                }
                break;
            }
            case 9: { // look up the listener of the ad view record for the message id
                AdViewRecord record = ((RegistryHandler) target).registry.records
                        .get(((ControllerMessage) argument).data.getString("id"));
                if (record != null) {
                    AdViewListener sessionListener = record.listener;
                    if (sessionListener != null) {
                        sessionListener.getClass();
                    }
                }
                break;
            }
            case 10: { // CreateContainerTask: create an ad container for the session and register its handlers
                ContainerRegistry registry = ((RegistryHandler) target).registry;
                ControllerMessage message = (ControllerMessage) argument;
                // With no application context the branch returns early and the controller gets no
                // reply.
                Context context = AdsRuntime.appContext;
                if (context == null) {
                    break;
                }
                MessageData data = message.data;
                String ad_session_id = data.getString("ad_session_id");
                // The container holds the application context, not the one stored in AdsRuntime,
                // so it is not tied to an activity.
                Context appContext = context.getApplicationContext();
                AdContainer container = new AdContainer(appContext);
                // Resets scaling and position state and gives the container fresh maps and lists
                // for every kind of child view.
                container.ratio = 0.0f;
                container.percentage = 0.0;
                container.lastX = 0;
                container.lastY = 0;
                container.context = appContext;
                container.adSessionId = ad_session_id;
                container.setBackgroundColor(Color.BLACK);
                container.namedViews = new HashMap<>();
                container.videoViews = new HashMap<>();
                container.webViews = new HashMap<>();
                container.textViews = new HashMap<>();
                container.imageViews = new HashMap<>();
                container.nativeViews = new HashMap<>();
                container.views = new HashMap<>();
                container.handlers = new ArrayList<>();
                container.handlerNames = new ArrayList<>();
                MessageData msgObj = message.data;
                // A transparent request overrides the black background set just above.
                if (msgObj.getBoolean("transparent")) {
                    container.setBackgroundColor(Color.TRANSPARENT);
                }

                container.id = msgObj.getInt("id");
                container.width = msgObj.getInt("width");
                container.height = msgObj.getInt("height");
                container.moduleId = msgObj.getInt("module_id");
                container.viewabilityEnabled = msgObj.getBoolean("viewability_enabled");
                // Only container id 1 starts as primary, and this can be undone further down when
                // the message gives a width.
                container.primary = container.id == 1;

                Controller controller = AdsRuntime.getController();

                // A size of 0 by 0 means fill the display: full bounds when the container is
                // fullscreen, usable bounds otherwise, and then no layout params are set.
                if (container.width == 0 && container.height == 0) {
                    Rect bounds;
                    if (container.fullscreen) {
                        controller.getDisplay();
                        bounds = DisplayInfo.getFullBounds();
                    } else {
                        controller.getDisplay();
                        bounds = DisplayInfo.getUsableBounds();
                    }
                    container.width = bounds.width();
                    container.height = bounds.height();
                } else {
                    // An explicit size becomes fixed layout params; the width and height are taken
                    // as pixels.
                    container.setLayoutParams(new FrameLayout.LayoutParams(container.width, container.height));
                }

                // Registers eight handlers with codes 0 to 7 for create and destroy of video, web,
                // text and image views, and keeps each one in handlers.
                ContainerHandler vvc = new ContainerHandler(container, 0);
                AdsRuntime.registerHandler("VideoView.create", vvc);
                container.handlers.add(vvc);
                ContainerHandler vvd = new ContainerHandler(container, 1);
                AdsRuntime.registerHandler("VideoView.destroy", vvd);
                container.handlers.add(vvd);
                ContainerHandler wvc = new ContainerHandler(container, 2);
                AdsRuntime.registerHandler("WebView.create", wvc);
                container.handlers.add(wvc);
                ContainerHandler wvd = new ContainerHandler(container, 3);
                AdsRuntime.registerHandler("WebView.destroy", wvd);
                container.handlers.add(wvd);
                ContainerHandler tvc = new ContainerHandler(container, 4);
                AdsRuntime.registerHandler("TextView.create", tvc);
                container.handlers.add(tvc);
                ContainerHandler tvd = new ContainerHandler(container, 5);
                AdsRuntime.registerHandler("TextView.destroy", tvd);
                container.handlers.add(tvd);
                ContainerHandler ivc = new ContainerHandler(container, 6);
                AdsRuntime.registerHandler("ImageView.create", ivc);
                container.handlers.add(ivc);
                ContainerHandler ivd = new ContainerHandler(container, 7);
                AdsRuntime.registerHandler("ImageView.destroy", ivd);
                container.handlers.add(ivd);

                // Names are added in the same order as the handlers above, so handlers.get(i) and
                // handlerNames.get(i) describe the same registration.
                container.handlerNames.add("VideoView.create");
                container.handlerNames.add("VideoView.destroy");
                container.handlerNames.add("WebView.create");
                container.handlerNames.add("WebView.destroy");
                container.handlerNames.add("TextView.create");
                container.handlerNames.add("TextView.destroy");
                container.handlerNames.add("ImageView.create");
                container.handlerNames.add("ImageView.destroy");

                // A hidden VideoView is added up front, before any child created by the handlers.
                container.videoView = new VideoView(container.context);
                container.videoView.setVisibility(View.GONE);
                container.addView(container.videoView);
                container.setClipToPadding(false);

                // The first viewability check runs 200 ms later on the main thread, and only when
                // the message enables viewability.
                if (container.viewabilityEnabled) {
                    boolean advanced = message.data.getBoolean("advanced_viewability");
                    ViewabilityCheck exposureChangeRunnable = new ViewabilityCheck(0, container, advanced);
                    MainThread.postDelayed(exposureChangeRunnable, 200L);
                }

                // The container is registered under the session id before the record check, so on
                // the invalid path it stays registered even though no reply is sent.
                registry.containers.put(ad_session_id, container);
                // This reads the width from the message, not the display-derived width; with width
                // 0 the session's record must exist and gets the container, and with width 320 the
                // container simply stops being primary.
                if (data.getInt("width") == 0) {
                    AdViewRecord record = registry.records.get(ad_session_id);
                    if (record != null) {
                        record.container = container;
                    } else {
                        registry.reportInvalid(message.type, ad_session_id);
                        break;
                    }
                } else {
                    container.primary = false;
                }

                MessageData success = new MessageData();
                JsonUtil.putBoolean(success, "success", true);
                message.reply(success).send();
                break;
            }
            case 11: { // DestroyContainerTask: destroy the container of an ad session
                ContainerRegistry registry = ((RegistryHandler) target).registry;
                ControllerMessage message = (ControllerMessage) argument;
                String ad_session_id = message.data.getString("ad_session_id");
                // An unknown session id is reported as invalid and nothing is destroyed.
                AdContainer container = registry.containers.get(ad_session_id);
                if (container == null) {
                    registry.reportInvalid(message.type, ad_session_id);
                    break;
                }
                registry.destroy(container);
                break;
            }
            case 12: { // InitializeTask: create the controller web view
                MessageData environment = AdsRuntime.getController().getDeviceInfo().data;
                MessageData injection_data = new MessageData();
                // Adds os_name to the device info object returned by the controller before nesting
                // it under info.
                JsonUtil.putString(environment, "os_name", "android");
                // The path is the storage root followed by a fixed file name, with no separator
                // added between them.
                JsonUtil.putString(injection_data, "filepath", AdsRuntime.getController().getStorage().rootPath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                JsonUtil.putObject(injection_data, "info", environment);
                JsonUtil.putInt(0, injection_data, "m_origin");
                // Post-increment gives this message the counter's current value and advances the
                // counter for the next one; for example 5 is used and 6 remains.
                JsonUtil.putInt(((ModuleManager) target).messageCounter++, injection_data, "m_id");
                JsonUtil.putString(injection_data, "m_type", "Controller.create");

                ControllerMessage createMessage = new ControllerMessage(injection_data);
                try {
                    // The argument is the Context used to build the controller web view, which is
                    // loaded right away; a RuntimeException logs the error and disables the SDK.
                    ControllerWebView webView = new ControllerWebView((Context) argument, 1, createMessage);
                    webView.load();
                } catch (RuntimeException e) {
                    LogBuilder log = new LogBuilder(14);
                    log.append(e.toString() + ": during WebView initialization.");
                    log.append(" Disabling AdColony.");
                    log.logAt(errorLevel);
                    SdkHelper.disable();
                }
                break;
            }
            case 13: { // RewardTask: report video completion and earned reward to the mediation callback
                MessageData reward = ((ControllerMessage) argument).data;
                int amount = reward.getInt("reward_amount");
                String reward_type = reward.getString("reward_name");
                boolean success = reward.getBoolean("success");
                String zone_id = reward.getString("zone_id");
                // The ad is found by zone id; if it or its callback is missing the reward message
                // is ignored.
                RewardedAd ad = RewardedAdManager.findAd(zone_id);
                if (ad != null) {
                    MediationRewardedAdCallback callback = ad.callback;
                    if (callback != null) {
                        // Video completion is reported whenever a callback exists; the reward is
                        // reported only when success is true, so success false yields just
                        // onVideoComplete.
                        callback.onVideoComplete();
                        if (success) {
                            SimpleRewardItem rewardItem = new SimpleRewardItem(reward_type, amount);
                            ad.callback.onUserEarnedReward(rewardItem);
                        }
                    }
                }
                break;
            }
            case 14: { // CustomMessageTask: build and send an iab_hook custom message
                MessageData message_info = new MessageData();
                MessageData message = new MessageData();
                IabSession session = (IabSession) target;
                JsonUtil.putInt(session.sessionType, message_info, "session_type");
                JsonUtil.putString(message_info, "session_id", session.sessionId);
                JsonUtil.putString(message_info, "event", (String) argument);
                JsonUtil.putString(message, "type", "iab_hook");
                // The inner object is turned into a JSON string and stored as text, so the
                // receiver gets it as a string field, not a nested object.
                JsonUtil.putString(message, "message", message_info.toString());
                new ControllerMessage(0, message, "CustomMessage.controller_send").send();
                break;
            }
            case 15: { // ReplyTask: send the prepared reply data
                ((DeferredReply) target).message.reply((MessageData) argument).send();
                break;
            }
            case 16: { // AlertTask: show the alert dialog
                AlertHolder holder = (AlertHolder) target;
                // The flag is set before show() so it is already true while the dialog is being
                // shown.
                holder.showing = true;
                holder.dialog = ((AlertDialog.Builder) argument).show();
                break;
            }
            case 17: { // add an entry to the collector's list
                ((AdCollector) target).entries.add((AdEntry) argument);
                break;
            }
            case 18: { // release the controller web view and flush the log
                ((ControllerWebView) argument).release();
                ((Controller) target).getLog().flush();
                break;
            }
            case 19: { // TextBridge: write text data to a file
                FileCommandHandler handler = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String fpath = data.getString("filepath");
                String text = data.getString("data");
                String encoding = data.getString("encoding");
                // Any encoding other than "utf8" selects the non-UTF-8 path; unlike the read
                // branch, encoding is not null-checked, so the message must carry one.
                boolean utf8 = encoding.equals("utf8");
                // Each file branch calls prepare() on the controller's storage before touching
                // files.
                AdsRuntime.getController().getStorage().prepare();
                MessageData resp = new MessageData();
                try {
                    FileSystem.write(fpath, text, utf8);
                    JsonUtil.putBoolean(resp, "success", true);
                    message.reply(resp).send();
                } catch (IOException ignored) {
                    // Only IOException becomes a failure reply; the next queued command runs after
                    // either reply.
                    Replies.putAndReply(resp, "success", false, message, resp);
                }
                FileSystem.next(handler.fileSystem);
                break;
            }
            case 20: { // FileDelete: delete a file by its pathname
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String filepath = data.getString("filepath");
                File file = new File(filepath);
                FileCommandHandler handler = (FileCommandHandler) target;
                AdsRuntime.getController().getStorage().prepare();
                MessageData resp_ = new MessageData();
                // The reply mirrors the boolean from FileSystem.delete; no exception is caught
                // here.
                if (FileSystem.delete(file)) {
                    Replies.putAndReply(resp_, "success", true, message, resp_);
                } else {
                    Replies.putAndReply(resp_, "success", false, message, resp_);
                }
                FileSystem.next(handler.fileSystem);
                break;
            }
            case 21: { // DirectoryList: list the entries of a directory
                FileCommandHandler directorylist = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String filepath2 = data.getString("filepath");
                AdsRuntime.getController().getStorage().prepare();
                MessageData response = new MessageData();
                File directory = new File(filepath2);
                // File.list() returns null when the path is not a directory or cannot be read,
                // which becomes a failure reply; an empty directory gives success with an empty
                // list.
                String[] files = directory.list();
                if (files != null) {
                    JsonList file_list = JsonUtil.newArray();
                    // Each entry becomes an object with filename and is_folder, in the order
                    // File.list() returns, which Java leaves unspecified.
                    for (String file_inst : files) {
                        MessageData file_data = new MessageData();
                        JsonUtil.putString(file_data, "filename", file_inst);
                        File file_inst_name = new File(TextJoins.join(filepath2, file_inst));
                        if (file_inst_name.isDirectory()) {
                            JsonUtil.putBoolean(file_data, "is_folder", true);
                        } else {
                            JsonUtil.putBoolean(file_data, "is_folder", false);
                        }
                        file_list.add(file_data);
                    }
                    JsonUtil.putBoolean(response, "success", true);
                    JsonUtil.putArray(response, "entries", file_list);
                    message.reply(response).send();
                } else {
                    Replies.putAndReply(response, "success", false, message, response);
                }
                FileSystem.next(directorylist.fileSystem);
                break;
            }
            case 22: { // ReadFile: read a file and send its contents back
                FileCommandHandler handler = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String fpath_ = data.getString("filepath");
                String encoding = data.getString("encoding");
                // A missing encoding counts as not UTF-8 instead of throwing.
                boolean utf8 = encoding != null && encoding.equals("utf8");
                AdsRuntime.getController().getStorage().prepare();
                MessageData resp__ = new MessageData();
                try {
                    StringBuilder filecontents = FileSystem.read(fpath_, utf8);
                    JsonUtil.putBoolean(resp__, "success", true);
                    JsonUtil.putString(resp__, "data", filecontents.toString());
                    message.reply(resp__).send();
                } catch (IOException ignored) {
                    Replies.putAndReply(resp__, "success", false, message, resp__);
                }
                FileSystem.next(handler.fileSystem);
                break;
            }
            case 23: { // FileRename: rename a file by its pathname
                FileCommandHandler handler = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String filepath_r2 = data.getString("filepath");
                String new_filepath = data.getString("new_filepath");
                AdsRuntime.getController().getStorage().prepare();
                MessageData res = new MessageData();
                try {
                    // renameTo returning false, for example when the source is missing, replies
                    // with success false; exceptions such as a null new path also reply false.
                    boolean renamed = new File(filepath_r2).renameTo(new File(new_filepath));
                    if (renamed) {
                        JsonUtil.putBoolean(res, "success", true);
                        message.reply(res).send();
                    } else {
                        JsonUtil.putBoolean(res, "success", false);
                        message.reply(res).send();
                    }
                } catch (Exception e) {
                    Replies.putAndReply(res, "success", false, message, res);
                }
                FileSystem.next(handler.fileSystem);
                break;
            }
            case 24: { // FileExists: determine if a file exists
                FileCommandHandler handler = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String filepath_dj = data.getString("filepath");
                AdsRuntime.getController().getStorage().prepare();
                MessageData response_dj = new MessageData();
                try {
                    File file_djj = new File(filepath_dj);
                    // A missing file is still a success with result false; only an exception gives
                    // success false.
                    boolean file_exists = file_djj.exists();
                    JsonUtil.putBoolean(response_dj, "result", file_exists);
                    JsonUtil.putBoolean(response_dj, "success", true);
                    message.reply(response_dj).send();
                } catch (Exception e) {
                    JsonUtil.putBoolean(response_dj, "result", false);
                    Replies.putAndReply(response_dj, "success", false, message, response_dj);
                    e.printStackTrace();
                }
                FileSystem.next(handler.fileSystem);
                break;
            }
            case 25: { // FileCopy: read part of a file, optionally gunzipped, into the reply or another file
                FileCommandHandler filecopy = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String filepath_cpy = data.getString("filepath");
                AdsRuntime.getController().getStorage().prepare();
                MessageData response_cpy0 = new MessageData();
                // The input stream is closed by try-with-resources whichever path is taken.
                try (FileInputStream in_stream = new FileInputStream(filepath_cpy)) {
                    int offset = data.getInt("offset");
                    int size = data.getInt("size");
                    boolean unzip = data.getBoolean("gunzip");
                    String out_filepath = data.getString("output_filepath");
                    LimitedInputStream offst_stream = new LimitedInputStream();
                    offst_stream.source = in_stream;
                    // skip() may skip fewer bytes than asked, so the loop repeats until the whole
                    // offset is consumed; it acts on the raw stream, before any byte passes
                    // through the wrapper.
                    while (offset > 0) {
                        int skipped = (int) in_stream.skip(offset);
                        offset -= skipped;
                    }
                    // The wrapper is given size as its limit after the offset has been skipped.
                    offst_stream.limit = size;
                    InputStream is = offst_stream;
                    // Decompression is layered over the wrapper, so offset was applied to the
                    // stored bytes, not to the decompressed ones.
                    if (unzip) {
                        is = new GZIPInputStream(offst_stream, 1024);
                    }
                    // An empty output path returns the bytes in the reply itself instead of
                    // writing them to a file.
                    if (out_filepath.equals("")) {
                        StringBuilder contents = new StringBuilder(is.available());
                        byte[] buf = new byte[1024];
                        while (true) {
                            int b = is.read(buf, 0, buf.length);
                            if (b < 0) {
                                break;
                            }
                            // ISO-8859-1 maps each byte to exactly one char, so contents.length()
                            // equals the byte count; 1500 bytes come in reads of 1024 and 476 and
                            // report size 1500.
                            contents.append(new String(buf, 0, b, "ISO-8859-1"));
                        }
                        JsonUtil.putInt(contents.length(), response_cpy0, "size");
                        JsonUtil.putString(response_cpy0, "data", contents.toString());
                    } else {
                        try (FileOutputStream out = new FileOutputStream(out_filepath)) {
                            byte[] buf = new byte[1024];
                            int write_count = 0;
                            while (true) {
                                int b = is.read(buf, 0, buf.length);
                                if (b < 0) {
                                    break;
                                }
                                out.write(buf, 0, b);
                                write_count += b;
                            }
                            // In file mode size is the number of bytes written after any
                            // decompression.
                            JsonUtil.putInt(write_count, response_cpy0, "size");
                        }
                    }
                    is.close();
                    JsonUtil.putBoolean(response_cpy0, "success", true);
                    message.reply(response_cpy0).send();
                } catch (IOException e) {
                    Replies.putAndReply(response_cpy0, "success", false, message, response_cpy0);
                } catch (OutOfMemoryError e) {
                    LogBuilder log = new LogBuilder(14);
                    log.append("Out of memory error - disabling AdColony.");
                    log.logAt(errorLevel);
                    AdsRuntime.getController().disable();
                    Replies.putAndReply(response_cpy0, "success", false, message, response_cpy0);
                }
                FileSystem.next(filecopy.fileSystem);
                break;
            }
            case 26: { // ExtractBundle: unpack the files of an ad unit bundle
                FileCommandHandler extractbundle = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String dest_path = data.getString("filepath");
                String bundle_path = data.getString("bundle_path");
                JsonList bundle_info = JsonUtil.getArray(data, "bundle_filenames");
                AdsRuntime.getController().getStorage().prepare();
                MessageData response_ext0 = new MessageData();
                // leaving this block skips the success reply after a failed name lookup
                extract:
                {
                    File zip = new File(bundle_path);
                    try (RandomAccessFile zip_archive = new RandomAccessFile(zip, "r")) {
                        byte[] filename_raw = new byte[32];
                        // The 8-byte header is two ints; the first is skipped and the second is
                        // the number of entries.
                        zip_archive.readInt();
                        int m_Count = zip_archive.readInt();
                        // Collects each entry's size in entry order for the file_sizes field of
                        // the reply.
                        JsonList bundle_file_sizes = new JsonList(13);
                        byte[] buf = new byte[1024];
                        String unique_filename;
                        for (int i = 0; i < m_Count; i++) {
                            // entries are 44 bytes each, after an 8-byte header
                            int file_entry_offset = i * 44 + 8;
                            zip_archive.seek(file_entry_offset);
                            // Each entry is a 32-byte name, one skipped int, then data offset and
                            // size, 44 bytes in all; the stored name is read but never used, since
                            // output names come from bundle_filenames instead.
                            zip_archive.read(filename_raw);
                            zip_archive.readInt();
                            int nOffset = zip_archive.readInt();
                            int nSize = zip_archive.readInt();
                            bundle_file_sizes.addInt(nSize);
                            try {
                                // The name is dest_path with the listed file name appended
                                // directly, with no separator inserted; a missing index throws
                                // JSONException.
                                unique_filename = dest_path + bundle_info.array.get(i);
                            } catch (JSONException e) {
                                LogBuilder log = new LogBuilder(14);
                                log.append("Couldn't extract file name at index ");
                                log.appendInt(i);
                                log.append(" unpacking ad unit bundle at ");
                                log.append(bundle_path);
                                log.logAt(errorLevel);
                                JsonUtil.putBoolean(response_ext0, "success", false);
                                message.reply(response_ext0).send();
                                break extract;
                            }
                            // A name that resolves outside dest_path's directory, for example one
                            // containing "../", fails the whole extraction; files written for
                            // earlier entries stay on disk.
                            if (!isWithinDirectoryOf(dest_path, unique_filename)) {
                                LogBuilder log = new LogBuilder(14);
                                log.append("Invalid file name at index ");
                                log.appendInt(i);
                                log.append(" unpacking ad unit bundle at ");
                                log.append(bundle_path);
                                log.logAt(errorLevel);
                                JsonUtil.putBoolean(response_ext0, "success", false);
                                message.reply(response_ext0).send();
                                break extract;
                            }
                            zip_archive.seek(nOffset);
                            try (FileOutputStream extracted_file = new FileOutputStream(unique_filename)) {
                                // Copies whole 1024-byte blocks and then the remainder; 2500 bytes
                                // give 2 blocks plus 452.
                                int nblocks = nSize / buf.length;
                                int remaining = nSize % buf.length;
                                for (int f = 0; f < nblocks; f++) {
                                    zip_archive.read(buf, 0, buf.length);
                                    extracted_file.write(buf, 0, buf.length);
                                }
                                zip_archive.read(buf, 0, remaining);
                                extracted_file.write(buf, 0, remaining);
                            }
                        }
                        // The archive is closed before the bundle file is deleted, and deletion
                        // happens only when every entry was extracted.
                        zip_archive.close();
                        zip.delete();
                        JsonUtil.putBoolean(response_ext0, "success", true);
                        JsonUtil.putArray(response_ext0, "file_sizes", bundle_file_sizes);
                        message.reply(response_ext0).send();

                    } catch (IOException e) {
                        // Any IOException here, including ones from writing entries, is logged
                        // with this message and answered with failure; the bundle is kept.
                        LogEntry.log(TextJoins.startLogEntry(14, "Failed to find or open ad unit bundle at path: ",
                                bundle_path).text.toString(), 0, 0, true);
                        Replies.putAndReply(response_ext0, "success", false, message, response_ext0);
                    } catch (OutOfMemoryError e) {
                        LogBuilder log = new LogBuilder(14);
                        log.append("Out of memory error - disabling AdColony.");
                        log.logAt(errorLevel);
                        AdsRuntime.getController().disable();
                        Replies.putAndReply(response_ext0, "success", false, message, response_ext0);
                    }
                }
                // Runs after the early exits from the labelled block as well, so the queue still
                // advances.
                FileSystem.next(extractbundle.fileSystem);
                break;
            }
            case 27: { // DirectoryCreate: create a directory
                FileCommandHandler dircr = (FileCommandHandler) target;
                ControllerMessage message = (ControllerMessage) argument;
                MessageData data = message.data;
                String dir_path = data.getString("filepath");
                AdsRuntime.getController().getStorage().prepare();
                MessageData response_dc = new MessageData();
                try {
                    File dir = new File(dir_path);
                    // mkdir() creates one level only, so a missing parent or an existing directory
                    // gives success false.
                    boolean dir_created = dir.mkdir();
                    if (dir_created) {
                        JsonUtil.putBoolean(response_dc, "success", true);
                        message.reply(response_dc).send();
                    } else {
                        JsonUtil.putBoolean(response_dc, "success", false);
                        message.reply(response_dc).send();
                    }
                } catch (Exception e) {
                    Replies.putAndReply(response_dc, "success", false, message, response_dc);
                }
                FileSystem.next(dircr.fileSystem);
                break;
            }
            default: { // HeartbeatTask: check the controller heartbeat and reschedule it
                Heartbeat heartbeat = (Heartbeat) target;
                // Clears the pending check first so a new one can be scheduled while this one
                // runs.
                heartbeat.pending = null;
                // When the SDK is not configured nothing happens and no further check is
                // scheduled, which ends the cycle.
                if (AdsRuntime.isConfigured()) {
                    Controller controller_ = AdsRuntime.getController();
                    Watchdog watchdog = (Watchdog) argument;
                    // A timeout means the watchdog has no time remaining; it only counts while the
                    // session is active, otherwise the stopped and reschedule branches decide.
                    boolean heartbeat_timeout = watchdog.remaining() == 0L;
                    if (heartbeat_timeout && controller_.sessionState.active) {
                        // On timeout the controller is notified first, then the timeout, interval
                        // and last reply, or "null", are logged, and the heartbeat is stopped.
                        controller_.onHeartbeatTimeout();
                        LogBuilder log = new LogBuilder(14);
                        log.append("Controller heartbeat timeout occurred. ");
                        log.append("Timeout set to: " + watchdog.timeout + " ms. ");
                        log.append("Interval set to: " + controller_.heartbeatInterval + " ms. ");
                        log.append("Heartbeat last reply: ");
                        HeartbeatReply lastReply = heartbeat.lastReply;
                        if (lastReply != null) {
                            log.text.append(lastReply.toString());
                        } else {
                            log.text.append("null");
                        }
                        String text = log.text.toString();
                        AdsRuntime.getController().getLog().log(text, 0, 0, true);
                        heartbeat.stop();
                    } else if (controller_.stopped) {
                        heartbeat.stop();
                    } else {
                        // Otherwise the same check is posted again after the controller's
                        // heartbeat interval, which keeps the cycle running until a timeout or a
                        // stop.
                        MainThread.postDelayed(heartbeat.check, controller_.heartbeatInterval);
                    }
                }
                break;
            }
        }
    }
}
