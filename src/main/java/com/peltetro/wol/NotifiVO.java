/*
 * Serializable record of one scheduled local notification: id, title, message, sound, first fire
 * time, interval, end time, a sent flag and gameServer2LocalTimePoor. NotificationReceiver stores
 * it as a string in the "notifiVO" preferences under its id and reads it back when the alarm
 * fires.
 */
package com.peltetro.wol;

import java.io.Serializable;

public class NotifiVO implements Serializable{
	/**
	 * Stored entries are deserialized against this value; if it changes, older strings fail to
	 * load and are then treated as missing.
	 */
	private static final long serialVersionUID = 1L;
	private String          id,title,msg,sound;
	/**
	 * NotificationReceiver treats an endTime of -1 as a one-shot alarm and any other value as a
	 * repeating one.
	 */
	private long notificationTime,intervalTime,endTime;
	public long gameServer2LocalTimePoor;
	public boolean isSendedNotification;
	
	public long getEndTime() {
		return endTime;
	}
	public String getId() {
		return id;
	}
	public long getIntervalTime() {
		return intervalTime;
	}
	public boolean getIsSendedNotification() {
		return isSendedNotification;
	}
	public String getMsg() {
		return msg;
	}
	public long getNotificationTime() {
		return notificationTime;
	}
	public String getSound() {
		return sound;
	}
	public String getTitle() {
		return title;
	}
	public long getgameServer2LocalTimePoor() {
		return gameServer2LocalTimePoor;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntervalTime(long intervalTime) {
		this.intervalTime = intervalTime;
	}
	public void setIsSendedNotification(boolean isSendedNotification) {
		this.isSendedNotification = isSendedNotification;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNotificationTime(long notificationTime) {
		this.notificationTime = notificationTime;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setgameServer2LocalTimePoor(long poor) {
		this.gameServer2LocalTimePoor = poor;
	}
}
