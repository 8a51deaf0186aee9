/*
 * Builds the system notification shown for an incoming push message. Header, message and ticker
 * pass through getContentFromHtml into a NotificationCompat builder, along with the icons from the
 * push data. One tap action is added for each entry of a JSON list carried in the "my_actions"
 * extra. A big-picture or big-text style is then chosen, and sound, vibration and cancel settings
 * are applied to the built Notification. The receive and handle callbacks only log.
 */
package com.peltetro.wol;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.pushwoosh.notification.DefaultNotificationFactory;
import com.pushwoosh.notification.PushData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomContentNotificationFactory extends DefaultNotificationFactory {

	/**
	 * Expects "my_actions" to be a JSON array of objects with "title" and "url". For example, a
	 * two-entry array yields two buttons, each opening its url through ACTION_VIEW. A malformed
	 * entry throws JSONException, which stops the loop at that entry; actions added before it stay
	 * on the builder.
	 */
	private void addRemoteActions(NotificationCompat.Builder builder, PushData data) {
		String my_actions_extra = data.getExtras().getString("my_actions");
		if (my_actions_extra != null) {
			Log.d("addRemoteActions", my_actions_extra);
			try {
				JSONArray actions_json = new JSONArray(my_actions_extra);

				for (int i = 0; i < actions_json.length(); i++) {
					JSONObject action_json = actions_json.getJSONObject(i);
					String title = action_json.getString("title");
					String url = action_json.getString("url");
					Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// Every action uses request code 0. Intents with different URLs still get
					// separate PendingIntents, because filterEquals compares the data URI.
					NotificationCompat.Action action = new NotificationCompat.Action(0, title, PendingIntent.getActivity(getContext(), 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT));
					builder.addAction(action);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Notification onGenerateNotification(PushData data) {
		Log.d("onGenerateNotification", data.toString());
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());

		builder.setContentTitle(getContentFromHtml(data.getHeader()));
		builder.setContentText(getContentFromHtml(data.getMessage()));
		builder.setSmallIcon(data.getSmallIcon());

		builder.setTicker(getContentFromHtml(data.getTicker()));
		builder.setWhen(System.currentTimeMillis());

		addRemoteActions(builder, data);

		// With a picture, the message moves into the summary text; otherwise the whole message
		// goes into BigTextStyle so it can expand.
		if (data.getBigPicture() != null) {
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(data.getBigPicture()).setSummaryText(getContentFromHtml(data.getMessage())));
		} else {
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getContentFromHtml(data.getMessage())));
		}

		if (data.getIconBackgroundColor() != null) {
		}

		if (data.getLargeIcon() != null) {
			builder.setLargeIcon(data.getLargeIcon());
		}

		// Sound, vibration and cancel are applied to the built Notification object, so they must
		// come after build().
		Notification notif = builder.build();
		
		addSound(notif, data.getSound());
		addVibration(notif, data.getVibration());
		addCancel(notif);

		return notif;
	}

	@Override
	public void onPushHandle(Activity activity) {
		Log.d("pushwoosh ", "onPushHandle");
	}

	@Override
	public void onPushReceived(PushData data) {
		Log.d("pushwoosh ", "onPushReceived");
	}
}
