/*
 * Applies one controller message to its container. Messages for other sessions are ignored,
 * web-view kinds go to a main-thread task, and the other kinds add or remove a view by the
 * message's id.
 */
package ads.bridge;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.HashMap;

/**
 * Creates (even kinds) and destroys (odd kinds) the video (0, 1), web (2, 3), text (4, 5) and
 * image (6, 7) views of its container, for the messages of its container's session.
 */
public final class ContainerHandler implements MessageHandler {

    public final AdContainer container;
    public final int kind;

    public ContainerHandler(AdContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void onMessage(ControllerMessage message) {
        // Messages whose ad_session_id differs from this container's are dropped.
        if (!container.adSessionId.equals(message.data.getString("ad_session_id"))) {
            return;
        }
        // kind + 3 maps 2 to task 5 and 3 to task 6, which run on the main thread.
        if (kind == 2 || kind == 3) {
            MainThread.post(new BridgeTask(this, kind + 3, message));
            return;
        }
        int id = message.data.getInt("id");
        // Kinds 0 and 1 use videoViews, 4 and 5 textViews, 6 and 7 imageViews; kinds 2 and 3 have
        // already returned.
        HashMap<Integer, ? extends View> kindViews =
                kind < 2 ? container.videoViews : kind < 6 ? container.textViews : container.imageViews;
        // Odd kinds destroy: for example, kind 5 with id 7 drops entry 7 from textViews and from
        // views, and removes that view from the container.
        if (kind % 2 == 1) {
            kindViews.remove(id);
            container.removeView(container.views.remove(id));
            return;
        }
        View view;
        if (kind == 0) {
            VideoView video = new VideoView(container.context);
            video.setVideoPath(message.data.getString("filepath"));
            container.videoViews.put(id, video);
            view = video;
        } else if (kind == 4) {
            TextView text = new TextView(container.context);
            text.setText(message.data.getString("text"));
            container.textViews.put(id, text);
            view = text;
        } else {
            ImageView image = new ImageView(container.context);
            image.setImageBitmap(BitmapFactory.decodeFile(message.data.getString("filepath")));
            container.imageViews.put(id, image);
            view = image;
        }
        // A repeated id replaces both map entries, but the older view is still a child of the
        // container.
        container.views.put(id, view);
        container.addView(view);
    }
}
