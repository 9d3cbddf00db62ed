// Stand-in for Google Play services' app indexing (an on-device service, not rebuilt here).
package com.google.android.gms.appindexing;

public class AppIndex {
    public static final Object API = new Object();
}
