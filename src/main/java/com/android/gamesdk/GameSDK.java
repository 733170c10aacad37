/*
 * Connects a Cocos2d-x game to the UC game SDK through static methods that share one Activity,
 * which initSDK must store before any other call. checkNetwork shows an offline dialog or calls
 * sdkInit. sdkInit registers a logout listener and starts the SDK, and on code 0 it calls login. A
 * successful login hands the session id to Lua and shows the float button. SDK calls are posted to
 * the UI thread, and results for the game are queued on the GL thread to Lua global functions.
 */
package com.android.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class GameSDK {
	
	private static final String TAG = "UCSDK";
	/**
	 * Read by every method and each posted runnable; it stays null until initSDK runs, so any
	 * earlier call throws a NullPointerException when it dereferences it.
	 */
	private static Activity _gameActivity = null;
	private float amount = 0.0F;
	
	
	public static void initSDK(Activity gameActivity){
		Log.d(TAG, "setCurrentActivity calling...");
		_gameActivity = gameActivity;
	}
	
	
	/**
	 * Only the online branch starts sdkInit. The Settings button opens system settings with
	 * request code 0, and the Exit button ends the whole process.
	 */
	public void checkNetwork() {
		if (!APNUtil.isNetworkAvailable(_gameActivity)) {
			final AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent("android.settings.SETTINGS");
					_gameActivity.startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
		} else {
			sdkInit();
		}
	}
	
	
	public static void sdkInit(){
		Log.w(TAG, "ucSdkInit");
		// The SDK work is posted to the UI thread, so sdkInit returns before initialization or any
		// callback has run.
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Registered before initSDK. Code -10 restarts the init chain, -11 runs login
					// again, and 0 removes the float button and sends the logout event to Lua
					// through switchLogin.
					UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
						public void callback(int statuscode, String msg) {
							Log.e("UCGameSDK" , "游戏接收到用户退出通知。" + msg + statuscode);
							if(statuscode == -10){
								sdkInit();
							}
							if(statuscode == -11){
								login();
							}
							if(statuscode == 0){
								ucSdkDestoryFloatButton();
								switchLogin();
							}
						}
					});
				} catch (UCCallbackListenerNullException e) {
					// do nothing...
				}
				try {
					GameParamInfo gpi = new GameParamInfo();
					gpi.setCpId(UCSdkConfig.cpId);
					gpi.setGameId(UCSdkConfig.gameId);
					gpi.setServerId(UCSdkConfig.serverId);
					gpi.setFeatureSwitch(new FeatureSwitch(true, true));						
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
					UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
					// Orientation and login UI type are set first so initSDK sees them. The
					// callback acts only on code 0, by calling login; any other code is only
					// logged, and the chain stops there.
					UCGameSDK.defaultSDK().initSDK(_gameActivity, UCLogLevel.DEBUG, UCSdkConfig.debugMode, gpi, new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:" + UCSdkConfig.debugMode + "\n");
							switch (code) {
								case 0:
									Log.d(TAG, "SUCCESS");
									login();
									break;
								default:
									break;
							}
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns the fixed sid only when the two strings are equal, otherwise the empty string; a
	 * null userName throws a NullPointerException.
	 */
	public static String verifyGameUser(String userName, String passWord) {
		String sid = "";
		if(userName.equals(passWord))
			sid = "YOUR_TEST_SID";
		return sid;
	}
	
	public static void login(){
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Because this stays false, the hook branch below is never taken, and the
					// two-argument SDK login is used.
					boolean gameAccountEnable = false;
					String gameAccountTitle = "龙珠炫斗";

					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
			            public void callback(int code, String msg) {
			            	Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg);
			                // The sid goes to Lua on the GL thread. The create and show calls each
			                // post to the same UI-thread queue, so the button is created before it
			                // is shown.
			                if (code == 0) {
			                	Log.w(TAG, "登录成功……");
			                	String sid = UCGameSDK.defaultSDK().getSid();
			                	userLogin(sid);
								ucSdkCreateFloatButton();
			                	ucSdkShowFloatButton();
			                }
			                
			                if(code == -10){
			                	sdkInit();
			                }
			            }
			        };

			        if (gameAccountEnable) {

			            IGameUserLogin gameUserLoginHook = new IGameUserLogin() {
			                public GameUserLoginResult process(String userName, String passWord) {
			                    GameUserLoginResult galr = new GameUserLoginResult();
			                    String sid = verifyGameUser(userName, passWord);
                                // A non-empty sid gives login result 0 with that sid; otherwise
                                // the result is -201 with an empty sid.
                                if (sid != null && sid != "" && sid.length() > 0)
			                    {
			                        galr.setLoginResult(0);
			                        galr.setSid(sid);
			                    }
			                    else
			                    {
			                        galr.setLoginResult(-201);
			                        galr.setSid("");
			                    }
			                    return galr;
			                }
			            };
			            UCGameSDK.defaultSDK().login(_gameActivity, loginCallbackListener, gameUserLoginHook, gameAccountTitle);
			        } else {
			            UCGameSDK.defaultSDK().login(_gameActivity, loginCallbackListener);
			        }
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void ucSdkExit() {
		UCGameSDK.defaultSDK().exitSDK(_gameActivity, new UCCallbackListener<String>() {
			public void callback(int statuscode, String arg1) {
				// Code -703 is ignored. On -702 the float button's removal is posted to the UI
				// thread, and then the process ends.
				if(-703 == statuscode){
				}else if(-702 == statuscode){
					ucSdkDestoryFloatButton();
					System.exit(0);
				}
			}
		});
	}

	/**
	 * The SDK logout goes to the UI thread and the Lua event to the GL thread. These are separate
	 * queues, so either may run first.
	 */
	public static void logout() {
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JAVA_EVENT_HANDLER","EVENT_LOGOUT");
			} 
	    });
	}

	public static void ucSdkCreateFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(_gameActivity, new UCCallbackListener<String>() {
						public void callback(int statuscode, String data) {
							Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void ucSdkShowFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(_gameActivity, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void ucSdkDestoryFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(_gameActivity);
			}
		});
	}

	/**
	 * Code -11 reopens login and -10 restarts sdkInit; any other code does nothing.
	 */
	private void ucSdkEnterUserCenter() {
		try {
			UCGameSDK.defaultSDK().enterUserCenter(_gameActivity, new UCCallbackListener<String>() {
				public void callback(int statuscode, String data) {
					switch (statuscode) {
					case -11:
						// 若未登录则,到登录界面
						login();
						break;
					case -10:
						sdkInit();
					default:
						break;
					}
				}	
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The SDK call runs on the caller's thread with server id 0. A non-numeric amount makes
	 * Float.valueOf throw NumberFormatException out of pay, and the result arrives in
	 * payResultListener.
	 */
	public static void pay(String roleId,
						   String roleName,
                           String amount,
                           String extInfo){
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(extInfo);
		pInfo.setServerId(0);
		pInfo.setRoleId(roleId);
		pInfo.setRoleName(roleName);
		pInfo.setAmount(Float.valueOf(amount));
		try{
			UCGameSDK.defaultSDK().pay(_gameActivity, pInfo ,payResultListener);
		}catch (UCCallbackListenerNullException e) {
		}
	}
	
	/**
	 * Shared by every pay call. It only logs the order fields when the status is 0 and an order is
	 * present, and nothing is passed back to Lua.
	 */
	private static UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>()
    {
        public void callback(int statuscode, OrderInfo orderInfo)
        {
        	if( statuscode == 0 && orderInfo != null ) {
	    		String orderId 	= orderInfo.getOrderId();
	    		float orderAmount 	= orderInfo.getOrderAmount();
	    		int payWay 			= orderInfo.getPayWay();
	    		String payWayName 	= orderInfo.getPayWayName();
	    		Log.d(TAG,orderId + "," + orderAmount + "," + payWay + "," + payWayName);
	    	}
        }
    };
	
	/**
	 * Manage activity life cycle.
	 * 
	 * @param gameActivity
	 */

	public static void resume(Activity gameActivity) {

	}


	/**
	 * Like resume and destroy, this has no body, so no lifecycle event reaches the SDK from here.
	 */
	public static void pause(Activity gameActivity) {

	}

	public static void destroy(Activity gameActivity) {

	}
	
	private void ucSdkNotifyZone(){
		UCGameSDK.defaultSDK().notifyZone( "龙吟虎啸", "111" , "傲红尘" );
		Log.e("UCGameSDK", "通知SDK用户进入游戏分区功能调用成功" );
	}

	/**
	 * Sends the five role fields as one JSON object under the key loginGameRole. Any exception
	 * from put or the submit is swallowed, and then none of the logs below are written.
	 */
	public static void SubmitExtendData(String roleId,String roleName,String roleLevel,String zoneId,String zoneName){
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zoneName);

			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);

			Log.w(TAG, "roleId:" + roleId);
			Log.w(TAG, "roleName:" + roleName);
			Log.w(TAG, "roleLevel:" + roleLevel);
			Log.w(TAG, "zoneId:" + zoneId);
			Log.w(TAG, "zoneName:" + zoneName);
				
			Log.w(TAG, "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
			
		}
	}

    /**
     * Returns true at once, before the user answers the SDK's exit prompt, so the value says
     * nothing about whether the app will exit.
     */
    public static boolean ExitSDK(){
		ucSdkExit();
		return true;
	}
	
	/**
	 * queueEvent moves the call onto the GL thread, so the Lua global JAVA_HANDLER_UC receives the
	 * sid there rather than on the SDK callback's thread.
	 */
	private static void userLogin(final String userId){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JAVA_HANDLER_UC",userId);
			}
	    });
	}
	
	/**
	 * Sends the same EVENT_LOGOUT as logout without calling the SDK's logout; the logout listener
	 * uses it when the SDK itself has already logged the user out.
	 */
	public static void switchLogin(){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("JAVA_EVENT_HANDLER","EVENT_LOGOUT");
			} 
	    });
	}


}
