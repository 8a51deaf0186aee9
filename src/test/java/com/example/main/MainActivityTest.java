/*
 * Drives MainActivity's buttons under Robolectric and checks the records logged under the tag
 * below, matched whole as regular expressions. One test clicks two buttons and clears their logs,
 * then clicks ten more. It checks each record's format, and checks that each payment record agrees
 * with its start record. The other test checks that reports made before setup or after exit are
 * dropped, and that a pause and resume logs a heartbeat only after the setup click.
 */
package com.example.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.pushwoosh.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Every record ends with this suffix; match appends it, so each pattern must cover the whole
	 * record up to it.
	 */
	private static final String KEY = " key=YOUR_REYUN_APP_KEY channel=320110";
	/**
	 * Captures a seven-digit id that starts with 1, so from 1000000 to 1999999.
	 */
	private static final String ID = "(1\\d{6})";
	/**
	 * Captures a decimal amount such as 6, 6.0 or 1.0E-4; the last form is how Java prints very
	 * small floats.
	 */
	private static final String AMOUNT = "(\\d+\\.?\\d*(?:E-?\\d+)?)";

	private static List<String> records() {
		// Only DEBUG-level lines count as records; drop notices are picked out separately by
		// dropped, at any level.
		return ShadowLog.getLogsForTag("ReYun").stream().filter(l -> l.type == Log.DEBUG)
				.map(l -> l.msg).collect(Collectors.toList());
	}

	private static List<String> dropped() {
		return ShadowLog.getLogsForTag("ReYun").stream().filter(l -> l.msg.contains("dropped"))
				.map(l -> l.msg).collect(Collectors.toList());
	}

	private static Matcher match(String regex, String record) {
		Matcher m = Pattern.compile(regex + KEY).matcher(record);
		// The record is the failure message, so a mismatch shows the actual text.
		assertTrue(record, m.matches());
		return m;
	}

	@Test
	public void eachButtonReportsOneRecordOnceInitialised() {
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.dimen.place_autocomplete_powered_by_google_height,
				R.dimen.place_autocomplete_powered_by_google_start,
				R.dimen.place_autocomplete_prediction_horizontal_margin,
				R.dimen.place_autocomplete_prediction_secondary_text,
				R.dimen.place_autocomplete_prediction_height,
				R.dimen.place_autocomplete_prediction_primary_text,
				R.dimen.place_autocomplete_separator_start, R.id.button_ryverifType,
				R.id.button_ryverifType1, R.id.button_ryverifType2 };
		screen.findViewById(R.dimen.place_autocomplete_button_padding).performClick();
		screen.findViewById(R.dimen.place_autocomplete_progress_size).performClick();
		// Clearing here leaves only what the ten buttons below log.
		ShadowLog.clear();
		for (int button : buttons) {
			screen.findViewById(button).performClick();
		}

		List<String> records = records();
		// Ten clicks give twelve records, so some buttons log more than one.
		assertEquals(records.toString(), 12, records.size());
		match("ReYunGame login \\[" + ID + ", \\d+, servid, name, F, 18\\]", records.get(0));
		match("ReYunGame register \\[" + ID + ", testType, F, 18, test01, testName\\]", records.get(1));
		Matcher start = match("ReYunGame paymentStart \\[" + ID + ", test, test, " + AMOUNT + ", "
				+ AMOUNT + ", iapName, (\\d+)\\]", records.get(2));
		Matcher paid = match("ReYunGame payment \\[" + ID + ", test, test, " + AMOUNT + ", " + AMOUNT
				+ ", iapName, (\\d+), (\\d+)\\]", records.get(3));
		// The payment must repeat the start's id and first amount. The integer after iapName must
		// equal that amount truncated: for example, 6.99 gives 6.
		assertEquals(start.group(1), paid.group(1));
		assertEquals(start.group(2), paid.group(2));
		assertEquals((int) Float.parseFloat(start.group(2)), Integer.parseInt(start.group(4)));
		// A null second argument is logged as the text null.
		match("ReYunGame event \\[testEvent, null\\]", records.get(4));
		match("ReYunGame quest \\[3001, a, daily\\]", records.get(5));
		match("ReYunGame economy \\[testItem, 10, 200.0\\]", records.get(6));
		match("ReYunTrack login \\[" + ID + "\\]", records.get(7));
		match("ReYunTrack register \\[" + ID + "\\]", records.get(8));
		Matcher trackStart = match("ReYunTrack paymentStart \\[" + ID + ", test, test, " + AMOUNT + "\\]", records.get(9));
		Matcher trackPaid = match("ReYunTrack payment \\[" + ID + ", test, test, " + AMOUNT + "\\]", records.get(10));
		assertEquals(trackStart.group(1), trackPaid.group(1));
		assertEquals(trackStart.group(2), trackPaid.group(2));
		match("ReYunTrack event \\[test\\]", records.get(11));
	}

	@Test
	public void reportsBeforeInitOrAfterExitAreDroppedAndResumeBeatsAfterInit() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity screen = controller.get();
		// After these two clicks, the test expects the reports below and the resume heartbeat to
		// be dropped rather than logged.
		screen.findViewById(R.dimen.place_autocomplete_progress_horizontal_margin).performClick();
		screen.findViewById(R.id.button_ryverifType3).performClick();
		ShadowLog.clear();
		screen.findViewById(R.dimen.place_autocomplete_prediction_secondary_text).performClick();
		screen.findViewById(R.id.button_ryverifType2).performClick();
		controller.pause().resume();
		assertEquals(List.of(), records());
		// Two clicks and one pause and resume cycle give three drop notices and no DEBUG records.
		assertEquals(3, dropped().size());

		// After this click, the next resume logs exactly one heartbeat with an empty argument
		// list.
		screen.findViewById(R.dimen.place_autocomplete_button_padding).performClick();
		controller.pause().resume();
		assertEquals(List.of("ReYunGame heartbeat []" + KEY), records());
	}
}
