/* Stand-in for QuickSDK, the channel SDK (sign-in and billing) that no registry serves: only what the project calls. */
package com.quicksdk;

import android.app.Activity;

/** The channel's type and its extended functions. */
public class Extend {
	private static final Extend instance = new Extend();

	public int channelType = 0;
	/** The last function that callFunction was asked for, -1 before any. */
	public int calledFunction = -1;

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}

	public void callFunction(Activity activity, int funcType) {
		calledFunction = funcType;
	}
}
