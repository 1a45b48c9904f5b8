/*
 * Reports the device and the app version. The hardware getters read android.os.Build fields on
 * every call, so a test that changes them through ShadowBuild sees its own values. The version
 * getters get their answers from ThirdFunctions.
 */
package com.dalravex.cosstar;

import android.content.Context;
import android.os.Build;

import com.dalravex.cosstar.thirdplatform.ThirdFunctions;

public class SystemUtil {
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		// The release name as a string, such as "15" in the login test, not the numeric SDK_INT.
		return Build.VERSION.RELEASE;
	}

	// ThirdFunctions' lookup, with its fallback to 1, on the Venus that initSDK gave both it and SDKFunctions.
	public static int getVersionCode(Context context) {
		return ThirdFunctions.getVersionCode();
	}

	// ThirdFunctions' lookup, with its fallback to "1.0.0", on the same Venus.
	public static String getVersionName(Context context) {
		return ThirdFunctions.getVersion();
	}
}
