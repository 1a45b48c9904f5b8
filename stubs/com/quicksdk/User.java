/* Stand-in for QuickSDK, the channel SDK (sign-in and billing) that no registry serves: only what the project calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Signs in the stand-in's account and keeps the role data that it is given. */
public class User {
	private static final User instance = new User();

	/** The account that login answers with: a guest unless a test sets another. */
	public UserInfo account = new UserInfo();
	public final List<GameRoleInfo> roleInfos = new ArrayList<>();
	public final List<Boolean> roleFlags = new ArrayList<>();

	private User() {
		account.setUID("guest");
		account.setUserName("guest");
		account.setToken(UUID.randomUUID().toString());
	}

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		QuickSDK.getInstance().loginNotifier.onSuccess(account);
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean flag) {
		roleInfos.add(roleInfo);
		roleFlags.add(flag);
	}
}
