package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

// A long click on a panel text (kind 0) or a colour field (kind 1) copies the text shown to the
// clipboard.
public final class TextLongClickListener implements View.OnLongClickListener {

    public final Activity activity;
    public final TextView textView;
    public final int kind;

    public TextLongClickListener(Activity activity, TextView textView, int kind) {
        this.activity = activity;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        TextClickListener.copyToClipboard(activity, textView);
        // Returning true marks the long click as handled, so Android does not process it further.
        return true;
    }
}
