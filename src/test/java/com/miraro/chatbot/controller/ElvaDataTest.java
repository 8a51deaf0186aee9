/*
 * Checks ElvaData reads and writes against the FAQ store through ElvaServiceController. Each test
 * starts with no context and no saved data. It builds Wolo to give the controller its application
 * context, then stores two sections with three FAQs and reads them back. The second test also
 * covers ElvaData objects made before the context existed, and a second save replacing the first.
 */
package com.miraro.chatbot.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miraro.chatbot.db.model.Faq;
import com.peltetro.wol.Wolo;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElvaDataTest {

	/**
	 * Lenient JSON: org.json accepts unquoted keys and single-quoted strings.
	 */
	private static final String TWO_SECTIONS = "[{sectionId:'s1',title:'Account',faqs:["
			+ "{faqId:'f1',publishId:'p1',title:'Lost password',body:'Use the reset link.'},"
			+ "{faqId:'f2',publishId:'p2',title:'Bind email',body:'Open settings.'}]},"
			+ "{sectionId:'s2',title:'Payment',faqs:[{faqId:'f3',publishId:'p3',title:'Refund',body:'Ask support.'}]}]";

	private final ElvaServiceController controller = ElvaServiceController.getInstance();

	@Before
	public void noContextNoData() {
		// The controller is a process-wide singleton, so these lines reset what an earlier test
		// left behind.
		controller.hasSaveFaq = false;
		controller.setContext(null);
	}

	private static List<String> titles(List<Faq> faqs) {
		return faqs.stream().map(Faq::getTitle).collect(Collectors.toList());
	}

	@Test
	public void storedKnowledgeBaseIsReadBack() throws Exception {
		// Wolo's onCreate gives the controller its application context.
		Robolectric.buildActivity(Wolo.class).setup();
		ElvaData data = new ElvaData();
		// Before any save, reads return null, not empty lists.
		assertNull(data.getAllSection());
		assertNull(data.getFaq("f1"));

		controller.saveFaqData(new JSONArray(TWO_SECTIONS));
		assertEquals(2, data.getAllSection().size());
		assertEquals("Payment", data.getSection("s2").getTitle());
		// FAQs come back in JSON order, because queries sort by rowid.
		assertEquals(List.of("Lost password", "Bind email"), titles(data.getFaqListBySectionId("s1")));
		assertEquals("Use the reset link.", data.getFaq("f1").getBody());
		assertEquals("f3", data.getFaqByPublishId("p3").getFaqId());
		assertNull(data.getFaq("missing"));

		assertFalse(data.getFaq("f2").isHelpFull());
		// Feedback changes the stored row, and a fresh getFaq sees the change.
		data.setIsHelpFull("f2", true);
		assertTrue(data.getFaq("f2").isHelpFull());
	}

	@Test
	public void elvaDataMadeBeforeContextReadsAndWritesOnceGivenAndNewDataReplacesOld() throws Exception {
		// Both objects exist before the context is set; the test relies on ElvaData needing the
		// context only once a method is called.
		ElvaData early = new ElvaData();
		ElvaData earlyWriter = new ElvaData();
		Robolectric.buildActivity(Wolo.class).setup();
		controller.saveFaqData(new JSONArray(TWO_SECTIONS));
		assertEquals(2, early.getAllSection().size());

		earlyWriter.saveAllData(new JSONArray("[{sectionId:'s9',title:'Events',faqs:[{faqId:'f9',publishId:'p9',title:'Rewards',body:'Daily.'}]}]"));
		// The second save leaves only its own section, and f1 from the first save is gone.
		assertEquals("Events", early.getAllSection().get(0).getTitle());
		assertEquals(1, early.getAllSection().size());
		assertNull(early.getFaq("f1"));
		assertEquals(List.of("Rewards"), titles(early.getFaqListBySectionId("s9")));
	}
}
