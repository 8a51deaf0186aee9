/*
 * Reads sections from the shared database opened at construction, and writes whole knowledge bases
 * into both the sections and faqs tables. storeSections inserts every section and FAQ of one call
 * inside a single transaction, so any failure leaves none of that call's rows. clearSectionsData
 * empties both tables. Reads map rows to Section objects in insertion order.
 */
package com.miraro.chatbot.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.miraro.chatbot.db.model.Section;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionsDataSource implements SectionDAO {

	private final SQLiteDatabase db;

	public SectionsDataSource() {
		db = ElvaDatabaseHelper.open();
	}

	@Override
	public List<Section> getAllSections() {
		// A null selection and null args select every row.
		return query(null, null);
	}

	@Override
	public Section getSection(String sectionId) {
		List<Section> sections = query("section_id = ?", new String[] { sectionId });
		return sections.isEmpty() ? null : sections.get(0);
	}

	/**
	 * Removes the sections and, with them, their FAQs.
	 */
	@Override
	public void clearSectionsData() {
		// FAQs are deleted as well, since the schema has no foreign key to cascade from sections.
		db.delete(ElvaDatabaseHelper.FAQS, null, null);
		db.delete(ElvaDatabaseHelper.SECTIONS, null, null);
	}

	/**
	 * Each section is {sectionId, title, faqs: [{faqId, publishId, title, body}]}. A malformed
	 * array stores nothing.
	 */
	@Override
	public void storeSections(JSONArray knowledgeBaseArray) {
		db.beginTransaction();
		try {
			for (int i = 0; i < knowledgeBaseArray.length(); i++) {
				// getJSONObject and getString throw JSONException on a non-object entry or a
				// missing sectionId, which skips setTransactionSuccessful.
				JSONObject section = knowledgeBaseArray.getJSONObject(i);
				String sectionId = section.getString("sectionId");
				ContentValues sectionValues = new ContentValues();
				sectionValues.put("section_id", sectionId);
				sectionValues.put("title", section.optString("title"));
				// A duplicate section_id raises SQLException, which is not caught here;
				// endTransaction still rolls back, and the exception reaches the caller.
				db.insertOrThrow(ElvaDatabaseHelper.SECTIONS, null, sectionValues);

				JSONArray faqs = section.optJSONArray("faqs");
				// A section without a faqs array stores no FAQs, because the null check sits in
				// the loop condition.
				for (int j = 0; faqs != null && j < faqs.length(); j++) {
					JSONObject faq = faqs.getJSONObject(j);
					ContentValues faqValues = new ContentValues();
					// Only faqId is required; each other field falls back to an empty string
					// through optString.
					faqValues.put("faq_id", faq.getString("faqId"));
					faqValues.put("publish_id", faq.optString("publishId"));
					// Each FAQ takes its parent's sectionId.
					faqValues.put("section_id", sectionId);
					faqValues.put("title", faq.optString("title"));
					faqValues.put("body", faq.optString("body"));
					db.insertOrThrow(ElvaDatabaseHelper.FAQS, null, faqValues);
				}
			}
			// Reached only when every entry has parsed and been inserted; without it,
			// endTransaction discards every row written in this call.
			db.setTransactionSuccessful();
		} catch (JSONException e) {
			// The error is only logged, so the call returns normally with nothing stored.
			Log.e("SectionsDataSource", "storeSections: malformed knowledge base", e);
		} finally {
			db.endTransaction();
		}
	}

	private List<Section> query(String selection, String[] args) {
		List<Section> sections = new ArrayList<Section>();
		Cursor cursor = db.query(ElvaDatabaseHelper.SECTIONS, new String[] { "section_id", "title" },
				selection, args, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				sections.add(new Section(cursor.getString(0), cursor.getString(1)));
			}
		} finally {
			cursor.close();
		}
		return sections;
	}
}
