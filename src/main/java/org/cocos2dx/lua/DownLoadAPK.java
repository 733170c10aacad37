/*
 * Starts an APK download through the system DownloadManager and reports its percentage to a
 * retained Lua callback. init must run first to store the activity. loadAPK then enqueues the
 * request, saves its id in shared preferences for the completion receiver, and registers a content
 * observer whose change events call updateProgress. updateProgress queries that id, turns the byte
 * counts into a whole percentage string and posts the Lua call onto the GL thread. All state is
 * static, so a second loadAPK replaces the id, callback and observer of the first.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class DownLoadAPK {

	private static Activity __activity = null;
	
	
	private static long __lastDownloadId = 0;
	
	private static int __downloadApkLuaFuncId = 0;
	
	private static String __progress = "0";
	
	private static DownloadChangeObserver __downloadChangeObserver = null;
	
	public static void init(Activity activity)
	{
		__activity = activity;
	}

    public static void loadAPK(String strUrl, int luaCallBack) {
    	
    	__downloadApkLuaFuncId = luaCallBack;
    	
    	// Retained so the Lua function can still be called after this method returns, since
    	// progress reports arrive later from the observer.
    	Cocos2dxLuaJavaBridge.retainLuaFunction(__downloadApkLuaFuncId);
    	
    	DownloadManager dManager = (DownloadManager) __activity.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(strUrl);
		Request request = new Request(uri);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "time2plato.apk");
		request.setDescription("新版本下载");

		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setMimeType("application/vnd.android.package-archive");
		request.allowScanningByMediaScanner();
		request.setVisibleInDownloadsUi(true);
		
		__lastDownloadId = dManager.enqueue(request);
		
		SharedPreferences sPreferences = __activity.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);
		
		// Persisted so the receiver, which gets only a context, can tell this download's
		// completion broadcast apart from those of other downloads.
		sPreferences.edit().putLong("plato", __lastDownloadId).commit();

		
        // Unregistering the previous observer keeps repeated calls from stacking observers that
        // would each trigger updateProgress.
        if (__downloadChangeObserver != null) {
        	__activity.getContentResolver().unregisterContentObserver(__downloadChangeObserver);
        }
        __downloadChangeObserver = new DownloadChangeObserver(null);
        __activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, __downloadChangeObserver);

        
    	DownLoadBroadcastReceiver _downloadApkReceiver = new DownLoadBroadcastReceiver();
    	IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    	
    	__activity.registerReceiver(_downloadApkReceiver, filter);

    }

	public static void updateProgress()
	{
		
		
		DownloadManager	downloadManager = (DownloadManager) __activity.getSystemService(Context.DOWNLOAD_SERVICE);
		Query query = new Query();
		query.setFilterById(__lastDownloadId);
		Cursor c = downloadManager.query(query);
		
		if (c == null) {
			return;
		}
		try {
			if (c.moveToFirst()) {
				// 下载文件的大小
				int bytesDLIdx = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
				int fileSizeIdx = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
				
				// 总大小
				long fileSize = c.getLong(fileSizeIdx);
				long bytesDL = c.getLong(bytesDLIdx);

				// total size is unknown (-1 or 0) until the download has started
				if (fileSize > 0) {
					// Float division then truncation to an int, e.g. 3,500,000 of 7,000,000 bytes
					// gives 50.
					__progress = Integer.toString((int) (((float) bytesDL) / fileSize * 100.0f));
				} else {
					__progress = "0";
				}
				
				// The Lua call is queued onto the GL thread. It reads the static __progress when
				// it runs, so it sends the latest value rather than the one computed here.
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
				{		
					@Override
				    public void run() 
					{
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(__downloadApkLuaFuncId, __progress);
					}
				});
			}
		} finally {
			c.close();
		}
		
	}
}
