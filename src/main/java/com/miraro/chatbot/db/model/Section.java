/*
 * Immutable value for one row of the sections table: its id and title.
 */
package com.miraro.chatbot.db.model;

public class Section {

	private final String sectionId;
	private final String title;

	public Section(String sectionId, String title) {
		this.sectionId = sectionId;
		this.title = title;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getTitle() {
		return title;
	}
}
