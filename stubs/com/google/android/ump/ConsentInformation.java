// Stand-in for the User Messaging Platform's ConsentInformation: no consent form is ever required.
package com.google.android.ump;

public final class ConsentInformation {
}
