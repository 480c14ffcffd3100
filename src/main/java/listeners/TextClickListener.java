/*
 * The copied text comes from the view given at construction, not the clicked one. copyToClipboard
 * is static so TextLongClickListener shares it: read the text, make it the primary clip, then show
 * a short toast.
 */
package listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.LorvoTia.RGBHex.R;

// A click on one of the panel's texts (kind 0) copies the text shown to the clipboard.
public final class TextClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;
    public final TextView textView;

    public TextClickListener(Activity activity, int kind, TextView textView) {
        this.activity = activity;
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        copyToClipboard(activity, textView);
    }

    public static void copyToClipboard(Activity activity, TextView textView) {
        String text = textView.getText().toString();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The text is both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        // The copied text fills the format argument of the copied_to_clipboard string.
        Toast.makeText(activity, activity.getString(R.string.copied_to_clipboard, text), Toast.LENGTH_SHORT).show();
    }
}
