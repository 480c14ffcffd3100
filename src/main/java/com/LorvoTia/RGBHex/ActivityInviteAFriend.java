/*
 * Builds a plain-text share intent whose invitation text embeds the store page address for this
 * package, opens the system chooser and closes itself.
 */
package com.LorvoTia.RGBHex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Shares an invitation to the app through the system's share sheet, then closes.
public class ActivityInviteAFriend extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_a_friend_text,
                "https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(Intent.createChooser(send, getString(R.string.menu_invite_a_friend)));
        // Finishing right after starting the chooser leaves no empty screen of this activity
        // behind it.
        finish();
    }
}
