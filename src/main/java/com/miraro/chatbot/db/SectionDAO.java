package com.miraro.chatbot.db;

import com.miraro.chatbot.db.model.Section;

import java.util.List;

import org.json.JSONArray;

public interface SectionDAO {

	List<Section> getAllSections();

	Section getSection(String sectionId);

	/**
	 * SectionsDataSource empties the faqs table here as well.
	 */
	void clearSectionsData();

	/**
	 * Stores each section of the knowledge-base array with its FAQs.
	 */
	void storeSections(JSONArray knowledgeBaseArray);
}
