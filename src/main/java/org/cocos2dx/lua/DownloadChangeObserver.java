/*
 * Forwards every change under the watched downloads URI to DownLoadAPK.updateProgress.
 */
package org.cocos2dx.lua;

import android.database.ContentObserver;
import android.os.Handler;

class DownloadChangeObserver extends ContentObserver {

	public DownloadChangeObserver(Handler handler) 
	{
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) 
	{
		DownLoadAPK.updateProgress();
	}

}
