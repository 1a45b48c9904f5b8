/* Stand-in for QuickSDK, the channel SDK (sign-in and billing) that no registry serves: only what the project calls. */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Keeps the game's notifiers; the other stand-ins answer through them. */
public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();

	public InitNotifier initNotifier;
	public LoginNotifier loginNotifier;
	public LogoutNotifier logoutNotifier;
	public SwitchAccountNotifier switchAccountNotifier;
	public PayNotifier payNotifier;
	public ExitNotifier exitNotifier;
	/** Whether the channel shows its own exit dialog: none unless a test sets it. */
	public boolean showExitDialog = false;

	public static QuickSDK getInstance() {
		return instance;
	}

	public void setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
	}

	public void setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
	}

	public void setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
	}

	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
	}

	public void setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
	}

	public void setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
	}

	public boolean isShowExitDialog() {
		return showExitDialog;
	}
}
