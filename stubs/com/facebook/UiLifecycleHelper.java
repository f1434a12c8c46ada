// Stand-in for the Facebook SDK 3 (sign-in), which can't be had here: only what Ice Monster calls.
// onCreate sets up the active session carrying the activity's callback; onDestroy takes the callback off.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		Session.activeSession().callbacks.add(callback);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		Session.activeSession().callbacks.remove(callback);
	}
}
