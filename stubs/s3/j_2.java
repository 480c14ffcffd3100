// Stand-in for Play services' ApiException under this build's shrunk name.
package s3;

import com.google.android.gms.common.api.Status;

public class j_2 extends Exception {

    public final Status status;

    public j_2(Status status) {
        super(status.toString());
        this.status = status;
    }
}
