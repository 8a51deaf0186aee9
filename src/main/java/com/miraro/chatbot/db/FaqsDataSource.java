/*
 * Answers FAQ lookups and feedback updates against the faqs table of the shared database, which is
 * opened once when the source is built. Every lookup goes through query, which maps each row to a
 * Faq in insertion order.
 */
package com.miraro.chatbot.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miraro.chatbot.db.model.Faq;

import java.util.ArrayList;
import java.util.List;

public class FaqsDataSource implements FaqDAO {

	private final SQLiteDatabase db;

	public FaqsDataSource() {
		db = ElvaDatabaseHelper.open();
	}

	@Override
	public Faq getFaq(String faqId) {
		List<Faq> faqs = query("faq_id = ?", faqId);
		// faq_id is the primary key, so at most one row matches; no match gives null.
		return faqs.isEmpty() ? null : faqs.get(0);
	}

	@Override
	public Faq getFaqByPublishId(String publishId) {
		List<Faq> faqs = query("publish_id = ?", publishId);
		// publish_id is not unique, so the earliest inserted match wins; no match gives null.
		return faqs.isEmpty() ? null : faqs.get(0);
	}

	@Override
	public List<Faq> getFaqsForSection(String sectionId) {
		return query("section_id = ?", sectionId);
	}

	@Override
	public void updateIsHelpFull(boolean accurate, String faqId) {
		ContentValues values = new ContentValues();
		// The INTEGER column holds 1 or 0; query reads any nonzero value as true.
		values.put("is_help_full", accurate ? 1 : 0);
		db.update(ElvaDatabaseHelper.FAQS, values, "faq_id = ?", new String[] { faqId });
	}

	private List<Faq> query(String selection, String arg) {
		List<Faq> faqs = new ArrayList<Faq>();
		Cursor cursor = db.query(ElvaDatabaseHelper.FAQS, new String[] { "faq_id", "publish_id",
				"section_id", "title", "body", "is_help_full" }, selection, new String[] { arg },
				null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				faqs.add(new Faq(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getInt(5) != 0));
			}
		} finally {
			cursor.close();
		}
		return faqs;
	}
}
