package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for UC's game SDK, a sign-in and billing service that no registry serves. One shared
 * instance keeps whether init ran, the signed-in sid, the logout-notify listener and the float
 * button. It signs anybody in, and as a billing stand-in it answers unpaid unless a test's own
 * call to setPayResultPaid says otherwise.
 */
public class UCGameSDK {

	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();

	private boolean initialised = false;
	private String sid = null;
	private UCCallbackListener<String> logoutNotifyListener = null;
	private UCOrientation orientation = null;
	private UCLoginFaceType loginFaceType = null;
	private Button floatButton = null;
	private boolean payResultPaid = false;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		logoutNotifyListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo gpi, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		Log.d(TAG, "initSDK cpId=" + gpi.getCpId() + ",gameId=" + gpi.getGameId() + ",serverId=" + gpi.getServerId()
				+ ",featureSwitch=" + gpi.getFeatureSwitch() + ",orientation=" + orientation + ",loginUI=" + loginFaceType
				+ ",logLevel=" + logLevel + ",debug=" + debugMode);
		initialised = true;
		listener.callback(0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		if (!initialised) {
			listener.callback(-10, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener, IGameUserLogin gameUserLogin, String gameAccountTitle) throws UCCallbackListenerNullException {
		login(activity, listener);
	}

	public String getSid() {
		return sid;
	}

	/**
	 * The outcome goes to the logout-notify listener: -10 before init, -11 when nobody is signed
	 * in, else 0 once signed out.
	 */
	public void logout() throws UCCallbackListenerNullException {
		requireListener(logoutNotifyListener);
		if (!initialised) {
			logoutNotifyListener.callback(-10, "not initialised");
		} else if (sid == null) {
			logoutNotifyListener.callback(-11, "not logged in");
		} else {
			sid = null;
			logoutNotifyListener.callback(0, "logout success");
		}
	}

	public void createFloatButton(final Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		requireListener(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException("not logged in");
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				removeFloatButton();
				floatButton = new Button(activity);
				floatButton.setText("UC");
				floatButton.setVisibility(View.GONE);
				activity.addContentView(floatButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				Log.d(TAG, "float button created");
			}
		});
	}

	public void showFloatButton(Activity activity, final int x, final int y, final boolean visible) throws UCCallbackListenerNullException {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (floatButton != null) {
					floatButton.setX(x);
					floatButton.setY(y);
					floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
					Log.d(TAG, "float button at " + x + "," + y + (visible ? " shown" : " hidden"));
				}
			}
		});
	}

	public void destoryFloatButton(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				removeFloatButton();
			}
		});
	}

	private void removeFloatButton() {
		if (floatButton != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
			floatButton = null;
			Log.d(TAG, "float button removed");
		}
	}

	public void enterUserCenter(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		if (!initialised) {
			listener.callback(-10, "not initialised");
		} else if (sid == null) {
			listener.callback(-11, "not logged in");
		} else {
			listener.callback(0, "user center closed");
		}
	}

	/**
	 * Shows the exit dialog: quitting answers -702, staying answers -703.
	 */
	public void exitSDK(final Activity activity, final UCCallbackListener<String> listener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder ab = new AlertDialog.Builder(activity);
				ab.setMessage("确定退出游戏吗?");
				ab.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "exit");
					}
				});
				ab.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "continue");
					}
				});
				ab.show();
			}
		});
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		requireListener(listener);
		Log.d(TAG, "pay roleId=" + info.getRoleId() + ",roleName=" + info.getRoleName() + ",serverId=" + info.getServerId()
				+ ",amount=" + info.getAmount() + ",customInfo=" + info.getCustomInfo());
		if (!payResultPaid) {
			listener.callback(-500, null);
			return;
		}
		listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), 0, "stand-in"));
	}

	/**
	 * For tests only: whether pay answers paid.
	 */
	public void setPayResultPaid(boolean paid) {
		payResultPaid = paid;
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, "submitExtendData " + type + " " + data);
	}

	public void notifyZone(String zoneName, String zoneId, String roleName) {
		Log.d(TAG, "notifyZone " + zoneName + "," + zoneId + "," + roleName);
	}

	private static void requireListener(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}
}
