// Stand-in for the Facebook SDK 3 (sign-in), which can't be had here: only what Ice Monster calls.
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
