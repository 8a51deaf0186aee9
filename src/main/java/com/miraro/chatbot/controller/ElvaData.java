/*
 * Puts a FAQ store and a section store behind one object. The constructor tries to build both
 * stores. Each read must first pass before() and returns null when that fails. The two writes
 * rebuild the stores if the first attempt failed and then call them directly.
 */
package com.miraro.chatbot.controller;

import com.miraro.chatbot.db.FaqDAO;
import com.miraro.chatbot.db.FaqsDataSource;
import com.miraro.chatbot.db.SectionDAO;
import com.miraro.chatbot.db.SectionsDataSource;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.db.model.Section;

import java.util.List;

import org.json.JSONArray;

public class ElvaData {
	
	private FaqDAO faqDAO;
	private SectionDAO sectionDAO;
	/**
	 * Result of the last init() attempt; it stays false after a failure, so later calls can try
	 * again.
	 */
	private boolean init;

	public ElvaData() {
		init = init();
	}
	
	/**
	 * Any exception while constructing either store is printed and turned into false; the first
	 * store may already be set when the second fails.
	 */
	private boolean init() {
		try {
			faqDAO = new FaqsDataSource();
			sectionDAO = new SectionsDataSource();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public List<Section> getAllSection(){
		if (before()) {
			return sectionDAO.getAllSections();
		} else {
			return null;
		}
	}
	
	public Faq getFaq(String faqId){
		if (before()) {
			return faqDAO.getFaq(faqId);
		} else {
			return null;
		}
	}
	
	public Faq getFaqByPublishId(String publishId){
		if (before()) {
			return faqDAO.getFaqByPublishId(publishId);
		} else {
			return null;
		}
	}
	
	public List<Faq> getFaqListBySectionId(String sectionId) {
		if (before()) {
			return faqDAO.getFaqsForSection(sectionId);
		} else {
			return null;
		}
	
	}

	public Section getSection(String sectionId) {
		if (before()) {
			return sectionDAO.getSection(sectionId);
		} else {
			return null;
		}
	}
	
	public void saveAllData(JSONArray knowledgeBaseArray) {
		if (!init) {
			init = init();
		}
		// Clearing first makes the stored sections a full replacement for the given array rather
		// than an addition to earlier data.
		sectionDAO.clearSectionsData(); 
		
		sectionDAO.storeSections(knowledgeBaseArray);
		
	}

	public void setIsHelpFull(String faqId, boolean accurate) {
		if (!init) {
			init = init();
		}
		faqDAO.updateIsHelpFull(accurate, faqId);
	}

	/**
	 * Gate for every read: false while hasSaveFaq is unset. The write methods skip this gate and only
	 * retry building the stores.
	 */
	private boolean before() {
		if (!ElvaServiceController.getInstance().hasSaveFaq) {
			return false;
		} else {
			// Construction may have failed earlier, so the stores are built again here once the
			// flag allows reads.
			if (!init) {
				init = init();
			}
			if (init) {
				return true;
			} else {
				return false;
			}
		}
		
	}
	 
	
}
