package ads.bridge;

import android.content.Context;

import java.io.File;

/** The SDK's folder under the app's files dir. */
public final class Storage {

    public final String rootPath;

    public Storage(Context context) {
        // The path ends with a separator, so names can be appended directly, as in rootPath +
        // "a.js".
        rootPath = new File(context.getFilesDir(), "adsbridge").getAbsolutePath() + File.separator;
    }

    public void prepare() {
        // Missing parent folders are created too; an existing folder is left as it is.
        new File(rootPath).mkdirs();
    }
}
