/*
 * Front for the game's platform calls. Most requests are wrapped in a Message, with their
 * arguments in a Bundle, and posted to myHandler, which unpacks them and calls the matching
 * SDKFunctions method on the handler's thread. Lifecycle, activity-result, intent, restart, logout
 * and user-center calls go straight to SDKFunctions on the caller's thread instead. initSDK must
 * run first because it sets the activity that the handler and the version getters use.
 */
package com.dalravex.cosstar.thirdplatform;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalravex.cosstar.Venus;

import org.json.JSONException;

public class ThirdFunctions {
	private static Venus context;

    // Handler 消息类型
	public static int HandlerMsgInit = 0;
	public static int HandlerMsgLogin = 1;
	public static int HandlerMsgExchangeGoods = 2;
	public static int HandlerMsgQuitGameSDK = 3;
	public static int HandlerMsgChangeAccountSDK = 4;
	public static int HandlerMsgExitGame = 5;
	public static int HandlerMsgOnResume = 6;
	public static int HandlerMsgOnPause = 7;
	public static int HandlerMsgRestartGame = 8;
	public static int HandlerMsgOnStart = 9;
	public static int HandlerMsgOnStop = 10;
	public static int HandlerMsgOnDestory = 11;
	public static int HandlerMsgSubmitExtendData = 12;
	
	private static boolean initFlag = false;
	
	/**
	 * A Handler built without a Looper argument binds to the thread that first loads this class,
	 * so every message posted here runs on that thread in the order sent.
	 */
	public static Handler myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Bundle keys read here must match the keys the senders put; a missing key gives
				// null for strings and 0 for ints.
				Bundle b = msg.getData();
				if (msg.what == HandlerMsgInit) {
					SDKFunctions.initSDK(context);
				} else if (msg.what == HandlerMsgLogin) {
					SDKFunctions.showLogin();
				} else if (msg.what == HandlerMsgExchangeGoods) {
					int money = b.getInt("money");
					String productName = b.getString("productName");
					String productId = b.getString("productId");
					String username = b.getString("username");
					String userid = b.getString("userid");
					String pID = b.getString("pID");
					String billNO = b.getString("billNO");
					// The "username" entry is passed as the userData argument of exchangeGoods.
					SDKFunctions.exchangeGoods(money, productName, productId, username, userid, pID, billNO);
				} else if (msg.what == HandlerMsgQuitGameSDK) {
					SDKFunctions.quitGameSDK();	
				} else if (msg.what == HandlerMsgChangeAccountSDK) {
					SDKFunctions.changeAccountSDK();	
				} else if (msg.what == HandlerMsgExitGame) {
					SDKFunctions.exitGame();	
				} else if (msg.what == HandlerMsgRestartGame) {
					SDKFunctions.restartGame();
				} else if (msg.what == HandlerMsgSubmitExtendData) {
					try {
						SDKFunctions.submitExtendData(b.getString("roldId"), b.getString("roleName"), b.getInt("level"), b.getString("zoneId"), b.getString("zoneName"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Passing the message to super keeps Handler's default handling after the matching
				// branch.
				super.handleMessage(msg);
			}
		};
	
	/**
	 * Stores the activity and then initializes the SDK directly, not through the handler.
	 */
	public static void initSDK(final Venus instance) {
		context = instance;
		SDKFunctions.initSDK(context);
	}


	public static void showLogin() {
		Message message = new Message();
		message.what = HandlerMsgLogin;
		myHandler.sendMessage(message);
		
		initFlag = true;
	}
	


	/**
	 * Packs the order into a Bundle for the handler thread; SDKFunctions then moves it again to
	 * the UI thread before paying.
	 */
	public static void exchangeGoods(int money, String productName, String productId, String username, String userid, String pID, String billNO) {
		System.out.println("money:" + money + " productName:" + productName + " billNO:" + billNO);
		Message message = new Message();
		Bundle b = new Bundle();
		b.putInt("money", money);
		b.putString("productName", productName);

		b.putString("productId", productId);
		b.putString("username", username);
		b.putString("userid", userid);
		b.putString("pID", pID);
		b.putString("billNO", billNO);

		message.setData(b);
		message.what = HandlerMsgExchangeGoods;
		myHandler.sendMessage(message);
	}


	
	public static void destroySDK(final Venus instance) {
		SDKFunctions.destroySDK(instance);
	}
	

	
	// 游戏退出
	public static void quitGameSDK() {
		Message message = new Message();
		message.what = HandlerMsgQuitGameSDK;
		myHandler.sendMessage(message);
	}
	
	public static void changeAccountSDK() {
		Message message = new Message();
		message.what = HandlerMsgChangeAccountSDK;
		myHandler.sendMessage(message);
	}

	public static void onResume(final Venus v) {
		SDKFunctions.onResume(v);
	}
	
	public static void onPause(final Venus v) {
		SDKFunctions.onPause(v);
	}	
	
	public static void onStart(final Venus v) {
		SDKFunctions.onStart(v);
	}
	
	public static void onRestart(final Venus v) {
		SDKFunctions.onRestart(v);
	}	
	
	public static void onStop(final Venus v) {
		SDKFunctions.onStop(v); 
	}	
	
	public static void onBackPressed(final Venus v) {
		SDKFunctions.onBackPressed(v);
	}
	




	
	private static void submitExtendData(final String roldId, final String roleName, final int level,
			final String zoneId, final String zoneName) {

		      Message message = new Message();
		      Bundle b = new Bundle();
		      b.putString("roldId", roldId);
		      b.putString("roleName", roleName);
		      b.putInt("level", level);
		      b.putString("zoneId", zoneId);
		      b.putString("zoneName", zoneName);
		      message.setData(b);
		      message.what = HandlerMsgSubmitExtendData;
		  	  myHandler.sendMessage(message);
		
		
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		SDKFunctions.onActivityResult(requestCode, resultCode, data);

		
	}

	public static void onNewIntent(Intent intent) {
		

		SDKFunctions.onNewIntent(intent);
	}
	
	public static void exitGame() {

		Message message = new Message();
		message.what = HandlerMsgExitGame;
		myHandler.sendMessage(message);
		
	}
	
	public static void restartGame() {

		SDKFunctions.restartGame();
	}
	
	public static void logout() {

		SDKFunctions.logout();
	}
	
	//应用版本号
	public static String getVersion() {
		// Falls back to "1.0.0" if the package manager cannot find this package; context must
		// already be set by initSDK.
		String version = "1.0.0";
		try{
			PackageInfo pi= context.getPackageManager().getPackageInfo( context.getPackageName(), 0);
			version = pi.versionName;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
        return version;
    }
	
	public static int getVersionCode() {
		// Same lookup as getVersion, falling back to 1.
		int code = 1;
		try{
			PackageInfo pi= context.getPackageManager().getPackageInfo( context.getPackageName(), 0);
			code = pi.versionCode;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
        return code;
	}
	
	/**
	 * 是否支持用户中心
	 * @Title: isSupportUserCenter
	 * @return boolean
	 */
	public static boolean isSupportUserCenter(){
		return SDKFunctions.isSupportUserCenter();
	}
	
	/**
	 * 用户中心(游戏内中心悬浮按钮显示)
	 * @Title: showUserCenter 
	 * @return void
	 */
	public static void showUserCenter(){
		SDKFunctions.showUserCenter();
	}
	
	
}
