/*
 * Schedules, stores and shows local notifications. addNotification registers an AlarmManager alarm
 * whose PendingIntent targets this receiver, then saves the NotifiVO in the "notifiVO" preferences
 * under its id. When the alarm fires, onReceive passes the id to notification, which reloads the
 * object. If the app process is in the foreground it shows nothing; otherwise it may build and
 * post the notification. Both paths end in removeNotification, which cancels the alarm and deletes
 * the stored entry, so the alarm and entry for an id are cleared after the first firing that finds
 * the entry.
 */
package com.peltetro.wol;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.allatec.cgamex.R;

import java.lang.reflect.Field;
import java.util.List;

public class NotificationReceiver extends BroadcastReceiver
{
	public static String PushAction="com.magicport.mgren.android.PushAction";
	public static String packageName="com.magicport.mgren.android";
	/**
	 * An endTime other than -1 sets a repeating alarm starting at notificationTime every
	 * intervalTime; -1 sets a single alarm. RTC alarms do not wake a sleeping device.
	 */
	public static void addNotification(Context context,NotifiVO notifiVo) { 
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = getAlarmPendingIntent(context, notifiVo);
		if (notifiVo.getEndTime()!=-1) {
			am.setRepeating(AlarmManager.RTC, notifiVo.getNotificationTime(), notifiVo.getIntervalTime(), pi);
		}else {
			am.set(AlarmManager.RTC, notifiVo.getIntervalTime(), pi);
		}
		
		// Saved so the fired alarm can find the object by id; a second call with the same id
		// replaces the entry.
		storeNotificationVo(context, notifiVo);
    }
	
	/**
	 * The data URI embeds the id, so intents for different ids are distinct despite the shared
	 * request code 100. removeNotification rebuilds an equal intent to cancel the same alarm.
	 */
	private static PendingIntent getAlarmPendingIntent(Context context,NotifiVO notifiVo){
		Intent i = new Intent(context, NotificationReceiver.class);
        i.setAction(PushAction);
        i.setData(Uri.parse("content://calendar/calendar_alerts/"+notifiVo.getId()));
        i.putExtra("id",notifiVo.getId());
        PendingIntent pi = PendingIntent.getBroadcast(context, 100,i,PendingIntent.FLAG_CANCEL_CURRENT );
        return pi;
	}
	
	/**
	 * Returns null when no entry exists for the id or the stored string cannot be deserialized.
	 */
	private static NotifiVO getStoreNofiticationVoById(Context context,String id) {
		SharedPreferences settings = context.getSharedPreferences("notifiVO",Context.MODE_APPEND);
		String serialized = settings.getString(id, "defaultValue");
		return (NotifiVO) (serialized != "defaultValue" ? SerializeObjUtils.unSerializeString(serialized) : null);
	}
	/**
	 * True only when a process named packageName reports IMPORTANCE_FOREGROUND; a null process
	 * list or any exception gives false.
	 */
	private boolean isTopActivity(Context context){
		try {
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    		List<RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
			if (runningProcesses==null)  {
				return false;
			}
			for (RunningAppProcessInfo runningAppProcessInfo : runningProcesses) {
				if (runningAppProcessInfo.importance==RunningAppProcessInfo.IMPORTANCE_FOREGROUND&&runningAppProcessInfo.processName.equals(packageName)) {
						return true;
					}
				}
			
		} catch (Exception e) {
		}
		return false;
	}
	
	public static void removeNotification(Context context,NotifiVO notifiVo){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = getAlarmPendingIntent(context, notifiVo);
		am.cancel(pi);
		SharedPreferences settings = context.getSharedPreferences("notifiVO",Context.MODE_APPEND); SharedPreferences.Editor editor = settings.edit();
		editor.remove(notifiVo.getId());
		editor.commit();
	}
	
