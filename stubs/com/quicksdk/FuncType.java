/* Stand-in for QuickSDK, the channel SDK (sign-in and billing) that no registry serves: only what the project calls. */
package com.quicksdk;

/** The extended functions that Extend.callFunction takes. */
public class FuncType {
	public static final int ENTER_USER_CENTER = 1;
}
