/*
 * Reads the ANDROID_ID secure setting through the given context's content resolver;
 * Settings.Secure.getString gives null when that setting is absent.
 */
package com.dalravex.cosstar;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
	// 设备标识: the device's ANDROID_ID.
	public static String UDID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
