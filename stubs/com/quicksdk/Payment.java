/* Stand-in for QuickSDK, the channel SDK (sign-in and billing) that no registry serves: only what the project calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Keeps each order and answers unpaid: no billing service stands behind it. */
public class Payment {
	private static final Payment instance = new Payment();

	public OrderInfo order;
	public GameRoleInfo roleInfo;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		order = orderInfo;
		roleInfo = gameRoleInfo;
		QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "unpaid: no billing service here", "");
	}
}
