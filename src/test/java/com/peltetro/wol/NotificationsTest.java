/*
 * Checks local notifications scheduled through NotificationReceiver, the serializer they are
 * stored with, and push messages rendered by the notification factory Wolo registers. Each
 * NotifiVO is stored in the notifiVO preferences under its id and given an alarm. When the alarm
 * fires, the receiver posts the notification only if its end time allows, and drops the stored
 * entry either way; a posted repeating one also loses its alarm. Alarms are fired by sending their
 * PendingIntent and then idling the main looper so the broadcast is delivered.
 */
package com.peltetro.wol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.allatec.cgamex.R;
import com.pushwoosh.internal.PushManagerImpl;
import com.pushwoosh.notification.AbsNotificationFactory;
import com.pushwoosh.notification.PushData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	private final NotificationManager notifications = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Title, text, sound, the 5000 ms notification time and the 60000 ms interval are fixed; only
	 * the id and end time vary.
	 */
	private static NotifiVO vo(String id, long endTime) {
		NotifiVO vo = new NotifiVO();
		vo.setId(id);
		vo.setTitle("Energy full");
		vo.setMsg("Come back to battle");
		vo.setSound("notify.mp3");
		vo.setNotificationTime(5000L);
		vo.setIntervalTime(60000L);
		vo.setEndTime(endTime);
		return vo;
	}

	private List<ScheduledAlarm> scheduled() {
		return shadowOf(alarms).getScheduledAlarms();
	}

	/**
	 * True while the receiver still keeps this id's serialized NotifiVO.
	 */
	private boolean stored(String id) {
		return app.getSharedPreferences("notifiVO", Context.MODE_PRIVATE).contains(id);
	}

	private void fire(ScheduledAlarm alarm) throws Exception {
		// Sending only queues the broadcast; idling the main looper delivers it to the receiver.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addNotificationStoresItAndSetsItsAlarm() throws Exception {
		// An end time of Long.MAX_VALUE gives a repeating RTC alarm at the notification time,
		// 5000, every 60000 ms.
		NotificationReceiver.addNotification(app, vo("daily", Long.MAX_VALUE));
		ScheduledAlarm repeating = scheduled().get(0);
		assertEquals(AlarmManager.RTC, repeating.type);
		assertEquals(5000L, repeating.triggerAtTime);
		assertEquals(60000L, repeating.interval);
		assertTrue(stored("daily"));

		// An end time of -1 gives a one-shot alarm with interval 0, set at the interval value,
		// 60000, rather than at the notification time.
		NotificationReceiver.addNotification(app, vo("once", -1));
		ScheduledAlarm oneShot = scheduled().get(1);
		assertEquals(60000L, oneShot.triggerAtTime);
		assertEquals(0L, oneShot.interval);
		// The -1 end time is not treated as expired, so firing still posts the notification.
		fire(oneShot);
		assertEquals("Energy full", shadowOf(notifications).getAllNotifications().get(0).extras
				.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void alarmPostsStoredNotificationOnceAndExpiredOnesAreDropped() throws Exception {
		NotificationReceiver.addNotification(app, vo("daily", Long.MAX_VALUE));
		fire(scheduled().get(0));

		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(1, posted.size());
		Notification shown = posted.get(0);
		assertEquals("Energy full", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back to battle", shown.extras.getString(Notification.EXTRA_TEXT));
		// The sound name notify.mp3 resolves to the raw resource notify.
		assertEquals(Uri.parse("android.resource://com.magicport.mgren.android/" + R.raw.notify), shown.sound);
		// Tapping the notification opens Wolo.
		assertEquals(Wolo.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		// After posting, the alarm is cancelled and the stored entry is removed.
		assertTrue(scheduled().isEmpty());
		assertTrue(!stored("daily"));

		// Clears the first notification, so the next check sees only what the late one posts.
		notifications.cancelAll();
		// An end time one second in the past: firing posts nothing but still removes the entry.
		NotificationReceiver.addNotification(app, vo("late", System.currentTimeMillis() - 1000));
		fire(scheduled().get(0));
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		assertTrue(!stored("late"));
	}

	@Test
	public void otherActionsAndUnknownIdsDoNothing() {
		NotificationReceiver.addNotification(app, vo("daily", Long.MAX_VALUE));
		NotificationReceiver receiver = new NotificationReceiver();
		// Only PushAction intents with a stored id act; a different action or an unknown id leaves
		// the notification, entry and alarm untouched.
		receiver.onReceive(app, new Intent("other").putExtra("id", "daily"));
		receiver.onReceive(app, new Intent(NotificationReceiver.PushAction).putExtra("id", "missing"));
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		assertTrue(stored("daily"));
		assertEquals(1, scheduled().size());
	}

	@Test
	public void serializeObjUtilsRoundTripsNotifiVO() {
		NotifiVO back = (NotifiVO) SerializeObjUtils.unSerializeString(
				SerializeObjUtils.getSerializeString(vo("daily", 42L)));
		assertEquals("daily", back.getId());
		assertEquals("Come back to battle", back.getMsg());
		assertEquals(42L, back.getEndTime());
		// Input that cannot be deserialized yields null rather than an exception.
		assertNull(SerializeObjUtils.unSerializeString("not a serialized object"));
	}

	private Notification push(String actions) {
		Bundle bundle = new Bundle();
		bundle.putString("pw_msg", "1");
		// The title carries HTML; the posted text drops the tags, and the header becomes the
		// notification title.
		bundle.putString("title", "<b>Double</b> gems today");
		bundle.putString("header", "Sale");
		bundle.putString("my_actions", actions);
		// Reads whichever factory was last installed, which the test expects to be Wolo's custom
		// one.
		AbsNotificationFactory factory = PushManagerImpl.getNotificationFactory();
		assertTrue(factory instanceof CustomContentNotificationFactory);
		// Cancelling first lets each call assert exactly one posted notification.
		notifications.cancelAll();
		factory.notify(app, bundle, new PushData(app, bundle));
		// Runs anything the factory posted to the main thread before the notifications are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(1, posted.size());
		return posted.get(0);
	}

	@Test
	public void pushThroughFactoryRegisteredByWolo() {
		// Building Wolo runs its onCreate, which installs CustomContentNotificationFactory.
		Robolectric.buildActivity(Wolo.class).setup();
		Notification shown = push("[{\"title\":\"Shop\",\"url\":\"https://example.com/shop\"},"
				+ "{\"title\":\"News\",\"url\":\"https://example.com/news\"}]");
		assertEquals("Sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Double gems today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Double gems today", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// Each my_actions entry becomes an action, and its url is opened with ACTION_VIEW.
		assertEquals(2, shown.actions.length);
		assertEquals("Shop", shown.actions[0].title);
		assertEquals(Intent.ACTION_VIEW, shadowOf(shown.actions[1].actionIntent).getSavedIntent().getAction());

		// A my_actions value that is not JSON still posts the notification, but with no actions.
		assertNull(push("not json").actions);
	}
}
