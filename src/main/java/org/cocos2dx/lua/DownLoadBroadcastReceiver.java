/*
 * Handles download-complete broadcasts by matching the broadcast's id against the one DownLoadAPK
 * saved, then opens the finished file with a package-archive VIEW intent. Broadcasts for other
 * downloads, or for one that has no file URI, return without doing anything.
 */
package org.cocos2dx.lua;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// check this download is belong mine or not.
		
		long myDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		
		SharedPreferences sPreferences = context.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);
		long reference = sPreferences.getLong("plato", 0);
		
		// A missing extra gives -1 and a missing preference gives 0, so a broadcast without an id
		// never matches a saved one.
		if (reference != myDownloadID) {
			return;
		}
		
		// downloaded files. if we want to open it we must know the uri that download manager give us.
		// and we can get it from download manager by give it the download ID 
		
	
		DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

		Intent install = new Intent(Intent.ACTION_VIEW);

		Uri downloadFileUri = dManager.getUriForDownloadedFile(myDownloadID);
		// no uri unless the download was successful
		if (downloadFileUri == null) {
			return;
		}
		install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
		// NEW_TASK is needed because a receiver's context is not an activity, and the read grant
		// lets the handling app open the content URI.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

		context.startActivity(install);

	}

}
