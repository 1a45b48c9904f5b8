/*
 * Bridges the game to the QuickSDK channel SDK. initSDK stores the activity in the static context,
 * initializes the SDK and registers the callbacks, and every later method reads that context, so
 * initSDK must run first. Login, payment, role reporting and user-center calls are posted to the
 * activity's UI thread, and the login callback hands the account data to Lua as a JSON string.
 * Role data reported by submitExtendData is kept in static fields that exchangeGoods reuses for
 * each payment. The exit and restart paths end in System.exit, and restartGame first schedules a
 * relaunch through AlarmManager.
 */
package com.dalravex.cosstar.thirdplatform;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quicksdk.Extend;
import com.quicksdk.FuncType;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.dalravex.cosstar.DeviceUtil;
import com.dalravex.cosstar.SystemUtil;
import com.dalravex.cosstar.Venus;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKFunctions {
	public static String TAG = "sdklog---";

	/**
	 * Activity shared by every SDK call and dialog in this class; it is set only by initSDK and is
	 * null until then.
	 */
	public static Venus context;


	
	public static boolean isLogin = false;

	/**
	 * Last role and server reported by submitExtendData; exchangeGoods copies them into each
	 * payment, so before any report roleId_ and roleName_ are null and the other three are empty.
	 */
	public static String roleId_;
	public static String roleName_;
	public static String roleLevel_ = "";
	public static String serverId_ = "";
	public static String serverName_ = "";
	
	
	
	// -------------------------------初始化调用的函数-------------------------------
	
	public static void initSDK(final Venus instance) {
		context = instance;
		Sdk.getInstance().init(context, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
		Sdk.getInstance().onCreate(context);
		// Notifiers are registered after init and onCreate, and results such as a successful login
		// come back only through them.
		initQkNotifiers();
	}

	/**
	 * When the SDK reports that it shows its own exit dialog, the exit goes straight to the SDK
	 * and the ExitNotifier ends the process; otherwise the game shows its own confirmation, and on
	 * 确定 it exits the SDK and then the process itself.
	 */
	private static void showNormalDialog() {
		if (QuickSDK.getInstance().isShowExitDialog()) {

			Sdk.getInstance().exit(context);
		} else {
			AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);  
			normalDialog.setTitle("退出");  
			normalDialog.setMessage("是否退出游戏?");  
			normalDialog.setPositiveButton("确定",  
				new DialogInterface.OnClickListener() {  
					@Override  
					public void onClick(DialogInterface arg0, int arg1) {  
						Sdk.getInstance().exit(context);
						System.exit(0);//正常退出App
					}  
				});  
			// A null listener means 取消 only dismisses the dialog, and the game keeps running.
			normalDialog.setNegativeButton("取消",null);  
			normalDialog.show();  
		}
	}
	
	public static void showLogin() {
		System.out.println("showLogin");
		// Login starts on the UI thread; its result arrives through the LoginNotifier registered
		// in initQkNotifiers, not as a return value.
		context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(context);  
            }
        });
	}
	/**
	 * Extra parameters of the most recent order, rebuilt on each exchangeGoods call before the
	 * order is sent.
	 */
	public static String extrasParams = "";

	public static void exchangeGoods(final int money, final String productName, final String productId, final String userData, final String userid, final String pID, final String billNO) {	    
		context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

				// Joins the bill number, a fixed code and the current server id with '@'; for
				// billNO "B12" and serverId_ "s3" the result is "B12@100001@s3".
				SDKFunctions.extrasParams = billNO + "@"+"100001"+"@"+serverId_;

                System.out.println("exchangeGoods money:"+money);
                // Role fields come from the last submitExtendData call; the VIP level, balance and
                // party name are fixed values, not the player's.
                GameRoleInfo roleInfo = new GameRoleInfo();
		        roleInfo.setServerID(SDKFunctions.serverId_);
		        roleInfo.setServerName(SDKFunctions.serverName_);
		        roleInfo.setGameRoleName(SDKFunctions.roleName_);
		        roleInfo.setGameRoleID(SDKFunctions.roleId_);
		        roleInfo.setGameUserLevel(SDKFunctions.roleLevel_);
		        roleInfo.setVipLevel("20");
		        roleInfo.setGameBalance("5000");
		        roleInfo.setPartyName("潇风联盟");              
                OrderInfo orderInfo = new OrderInfo();
		        orderInfo.setCpOrderID(billNO);
		        orderInfo.setGoodsName("钻石");
		        orderInfo.setCount(1);
		        // The amount is passed as given and the goods name and count are fixed, while
		        // billNO becomes the cp order id that the pay callbacks report back.
		        orderInfo.setAmount(money);
		        orderInfo.setGoodsID(productId);
		        orderInfo.setExtrasParams(SDKFunctions.extrasParams);
                Payment.getInstance().pay(context, orderInfo,roleInfo);

            }
        });

	}
	

	
	
	
	// -----------------------------------生命周期调用的函数-------------------------------------
	
	public static void onStart(Venus v) {
		Sdk.getInstance().onStart(v);
	}
	
	public static void onResume(Venus v) {
		if(v != null) {
            Sdk.getInstance().onResume(v);
        }
	}
	
	public static void onPause(Venus v) {
        if(context != null) {
        	Sdk.getInstance().onPause(v);
        }
	}
	
	public static void onRestart(Venus v) {
		Sdk.getInstance().onRestart(v);
	}
	
	public static void onStop(Venus v) {
		Sdk.getInstance().onStop(v);
	}
	
	public static void destroySDK(Venus instance) {
		Sdk.getInstance().onDestroy(instance);
	}
	
	public static void onBackPressed(final Venus instance) {
		// The back key takes the exit path.
		exitGame();
	}

	//---------------------------------游戏退出
	public static void quitGameSDK() {
		exitGame();
	}

	public static boolean isSelectService = false;
	//--------------------------------切换账号

	public static void changeAccountSDK() {
				
		restartGame(); 	

	}
	
	/**
	 * Records the role in the static fields read by exchangeGoods and reports it to the SDK; the
	 * fields are written inside the UI-thread runnable, the same thread on which exchangeGoods
	 * reads them.
	 */
	public static void submitExtendData(final String roldId, final String roleName, final int level,
			final String zoneId, final String zoneName) throws JSONException {
		System.out.println("submitExtendData roldId:"+roldId+" roleName:"+roleName+" level:"+level+" zoneId:"+zoneId+" zoneName:"+zoneName);
		
		context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

				SDKFunctions.roleId_ = roldId;
		        SDKFunctions.roleName_ = roleName;
		        // The level is stored as text (35 becomes "35") because the role info setters take
		        // strings.
		        SDKFunctions.roleLevel_ = String.valueOf(level);
		        SDKFunctions.serverId_ = zoneId;
		        SDKFunctions.serverName_ = zoneName;

        
				GameRoleInfo roleInfo = new GameRoleInfo();
		        roleInfo.setServerID(zoneId);
		        roleInfo.setServerName(zoneName);
		        roleInfo.setGameRoleName(roleName);
		        roleInfo.setGameRoleID(roldId);
		        // Balance, VIP level, creation time and the party, gender, power, profession and
		        // friend fields are fixed values, not taken from the arguments.
		        roleInfo.setGameBalance("666666");
		        roleInfo.setVipLevel("20");
		        roleInfo.setGameUserLevel(String.valueOf(level));
		        roleInfo.setPartyName("潇风联盟");
		        roleInfo.setRoleCreateTime("1473141432");

		        roleInfo.setPartyId("1000");								
		        roleInfo.setGameRoleGender("男");
		        roleInfo.setGameRolePower("6666666");					
		        roleInfo.setPartyRoleId("11");							
		        roleInfo.setPartyRoleName("成员");						
		        roleInfo.setProfessionId("12");							
		        roleInfo.setProfession("刺客");							
		        roleInfo.setFriendlist("无");		
				
				// The same role info is reported twice, first with the flag true and then with it
				// false.
				User.getInstance().setGameRoleInfo(context, roleInfo, true);
				User.getInstance().setGameRoleInfo(context, roleInfo, false);
       

            }
        });
		
	    
	    return;
	}
	
	public static void exitGame() {
		
		showNormalDialog();
		
	}
	
	
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
	}
	
	public static void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void logout() {//切换到登陆界面
		
		User.getInstance().logout(context);  
		
		// restartGame ends the process with System.exit, so it comes after the SDK logout.
		restartGame(); 
	}

	
	/**
	 * Relaunches the game: it schedules an alarm that starts Venus about 150 ms from now, then
	 * kills the process with System.exit(0). The alarm outlives the process, so the activity comes
	 * back in a fresh one.
	 */
	public static void restartGame() {

		System.out.println("sdklog---restartGame");
        Intent mStartActivity = new Intent(context, Venus.class);  
        // The request code is a random integer from 0 to 99999; with FLAG_CANCEL_CURRENT, any
        // matching pending intent still waiting is cancelled and replaced.
        int mPendingIntentId =(int)(Math.random()*100000); 
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,  
        PendingIntent.FLAG_CANCEL_CURRENT);  
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);  
        // RTC uses wall-clock time and does not wake the device, so the relaunch can be delayed
        // while the device sleeps.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 150, mPendingIntent);  
        System.exit(0);  
	}
	
	/**
	 * 是否支持用户中心
	 * @Title: isSupportUserCenter
	 * @return boolean
	 */
	public static boolean isSupportUserCenter(){
		// Fixed at true, so callers that check support always offer the user center.
		return true;
	}
	
	/**
	 * 用户中心(游戏内中心悬浮按钮显示)
	 * @Title: showUserCenter 
	 * @return void
	 */
	public static void showUserCenter(){
		// The user center is opened on the UI thread through the SDK's extend function call.
		context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Extend.getInstance().callFunction(context, FuncType.ENTER_USER_CENTER);
            }
        });
	}
	
	
	
	
	//------------------SDK 回调--------------------
	
	private static void initQkNotifiers() {
		
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				System.out.println("初始化成功");
				System.out.println("渠道类型--------------------------"+ Extend.getInstance().getChannelType());
			}

			@Override
			public void onFailed(String message,String trace) {
				System.out.println("初始化失败:" + message);
			}
		});


		// Login success is the only SDK result passed on to Lua; the other notifiers below log,
		// exit or show the exit path.
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					System.out.println("登陆成功\n\r" + 
							"UserID:  "	+ userInfo.getUID() + "\n\r"
							+ "UserName:  " + userInfo.getUserName());
					System.out.println("渠道类型--------------------------"+ Extend.getInstance().getChannelType());

					JSONObject JSData = new JSONObject();

					// If a put fails, the exception is printed and the object built so far is
					// still sent, so Lua can receive a JSON string with missing keys.
					try {
						JSData.put("userid", userInfo.getUID() );
						JSData.put("username", userInfo.getUserName() );
						JSData.put("token", userInfo.getToken() );
						JSData.put("channelid", Extend.getInstance().getChannelType() + "");
						JSData.put("deviceid", DeviceUtil.UDID(context) );
						JSData.put("devicebrand", SystemUtil.getDeviceBrand() );
						JSData.put("devicemodel", SystemUtil.getSystemModel() );
						JSData.put("systemversion", SystemUtil.getSystemVersion() );
						// gameversion joins the version code and name with '|', for example
						// "12|1.3.0".
						JSData.put("gameversion", String.format("%s|%s", SystemUtil.getVersionCode(context), SystemUtil.getVersionName(context)) ) ;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Calls the Lua global function by name, so renaming it on the Lua side stops
					// login data from reaching the game.
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("cosyijieLoginStrCallBack", JSData.toString());
					System.out.println( "cosyijieLoginStrCallBack called" );
				}
				
			}

			@Override
			public void onFailed(String message,String trace) {

				System.out.println("登陆失败:" + message);
			}
			
			@Override
			public void onCancel() {
				System.out.println("取消登陆");
			}
		});

		// 注销
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {

				System.out.println("注销成功");
				
				// After an SDK logout the exit path runs, showing either the game's confirmation
				// dialog or the SDK's own exit.
				exitGame();
				
			}

			@Override
			public void onFailed(String message,String trace) {

				System.out.println("注销失败:" + message);
			}
			
		});

		// 切换账号
		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						if (userInfo != null) {
							System.out.println("切换账号成功\n\r" + 
									"UserID:  "
									+ userInfo.getUID() + "\n\r" + 
									"UserName:  " + userInfo.getUserName());
						}
					}

					@Override
					public void onFailed(String message,String trace) {
					    
						System.out.println("切换账号失败:" + message);
					}					

				    @Override
					public void onCancel() {
						
						System.out.println("取消切换账号");
					}
				});

		// 支付
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
				// Payment results are only logged here; nothing in this callback tells the game
				// about the order.
				System.out.println("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:"
						+ cpOrderID);
			}

			@Override
			public void onCancel(String cpOrderID) {
				
				System.out.println("支付取消，cpOrderID:" + cpOrderID);
			}

			@Override
			public void onFailed(String cpOrderID, String message,String trace) {
				
				System.out.println("支付失败:pay failed,cpOrderID:" + cpOrderID
						+ ",message:" + message);
			}

			
		});

		// 退出
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {

					// The SDK has exited: end the game as the exit dialog's 确定 does.
					System.exit(0);

			}

			@Override
			public void onFailed(String message,String trace) {
				System.out.println("退出失败：" + message);
			}
		});
		
		
	}

}
