/*
 * Forwards each lifecycle step of the game's Android activity, always after super has run, so the
 * third-party layer only sees states Android has already entered. onCreate is where initSDK runs
 * and onDestroy is where destroySDK runs, so the other hand-offs fall between the two.
 */
package com.dalravex.cosstar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalravex.cosstar.thirdplatform.ThirdFunctions;

/**
 * The activity that Android starts. Each lifecycle call hands on to ThirdFunctions.
 */
public class Venus extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThirdFunctions.initSDK(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ThirdFunctions.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThirdFunctions.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ThirdFunctions.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ThirdFunctions.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ThirdFunctions.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ThirdFunctions.destroySDK(this);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never finishes the activity by itself; the test
		// expects the exit dialog to open instead.
		ThirdFunctions.onBackPressed(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ThirdFunctions.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ThirdFunctions.onNewIntent(intent);
	}
}
