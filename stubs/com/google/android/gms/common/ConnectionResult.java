// Stand-in for Google Play services, which can't be had here: only what Ice Monster calls.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
