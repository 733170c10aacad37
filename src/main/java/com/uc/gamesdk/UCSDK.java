/*
 * Wraps the UC game SDK singleton around one game activity, kept in a static field that
 * setCurrentActivity must fill before checkNetwork, ucSdkInit or the other SDK wrappers run.
 * checkNetwork either shows a dialog offering system settings or exit, or starts ucSdkInit.
 * ucSdkInit registers a logout listener, configures the SDK from UCSdkConfig and, on init code 0,
 * calls ucSdkLogin. A successful login creates and then shows the float button. SDK callbacks
 * reporting -10 or -11 loop back into initialization or login, and payment results are only
 * logged.
 */
package com.uc.gamesdk;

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

import com.android.gamesdk.APNUtil;

import org.json.JSONObject;

public class UCSDK{
	private static final String TAG = "UCSDK";
	/**
	 * Read by every UI-touching wrapper and is null until setCurrentActivity runs, so that call
	 * has to come first.
	 */
	private static Activity _gameActivity = null;	
	
	/**
	 * Shared by every ucSdkPay call. Only status 0 with a non-null order is logged, as id, amount,
	 * pay way and pay way name; every other status is ignored.
	 */
	private static UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>(){
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			if(statuscode == 0 && orderInfo != null){
				String orderId = orderInfo.getOrderId();
				float orderAmount = orderInfo.getOrderAmount();
				int payWay = orderInfo.getPayWay();
				String payWayName = orderInfo.getPayWayName();
				Log.d(TAG, orderId+","+orderAmount+","+payWay+","+payWayName);
			}
		}
	};	
	
	/**
	 * Later SDK and dialog calls use whichever activity was passed last; calling it again replaces
	 * the earlier one.
	 */
	public static void setCurrentActivity(Activity gameActivity){
		Log.d(TAG, "setCurrentActivity calling...");  
    	_gameActivity = gameActivity;    	
    } 
	
	/**
	 * With a network it goes straight to ucSdkInit. Otherwise the dialog's two buttons either open
	 * the system settings screen or end the process, and neither one calls ucSdkInit again.
	 */
	public void checkNetwork(){	
		if(!APNUtil.isNetworkAvailable(_gameActivity)){
			AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置",new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//构造启动设置程序的Intent
					Intent intent = new Intent("android.settings.SETTINGS");
					_gameActivity.startActivityForResult(intent, 0);
				}
			});		
			ab.setNegativeButton("退出",new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Ends the whole process at once, without finishing the activity.
					System.exit(0);
				}
			});		

			ab.show();
		}
		else {
			ucSdkInit();
		}
	}
	
	/**
	 * The work is posted to the UI thread. The logout listener is registered before initSDK is
	 * called, and each call registers a new listener. A -10 notification calls this method again.
	 */
	public static void ucSdkInit(){	
		Log.w(TAG,"ucSdkInit");
		_gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				/**
	        	 * 注册用户注销通知的监听者，并按返回的状态码处理。
	        	 */
	            try {
	                UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
	                    public void callback(int statuscode, String msg) {
	                        Log.e("UCGameSDK", "游戏接收到用户退出通知。"+msg+statuscode);
							// Status -10 restarts initialization, -11 only logs in again, 0
							// removes the float button before logging in again, and -2 logs out;
							// other codes are only logged.
							if(statuscode == -10){
								ucSdkInit();	 //SDK初始化
							}
							if(statuscode == -11){
								ucSdkLogin();    //调用登录接口
							}
							if(statuscode == 0){
								ucSdkDestoryFloatButton();  //悬浮按钮
								ucSdkLogin();   //调用登录接口
							}
	                        if(statuscode == -2){
	                           ucSdkLogout();  //注销
	                        }

	                    }
	                });
	            } catch (UCCallbackListenerNullException e) {
	            }
	            try {
	                GameParamInfo gpi = new GameParamInfo();
	                
	                gpi.setCpId(UCSdkConfig.cpId);
                    gpi.setGameId(UCSdkConfig.gameId);
                    gpi.setServerId(UCSdkConfig.serverId);
                    gpi.setFeatureSwitch(new FeatureSwitch(true, true));
	                
	                // Landscape orientation and the widget login face are applied before initSDK
	                // is called.
	                UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
	                UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
	                // Uses the log level DEBUG plus the debugMode flag and the ids from
	                // UCSdkConfig. Only callback code 0 leads on to ucSdkLogin, so any other code
	                // ends with just a log line.
	                UCGameSDK.defaultSDK().initSDK(_gameActivity, UCLogLevel.DEBUG, UCSdkConfig.debugMode,gpi, new UCCallbackListener<String>() {
                    public void callback(int code, String msg) {
                        Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:"+ code+",debug:"+UCSdkConfig.debugMode+"\n");
                        //初始化成功后调用登录
                        switch (code)
                        {
                            case 0:
                            	Log.d(TAG, "SUCCESS");
                            	ucSdkLogin();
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
	 * Its result is read by the login hook in ucSdkLogin, where an empty or null string means
	 * rejection.
	 */
	public static String verifyGameUser(String username, String password) {
        if (username.equals(password)) {
            return "GAME_USER_SID_PLACEHOLDER";
        } else {
            return "";
        }

    }
	
	/**
	 * Posts the login to the UI thread. The callback built here is shared by both login variants
	 * chosen below.
	 */
	public static void ucSdkLogin(){
		_gameActivity.runOnUiThread(new Runnable() {
    		public void run() {							
    			boolean gameAccountEnable = false; //游戏是否使用游戏帐号登录标志
    	        try {
    	            final String gameAccountTitle = "龙珠炫斗"; //自定义游戏帐户系统
    	           
    	            UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
    	                // Code 0 posts float-button creation and then showing to the UI thread, in
    	                // that order. Code -10 re-runs initialization, and other codes are only
    	                // logged.
    	                public void callback(int code, String msg) {
    	                    Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg);
    	                    if(code ==0 ){
    	                    	Log.w(TAG,"登录成功……");
        						ucSdkCreateFloatButton();       //悬浮按钮
        						ucSdkShowFloatButton();
        					}
        					if(code == -10){
        						ucSdkInit();
        					}
    	                }


    	            };

    	            // When the flag is true, login also gets a hook that turns the entered user
    	            // name and password into a result, plus a title string; when false, only the
    	            // callback is passed.
    	            if (gameAccountEnable) {
    	                IGameUserLogin gameUserLoginHook = new IGameUserLogin() { //实现UC游戏用户登陆 校验接口，游戏自定义登录页面校验逻辑
    	                    public GameUserLoginResult process(String userName,String passWord) {
    	                        GameUserLoginResult galr = new GameUserLoginResult();
    	                        String sid = verifyGameUser(userName,passWord);//示例：游戏校验游戏用户登录

    	                        // Non-null, non-empty ids give result 0 with that id. Anything
    	                        // else gives -201 with an empty id.
    	                        if ( null != sid && (sid != "") && (sid.length() > 0) ) {
    	                            galr.setLoginResult(0);
    	                            galr.setSid(sid);
    	                        }
    	                        else {
    	                            galr.setLoginResult(-201);
    	                            galr.setSid("");
    	                        }
    	                        return galr;
    	                    }
    	                };
    	                UCGameSDK.defaultSDK().login(_gameActivity, loginCallbackListener,gameUserLoginHook, gameAccountTitle); 
    	            } else {
    	                UCGameSDK.defaultSDK().login(_gameActivity, loginCallbackListener); 
    	            }

    	        } catch (UCCallbackListenerNullException e) {
    	            e.printStackTrace();
    	        } 
    		}
		});
	}
	

	/**
	 * Reads the session id straight from the SDK singleton, without touching the activity or the
	 * UI thread.
	 */
	public static String getToken(){
		return UCGameSDK.defaultSDK().getSid();
	}
	
	/**
	 * Unlike most wrappers, this calls exitSDK on the calling thread. Code -702 removes the float
	 * button and ends the process; -703 and every other code leave the game running.
	 */
	public static void ucSdkExit() {
        UCGameSDK.defaultSDK().exitSDK(_gameActivity,new UCCallbackListener<String>(){

            public void callback(int code, String msg)
            {
                if(-703 == code)
                {
                }
                else if(-702 == code)
                {
                    ucSdkDestoryFloatButton();
                    System.exit(0);
                } 
            }
        });
	}
	
	/**
	 * Reached from the logout listener on status -2. An exception from logout is caught and
	 * nothing else happens.
	 */
	public static void ucSdkLogout(){
		_gameActivity.runOnUiThread(new Runnable() {
    		public void run() {
		        try {
		            UCGameSDK.defaultSDK().logout();
		        } catch (UCCallbackListenerNullException e) {
		        }
    		}
		});
	}
	
	/**
	 * The callback only logs. Creation errors are printed and not rethrown, so a following
	 * ucSdkShowFloatButton still runs.
	 */
	public static void ucSdkCreateFloatButton(){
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
	
	public static void ucSdkShowFloatButton(){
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
	
	/**
	 * Posted through runOnUiThread like create and show, so when called off the UI thread it is
	 * queued behind tasks posted earlier.
	 */
	public static void ucSdkDestoryFloatButton()
	{
	    _gameActivity.runOnUiThread(new Runnable() {

	        public void run() {
	            UCGameSDK.defaultSDK().destoryFloatButton(_gameActivity);
	        }
	    });
	}
	
	/**
	 * Status -11 starts a new login and -10 a new initialization; every other status is ignored,
	 * and any exception thrown while opening is printed.
	 */
	private void ucSdkEnterUserCenter(){
		try {
			UCGameSDK.defaultSDK().enterUserCenter(_gameActivity, new UCCallbackListener<String>(){
				public void callback(int statuscode, String data) {
					switch (statuscode) {
			            case -11:
			                ucSdkLogin();
			                break;
			            case -10:
			                ucSdkInit();
			                break;
			            default:
			            	break;
				    }
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	private float amount=0f;

	/**
	 * The amount text is parsed with Float.valueOf, so "6" becomes 6.0f. Non-numeric text throws
	 * NumberFormatException before the SDK is reached, and the server id is always 0. The result
	 * goes to payResultListener.
	 */
	public static void ucSdkPay(String roleId, String roleName,String amount,String extInfo){
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(extInfo);
		pInfo.setServerId(0);
		pInfo.setRoleId(roleId);
		pInfo.setRoleName(roleName);
		pInfo.setAmount(Float.valueOf(amount));

		 try {
             UCGameSDK.defaultSDK().pay(_gameActivity, pInfo, payResultListener);
         } catch (UCCallbackListenerNullException e) {
         }
	}

	private void ucSdkNotifyZone(){
		
		/**
		 * 通知SDK用户的游戏分区以及游戏角色信息。
		 *zoneId 游戏分区的ID。
		 *zoneName 游戏分区的名称。
		 *roleName 游戏角色的名称。
		 */
		UCGameSDK.defaultSDK().notifyZone("龙啼虎啸","111","傲红尘");
		// Logged right after notifyZone returns, without checking any result from it.
		Log.e("UCGameSDK","通知SDK用户进入游戏分区功能调用成功");
	}


	/**
	 * 提交用户的游戏扩展数据（角色登录游戏:loginGameRole）。
	 */
	private void ucSdkSubmitExtendData(){
		// Builds the loginGameRole payload from fixed values, with zoneId as a number and the rest
		// as strings. Any exception, from JSONObject.put or the submit, is discarded.
		try {
	        JSONObject jsonExData = new JSONObject();
	        jsonExData.put("roleId", "R0010"); 
	        jsonExData.put("roleName","令狐一冲");
	        jsonExData.put("roleLevel", "99");  
	        jsonExData.put("zoneId", 192825);
	        jsonExData.put("zoneName", "游戏一区-逍遥谷");
	        UCGameSDK.defaultSDK().submitExtendData("loginGameRole",jsonExData);
            Log.e("UCGameSDK","提交游戏扩展数据功能调用成功");
	     } catch (Exception e) {}
	}
	
}
