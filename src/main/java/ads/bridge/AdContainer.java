/*
 * Holds the state of one ad session's container view: the views it shows, grouped by kind and
 * keyed by the ids the controller sends, plus its size, position and viewability values.
 * ContainerHandler reads adSessionId and these maps, so they must be set before that handler's
 * messages arrive.
 */
package ads.bridge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.HashMap;

/** The view an ad session's views live in, keyed by the ids the controller gives them. */
public final class AdContainer extends FrameLayout {

    public Context context;
    public String adSessionId;
    public int id;
    public int width;
    public int height;
    public int moduleId;
    public int lastX;
    public int lastY;
    public float ratio;
    /**
     * Share of the container on screen, from 0 to 100, rewritten every 200 ms by ViewabilityCheck.
     */
    public double percentage;
    public boolean viewabilityEnabled;
    public boolean primary;
    public boolean fullscreen;
    public VideoView videoView;
    public HashMap<String, View> namedViews;
    public HashMap<Integer, VideoView> videoViews;
    public HashMap<Integer, AdWebView> webViews;
    public HashMap<Integer, TextView> textViews;
    public HashMap<Integer, ImageView> imageViews;
    public HashMap<Integer, View> nativeViews;
    /**
     * Every view ContainerHandler adds, of any kind, under the same id as in its kind's map, so
     * removing by id takes it out of both.
     */
    public HashMap<Integer, View> views;
    public ArrayList<ContainerHandler> handlers;
    public ArrayList<String> handlerNames;
    /** Views over the ad that measurement should not count as hiding it. */
    public final HashMap<View, FriendlyObstructionPurpose> obstructions = new HashMap<>();

    public AdContainer(Context context) {
        super(context);
    }

    /**
     * Adding the same view again replaces its purpose, since the map keeps one entry per view.
     */
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        obstructions.put(view, purpose);
    }
}
