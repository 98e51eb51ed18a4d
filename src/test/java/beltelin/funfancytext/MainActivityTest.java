/*
 * Drives MainActivity through its views under Robolectric. Each test builds a fresh activity, acts
 * on the input, row buttons or menu, and reads results back through row and text, which
 * SettingActivityTest and Start also use. Preferences are cleared before every test so a saved
 * style order or open counter left by one test cannot change another's rows or ad timing.
 */
package beltelin.funfancytext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void clearPreferences() {
		MyApplication.getAppPreferences().edit().clear().commit();
	}

	/**
	 * Asks the adapter for row i with no view to reuse, so a row can be read at any index, such as
	 * 28, whether or not it is on screen, and it reflects the adapter's data at the moment of the
	 * call.
	 */
	static View row(MainActivity activity, int i) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Casting to TextView also covers the rows' text_out box, which is an EditText and so a
	 * TextView subclass.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsHintRowsAdAndTitle() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals("Click copy button to copy text into clipboard", text(row(activity, 0), R.id.text_out));
		assertEquals("Click share button to use text in other apps", text(row(activity, 1), R.id.text_out));
		// Titles count from 1 and end in a space, so index 1 reads Style 2.
		assertEquals("Style 2 ", text(row(activity, 1), R.id.title));
		assertTrue(activity.findViewById(R.id.adView).isShown());
		assertEquals("Fun Fancy Text", activity.getSupportActionBar().getTitle());
	}

	@Test
	public void typingFillsOneRowPerStyle() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		((EditText) activity.findViewById(R.id.input)).setText("Ab 10");
		// Expected outputs of the first seven rows for "Ab 10", in row order. In row 5 the 1 is
		// mapped while the 0 stays plain, since getConvertedText maps only the digits 1 to 9.
		String[] expected = { "ɐq ⇂0", "01 bA", "0⇂ qɐ", "-:¦:-AB-:¦:-10-:¦:-", "•:*¨¨*:•.AB•:*¨¨*:•.10•:*¨¨*:•.",
				"𝐚𝐛 𝟏0", "𝑎𝑏 10" };
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], text(row(activity, i), R.id.text_out));
		// Index 28 is the last of the 29 styles shown when nothing is saved.
		assertEquals("𝔸𝔹 𝟙0", text(row(activity, 28), R.id.text_out));
		assertEquals("Style 29 ", text(row(activity, 28), R.id.title));
	}

	@Test
	public void clearEmptiesInput() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		EditText input = (EditText) activity.findViewById(R.id.input);
		input.setText("abc");
		activity.findViewById(R.id.clear).performClick();
		assertEquals("", input.getText().toString());
	}

	@Test
	public void copyPutsRowBoxTextOnClipboard() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View row = row(activity, 3);
		((EditText) row.findViewById(R.id.text_out)).setText("edited");
		row.findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("edited", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Text is copied"));
	}

	@Test
	public void shareSendsTextThroughChooser() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		((EditText) activity.findViewById(R.id.input)).setText("hi");
		// Row 1 reverses its input, so "hi" is shared as "ih".
		row(activity, 1).findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("ih", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsMenuItemStartsSettingActivity() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyFifthStartShowsInterstitial() {
		// Seeding the counter at 3 means this launch raises it to 4 with no ad. The next launch is
		// the fifth start, so it shows the ad once and resets the counter to 0.
		Utils.saveTimeOpenApp(3);
		Robolectric.setupActivity(MainActivity.class);
		// Idling is needed because InterstitialAd.loadAd only completes on a later turn of the
		// main looper. Its show method logs under the InterstitialAd tag, which is what these
		// asserts count.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertEquals(4, Utils.getOpenTimes());

		Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertEquals(0, Utils.getOpenTimes());
	}
}
