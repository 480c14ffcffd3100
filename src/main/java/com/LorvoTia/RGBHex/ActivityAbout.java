/*
 * Shows one centered text view with the app's name and, on the next line, the version name read
 * from the package manager.
 */
package com.LorvoTia.RGBHex;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

// Shows the app's name and version.
public class ActivityAbout extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version part shows empty instead of the activity
            // failing.
            version = "";
        }
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.app_name) + "\n" + getString(R.string.about_version, version));
        setContentView(textView);
    }
}
