/*
 * Drives one ongoing status-bar notification for a save: createNotification posts it at "0%
 * complete", progressUpdate rewrites its text, and completed or cancelNotification removes it,
 * completed also showing a toast. createNotification must run first, since it sets the manager and
 * notification the other methods use. Every instance posts under id 1, so a newer helper's
 * notification replaces an older one's.
 */
package com.norvelio.evobrowser;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NotificationHelper {
    private Context mContext;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private PendingIntent mContentIntent;
    private CharSequence mContentTitle;
    private int NOTIFICATION_ID = 1;

	private String sub;
    public NotificationHelper(Context context, String path) {
        mContext = context;
    	// path must be non-null. sub is its last segment: the notification's title and the name in
    	// the completion toast.
    	int startIndex = path.lastIndexOf("/");	    
    	sub = path.substring(startIndex+1);
    }
   
    @SuppressWarnings("deprecation")
	public void createNotification() {
        /***Get the notification manager***/
   
        String ns = Context.NOTIFICATION_SERVICE;
        mNotificationManager = (NotificationManager) mContext.getSystemService(ns);
        int icon = android.R.drawable.stat_sys_download;
        CharSequence tickerText = mContext.getString(R.string.download_ticker);
        long when = System.currentTimeMillis();
        mNotification = new Notification(icon, tickerText, when);
        mContentTitle = sub;
        CharSequence contentText = "0% complete";
        Intent notificationIntent = new Intent();
        mContentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        mNotification.setLatestEventInfo(mContext, mContentTitle, contentText, mContentIntent);
        // Assigned rather than OR-ed in; being ongoing, the user cannot swipe it away, so
        // completed or cancelNotification must remove it.
        mNotification.flags=Notification.FLAG_ONGOING_EVENT;
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }
     
    public void progressUpdate(int percentageComplete) {
        /***Percentage Complete- Update notification text.***/
        CharSequence contentText = percentageComplete + "% complete";

        // Reuses the same Notification object and id, so the entry changes in place rather than a
        // new one appearing.
        mNotification.setLatestEventInfo(mContext, mContentTitle, contentText, mContentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }
 
    public void completed()
    {
       /*** Download completed: show a toast and remove the notification.*/
    	Toast.makeText(mContext, "Download Complete " + sub, Toast.LENGTH_LONG).show();

      cancelNotification();
    }
    public void cancelNotification()
    {
    	// Cancels by id alone, so it removes whatever any helper last posted under id 1.
    	mNotificationManager.cancel(NOTIFICATION_ID); 
    }
}
