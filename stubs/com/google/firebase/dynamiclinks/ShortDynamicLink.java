// Stand-in for Firebase Dynamic Links' ShortDynamicLink (the service and its library are gone): the built links.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();

    interface Suffix {
        int SHORT = 2;
    }
}
