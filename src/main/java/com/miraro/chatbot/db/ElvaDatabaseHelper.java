package com.miraro.chatbot.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraro.chatbot.controller.ElvaServiceController;

/**
 * The one database behind the FAQ and section stores, opened with the controller's context.
 */
class ElvaDatabaseHelper extends SQLiteOpenHelper {

	static final String SECTIONS = "sections";
	static final String FAQS = "faqs";

	private ElvaDatabaseHelper(Context context) {
		// Version 1 with an empty onUpgrade. onCreate runs only for a new file, so schema edits
		// there never reach a database already created at version 1.
		super(context, "elva_faq.db", null, 1);
	}

	/**
	 * Throws while the controller has no context, so the stores cannot be built before it.
	 */
	static SQLiteDatabase open() {
		// Each call builds a new helper and opens the database again, so every data source holds
		// its own handle.
		return new ElvaDatabaseHelper(ElvaServiceController.getInstance().getContext())
				.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + SECTIONS + " (section_id TEXT PRIMARY KEY, title TEXT)");
		// is_help_full defaults to 0, so stored FAQs read back as not helpful until updated.
		db.execSQL("CREATE TABLE " + FAQS + " (faq_id TEXT PRIMARY KEY, publish_id TEXT,"
				+ " section_id TEXT, title TEXT, body TEXT, is_help_full INTEGER NOT NULL DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
