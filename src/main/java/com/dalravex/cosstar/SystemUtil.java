package com.dalravex.cosstar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemUtil {
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	// Falls back to 1 when the package lookup fails, as ThirdFunctions.getVersionCode does.
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 1;
		}
	}

	// Falls back to "1.0.0" when the package lookup fails, as ThirdFunctions.getVersion does.
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "1.0.0";
		}
	}
}
