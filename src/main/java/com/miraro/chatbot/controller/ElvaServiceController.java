package com.miraro.chatbot.controller;

import android.content.Context;

import org.json.JSONArray;

/**
 * Holds the context the FAQ stores open their database with, and whether FAQ data has been saved.
 */
public class ElvaServiceController {

	private static ElvaServiceController instance;

	/**
	 * Read by ElvaData before every read; set once a knowledge base has been stored.
	 */
	public boolean hasSaveFaq = false;
	private Context context;

	/**
	 * Synchronized so that concurrent first calls share one instance, and with it one context and
	 * one hasSaveFaq flag.
	 */
	public static synchronized ElvaServiceController getInstance() {
		if (instance == null) {
			instance = new ElvaServiceController();
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Stores a knowledge base (an array of sections with their FAQs), then reports FAQ data saved.
	 */
	public void saveFaqData(JSONArray knowledgeBaseArray) {
		new ElvaData().saveAllData(knowledgeBaseArray);
		// This is set only after saveAllData returns, so a throw from it leaves the flag
		// unchanged.
		hasSaveFaq = true;
	}
}