	private static void storeNotificationVo(Context context,NotifiVO notifiVo){
		SharedPreferences settings = context.getSharedPreferences("notifiVO",Context.MODE_APPEND); SharedPreferences.Editor editor = settings.edit();
		editor.putString(notifiVo.getId(), SerializeObjUtils.getSerializeString(notifiVo));
		editor.commit();
	}
	
	/**
	 * Returns the text before the first dot, so "bell.mp3" gives "bell" and a name without a dot
	 * comes back whole; null gives "".
	 */
	public String getFileNameWithoutSuffix(String fileName){
		if (fileName==null) {
			return "";
		}
		String[] separate = null;
		Log.d("***filename split",fileName);
		separate = fileName.split("\\.");
		if(separate[0]==null) return "";
		return separate[0];
	}
	
	public void notification(Context context,String id) {
		if (id==null) return;
		NotifiVO vo = getStoreNofiticationVoById(context, id);
		if (vo==null) return;
		if (isTopActivity(context)) {//在线 不发通知
			Log.d("**notification**", "online don't show notification");
			this.removeNotification(context,vo);
			return;
			
		}
		long nowTime = System.currentTimeMillis();
		Log.d("notification", " id:"+vo.getId()+" ****"+"系统时间"+String.valueOf(nowTime));
		Log.d("notification", " id:"+vo.getId()+" ****"+"推送结束时间"+String.valueOf(vo.getEndTime()));
		Log.d("notification", " id:"+vo.getId()+" ****"+"偏移结束时间"+String.valueOf(vo.getEndTime()+vo.getgameServer2LocalTimePoor()));
			
		// The comparison uses getEndTime alone; the offset in the log above is not applied. A
		// one-shot notification (endTime -1) is shown when its alarm fires.
		if ((vo.getEndTime()==-1||nowTime<=vo.getEndTime())&&!vo.getIsSendedNotification()) {
			Log.d("notification","show notification");
			NotificationManager notificationManager =(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(context);
			// Tapping the notification opens Wolo.
			Intent intent = new Intent(context, Wolo.class);
			// An empty URI serves as the no-sound marker checked before setSound.
			Uri soundUri=Uri.parse("");
			if (vo.getSound()!=null) {
				try {
					// The sound name is resolved by reflection on R.raw, so "bell.mp3" reads field
					// R.raw.bell. If the field is missing, the exception is caught and the marker
					// stays, leaving the notification without a custom sound.
					Field soundField = R.raw.class.getField(getFileNameWithoutSuffix(vo.getSound()));
					int soundID = soundField.getInt(R.raw.class);
					soundUri=Uri.parse("android.resource://com.magicport.mgren.android/"+soundID);
					Log.d("soundUri:",soundUri+" soundName:"+getFileNameWithoutSuffix(vo.getSound()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String msg = vo.getMsg();
			localBuilder.setSmallIcon(R.drawable.push)
			.setContentTitle(vo.getTitle())
			.setContentText(msg)
			.setTicker(msg)
			.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0))
			.setDefaults(Notification.DEFAULT_VIBRATE);
			// Set only when a sound was found.
			if (!soundUri.equals(Uri.parse(""))) {
				localBuilder.setSound(soundUri);
			}
			Notification localNotification=localBuilder.build();
			// Uses the fixed id 1, so each new notification replaces the one currently shown.
			notificationManager.notify(1, localNotification);
			
		}
		Log.d("notification", "remove notification timeout");
		// Runs whether or not anything was shown, so entries that are expired, already sent or
		// just shown are all cancelled and deleted.
		this.removeNotification(context, vo);
	}
	
	@Override
    public void onReceive(Context context, Intent intent) 
    {
		// Only PushAction intents are handled; exceptions from notification are caught and logged
		// rather than thrown out of onReceive.
		Log.d("**onReceive ", ""+intent.getAction().equals(PushAction));
		if(intent.getAction().equals(PushAction)){
    		try {
    			String id = intent.getStringExtra("id");
    			notification(context,id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

}
