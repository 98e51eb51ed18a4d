/*
 * Checks Utils' static helpers against cleared preferences: the saved style order, letter and
 * digit mapping, and word framing.
 */
package beltelin.funfancytext;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Before
	public void clearPreferences() {
		MyApplication.getAppPreferences().edit().clear().commit();
	}

	@Test
	public void listSettingParsesSavedOrderElseAllStyles() {
		ArrayList<Integer> all = new ArrayList<Integer>();
		for (int i = 0; i < 29; i++)
			all.add(i);
		// With nothing saved, the list is all 29 style numbers, 0 to 28.
		assertEquals(all, Utils.getListSetting());

		Utils.saveListSetting(new ArrayList<Integer>(Arrays.asList(7, 2, 20)));
		assertEquals(Arrays.asList(7, 2, 20), Utils.getListSetting());

		Utils.saveListSetting(new ArrayList<Integer>());
		assertEquals(all, Utils.getListSetting());

		// An entry that fails to parse as a number makes the whole list fall back to all styles,
		// rather than keeping 4.
		MyApplication.getAppPreferences().edit().putString("output_settings", "4,x").commit();
		assertEquals(all, Utils.getListSetting());
	}

	@Test
	public void convertedTextMapsLettersAndDigitsOneToNine() {
		// Each table entry names its own index, so the output shows where each char went: a to 0,
		// z to 25, 1 to 26 and 9 to 34, while - and 0 are kept.
		String[] withDigits = new String[35];
		for (int i = 0; i < 35; i++)
			withDigits[i] = "<" + i + ">";
		assertEquals("<0><25>-<26><34>0", Utils.getConvertedText("az-190".toCharArray(), withDigits));
		// With only 26 entries, the digits pass through unchanged.
		assertEquals("<1>19", Utils.getConvertedText("b19".toCharArray(), Arrays.copyOf(withDigits, 26)));
		assertEquals("", Utils.getConvertedText(new char[0], withDigits));
	}

	@Test
	public void convertSpecialUpperCasesAndFramesWords() {
		// Words are upper-cased and framed by the separator, with one separator shared between
		// neighbours, and the newline is kept.
		assertEquals("*A*B*\n*C*", Utils.convertSpecial("a b\nc", "*"));
	}
}
