/*
 * Immutable value for one stored FAQ row, built by FaqsDataSource from its six columns.
 */
package com.miraro.chatbot.db.model;

public class Faq {

	private final String faqId;
	private final String publishId;
	private final String sectionId;
	private final String title;
	private final String body;
	/**
	 * Mirrors is_help_full as read at query time, so updateIsHelpFull does not change a Faq
	 * already built; query again to see the new value.
	 */
	private final boolean isHelpFull;

	public Faq(String faqId, String publishId, String sectionId, String title, String body,
			boolean isHelpFull) {
		this.faqId = faqId;
		this.publishId = publishId;
		this.sectionId = sectionId;
		this.title = title;
		this.body = body;
		this.isHelpFull = isHelpFull;
	}

	public String getFaqId() {
		return faqId;
	}

	public String getPublishId() {
		return publishId;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public boolean isHelpFull() {
		return isHelpFull;
	}
}
