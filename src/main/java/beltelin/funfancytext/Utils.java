/*
 * Static helpers for the launch counter and the saved style order, both kept in MyApplication's
 * preferences, plus the text transforms applied per style position. The order is stored as a
 * comma-joined string, and reading it back falls back to all 29 positions in order. The transforms
 * build new strings and leave their inputs unchanged.
 */
package beltelin.funfancytext;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Utils {
	private static final int FIRST_POS_LOWERCASE = 97; // 97 is 'a'
	private static final int FIRST_POS_NUM = 48; // 48 is '0'
	public static final String TEST_DEVICE_ID = "5F1304A97FDC89C0EA389F79C50FA396";

	@SuppressLint("NewApi")
	public static void commitOrApplyPreferences(final SharedPreferences.Editor preferencesEditor) {
	    // apply writes in the background from API 9 onward; earlier versions only have the
	    // blocking commit.
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
	        preferencesEditor.apply();
	    else
	        preferencesEditor.commit();
	}
	@SuppressLint("CommitPrefEdits")
	public static void saveTimeOpenApp(int number){
		// Preferences stay null until MyApplication.onCreate has set the context, so these helpers
		// must run after application start.
		SharedPreferences preferences = MyApplication.getAppPreferences();
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		preferencesEditor.putInt("app_open_times", number);
		commitOrApplyPreferences(preferencesEditor);
	}

	public static int getOpenTimes(){
		SharedPreferences preferences = MyApplication.getAppPreferences();
		return preferences.getInt("app_open_times", 0);
	}
	
	
	@SuppressLint("CommitPrefEdits")
	public static void saveListSetting(ArrayList<Integer> list) {
		SharedPreferences preferences =MyApplication.getAppPreferences();
		SharedPreferences.Editor preferencesEditor = preferences.edit();

		StringBuilder strBuilder = new StringBuilder();
		// Joins the values with commas and no trailing comma, so [3, 0, 7] becomes "3,0,7"; an
		// empty list stores an empty string, which getListSetting reads back as every position.
		if (list.size() != 0) {
			int i = 0;
			for (; i < list.size() - 1; i++) {
				strBuilder.append(list.get(i));
				strBuilder.append(",");
			}
			strBuilder.append(list.get(list.size() - 1));
			preferencesEditor.putString("output_settings", strBuilder.toString());
			commitOrApplyPreferences(preferencesEditor);
		} else {
			preferencesEditor.putString("output_settings", strBuilder.toString());
			commitOrApplyPreferences(preferencesEditor);
		}

	}
	@SuppressLint("CommitPrefEdits")
	public static ArrayList<Integer> getListSetting() {
		SharedPreferences preferences = MyApplication.getAppPreferences();
		ArrayList<Integer> result = new ArrayList<Integer>();
		String saved = preferences.getString("output_settings", "");
		// For a missing value, initList fills 0 to 28; splitting "" then yields one empty piece
		// whose parse fails, and the catch refills 0 to 28.
		if (TextUtils.isEmpty(saved)) {
			initList(result);
			preferences.edit().remove("output_settings");
		}
		String[] pieces = saved.split(",");
		ArrayList<String> pieceList = new ArrayList<String>(Arrays.asList(pieces));

		for (String s : pieceList) {
			try {
				result.add(Integer.valueOf(s));
			} catch (NumberFormatException e) {
				// An unparsable piece replaces the numbers parsed so far with the default list,
				// and later pieces are still appended, so "3,x,7" yields 0 to 28 followed by 7.
				initList(result);
				preferences.edit().remove("output_settings");
			}
		}
		return result;
	}

	/*
	 * Tao default list gom tat ca item 
	 */
	private static void initList(ArrayList<Integer> result) {
		result.clear();
		for (int j = 0; j < 29; j++) {
			result.add(j);
		}
	}

	public static void openApp() {
		int times = getOpenTimes();
		saveTimeOpenApp(times + 1);
	}

	public static String getConvertedText(char[] chars, String[] alphabet) {
		String result;
		if (chars.length == 0)
			result = "";
		else {
			StringBuffer buffer = new StringBuffer();
			int i = 0;
			do {
				char character = chars[i];
				// A lowercase letter indexes the alphabet directly, so 'c' gives alphabet[2].
				// Digits 1 to 9 use entries after the letters only when the alphabet has more than
				// 26 entries, so '3' gives alphabet[28]. '0' and all other characters are copied
				// unchanged.
				if ((character - 'a' >= 0) && (character - 'a' <= 25)) {
					buffer.append(alphabet[(character - FIRST_POS_LOWERCASE)]);
				} else if ((character - FIRST_POS_NUM <= 0) || (character - FIRST_POS_NUM > 9)
						|| (alphabet.length <= 26)) {
					buffer.append(character);
				} else {
					buffer.append(alphabet[(25 + (character - FIRST_POS_NUM))]);
				}

				i++;
			} while (i < chars.length);
			result = buffer.toString();
		}
		return result;
	}

	public static String flipVertical(char[] chars) {
		StringBuffer buffer = new StringBuffer();
		String result;
		if (chars.length == 0)
			result = "";
		else {
			int i = 0;
			Upsidedown upsidedown = new Upsidedown();
			do {
				// Characters without a map entry, including uppercase letters, pass through
				// unchanged; the order is kept, and reversal is left to flipHorizontal.
				Character character = chars[i];
				if (upsidedown.getfont().get(character) != null)
					buffer.append(upsidedown.getfont().get(character));
				else
					buffer.append(character);

			} while (++i < chars.length);
			result = buffer.toString();
		}
		return result;
	}

	public static String flipHorizontal(String text) {
		char[] chars = text.toCharArray();
		StringBuffer buffer = new StringBuffer();
		String result;
		if (chars.length == 0)
			result = "";
		else {
			// Reverses by char, so "ab" becomes "ba".
			int i = chars.length - 1;
			do {
				buffer.append(chars[i]);
			} while (--i >= 0);
			result = buffer.toString();
		}
		return result;
	}

	@SuppressLint("DefaultLocale")
	public static String convertSpecial(String text, String decoration) {
		// "hi you" with "-:¦:-" gives "-:¦:-HI-:¦:-YOU-:¦:-"; each newline gets the decoration on
		// both sides, so every line starts and ends with it.
		char[] chars = text.toUpperCase().toCharArray();
		StringBuffer result = new StringBuffer();
		result.append(decoration);

		for (char c : chars) {
			if ((c == ' ') || (c == '\n')) {
				if (c == '\n') {
					result.append(decoration);
					result.append(c);
					result.append(decoration);
				} else {
					result.append(decoration);
				}
			} else {
				result.append(c);
			}
		}
		result.append(decoration);

		return result.toString();
	}

	public static String flipBoth(char[] chars) {
		// Maps each character first and then reverses the mapped string, so the text reads as
		// turned half a turn.
		return flipHorizontal(flipVertical(chars));
	}
}
