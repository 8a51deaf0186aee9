/*
 * Read and feedback operations on stored FAQs, looked up by id, publish id or section.
 */
package com.miraro.chatbot.db;

import com.miraro.chatbot.db.model.Faq;

import java.util.List;

public interface FaqDAO {

	Faq getFaq(String faqId);

	Faq getFaqByPublishId(String publishId);

	List<Faq> getFaqsForSection(String sectionId);

	void updateIsHelpFull(boolean accurate, String faqId);
}
