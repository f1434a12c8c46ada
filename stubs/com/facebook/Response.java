// Stand-in for the Facebook SDK 3 (sign-in), which can't be had here: only what Ice Monster calls.
package com.facebook;

public class Response {
	private Exception error;

	public Exception getError() {
		return error;
	}
}
