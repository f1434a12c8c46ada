// Stand-in for the Facebook SDK 3 (sign-in), which can't be had here: the signed-in user's names.
package com.facebook.model;

public class GraphUser {
	private final String name, firstName;

	public GraphUser(String name, String firstName) {
		this.name = name;
		this.firstName = firstName;
	}

	public String getName() {
		return name;
	}

	public String getFirstName() {
		return firstName;
	}
}
