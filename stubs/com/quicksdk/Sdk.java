/* Stand-in for QuickSDK, the channel SDK (sign-in and billing) that no registry serves: only what the project calls. */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Init and the activity's lifecycle; each call is recorded by name. */
public class Sdk {
	private static final Sdk instance = new Sdk();

	public final List<String> calls = new ArrayList<>();

	public static Sdk getInstance() {
		return instance;
	}

	/** Answers on the main looper, as an asynchronous init does, so notifiers set just after it hear it. */
	public void init(Context context, String productCode, String productKey) {
		calls.add("init");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				QuickSDK.getInstance().initNotifier.onSuccess();
			}
		});
	}

	public void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onRestart(Activity activity) {
		calls.add("onRestart");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}

	public void onNewIntent(Intent intent) {
		calls.add("onNewIntent");
	}

	public void exit(Activity activity) {
		calls.add("exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
