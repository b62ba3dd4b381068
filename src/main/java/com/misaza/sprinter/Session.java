package com.misaza.sprinter;

/**
 * One session of the book: its number, its name and the 1-based page it starts on.
 */
public class Session {
	private int mNumber;
	private String mName;
	private Integer mInitialPage;

	public Session(int number, String name, int initialPage) {
		mNumber = number;
		mName = name;
		mInitialPage = initialPage;
	}

	public String getName() {
		return mName;
	}

	public Integer getInitialPage() {
		return mInitialPage;
	}
}
