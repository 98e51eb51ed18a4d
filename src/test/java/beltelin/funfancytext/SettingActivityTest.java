/*
 * Tests the style picker. Before each test, styles 3 and 0 are saved and SettingActivity is
 * opened. Tests then toggle rows with tap, press buttons by label, and read the first four rows'
 * style numbers with positions. touch and frame send raw touch events and step the main looper and
 * clock, so a drag by the handle can run through to its drop.
 */
package beltelin.funfancytext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import beltelin.funfancytext.adapter.SettingsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	SettingActivity activity;
	SettingsAdapter adapter;

	/** Saves styles 3 and 0, in that order, then opens the settings screen. */
	@Before
	public void open() {
		MyApplication.getAppPreferences().edit().clear().commit();
		Utils.saveListSetting(new ArrayList<Integer>(Arrays.asList(3, 0)));
		activity = Robolectric.setupActivity(SettingActivity.class);
		adapter = (SettingsAdapter) activity.getListAdapter();
	}

	View tap(int row) {
		View view = adapter.getView(row, null, activity.getListView());
		// Clicks the row's parent layout, which toggles its item's checked state; the returned
		// view shows the checkbox after the click.
		view.findViewById(R.id.list_item_parent_layout).performClick();
		return view;
	}

	void press(String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view in the window whose text contains the label.
		found.get(0).performClick();
	}

	int[] positions() {
		int[] result = new int[4];
		for (int i = 0; i < result.length; i++)
			result[i] = adapter.getItem(i).getPosition();
		return result;
	}

	@Test
	public void listsSavedStylesFirstAndTapToggles() {
		assertEquals(29, adapter.getCount());
		// Saved styles come first in their saved order, then the rest in ascending order, so the
		// first four are 3, 0, 1, 2.
		assertEquals("[3, 0, 1, 2]", Arrays.toString(positions()));
		View row = adapter.getView(0, null, activity.getListView());
		// The handle of row 0, which holds style 3, reads 4: the style number plus one.
		assertEquals("4", MainActivityTest.text(row, R.id.drag_handle));
		assertEquals("-:¦:-FUN-:¦:-FANCY-:¦:-TEXT:-:¦:-TEXT-:¦:-STYLE-:¦:-", MainActivityTest.text(row, R.id.text));

		// Row 2 is style 1, which was not saved, so one tap checks it and a second tap unchecks
		// it.
		row = tap(2);
		assertTrue(adapter.getItem(2).isStatus());
		assertTrue(((CheckBox) row.findViewById(R.id.check)).isChecked());
		tap(2);
		assertFalse(adapter.getItem(2).isStatus());
	}

	/** Sends one touch event to the window, then runs a frame of the main looper's tasks. */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		frame();
	}

	/** The drag's scroller and drop animation post themselves again at once, so run a bounded frame. */
	void frame() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Moving the clock 16 ms per frame lets time-based drag scrolling and the drop animation
		// advance.
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		for (int i = 0; i < 20 && !looper.isIdle(); i++)
			looper.runOneTask();
	}

	@Test
	public void dragByHandleMovesRow() {
		// Idling first lets layout finish so the list has child views with screen positions.
		shadowOf(Looper.getMainLooper()).idle();
		int[] from = new int[2];
		int[] to = new int[2];
		activity.getListView().getChildAt(0).findViewById(R.id.drag_handle).getLocationOnScreen(from);
		View target = activity.getListView().getChildAt(2);
		target.getLocationOnScreen(to);
		// The drag starts 10 pixels inside row 0's handle and ends at the vertical middle of row
		// 2.
		float x = from[0] + 10, y = from[1] + 10, endY = to[1] + target.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10);
		touch(MotionEvent.ACTION_UP, x, endY);
		// Thirty frames after release give the drop animation time to settle before the order is
		// read.
		for (int i = 0; i < 30; i++)
			frame();

		// Style 3 moved from index 0 to index 2, and styles 0 and 1 each shifted up one place.
		assertEquals("[0, 1, 3, 2]", Arrays.toString(positions()));
	}

	@Test
	public void acceptSavesCheckedOrderForMainScreen() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		tap(1); // unchecks style 0
		tap(3); // checks style 2
		// Accept saves the checked styles in list order, style 3 then style 2, and finishes the
		// activity.
		press("Accept");
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList(3, 2), Utils.getListSetting());

		// The main screen is paused and resumed so it reads the new list before its rows are
		// checked.
		main.pause().resume();
		((EditText) main.get().findViewById(R.id.input)).setText("ab");
		assertEquals(2, main.get().adapter.getCount());
		// Row titles follow the style number, not the row index, so style 3 at row 0 is titled
		// Style 4.
		assertEquals("Style 4 ", MainActivityTest.text(MainActivityTest.row(main.get(), 0), R.id.title));
		assertEquals("-:¦:-AB-:¦:-", MainActivityTest.text(MainActivityTest.row(main.get(), 0), R.id.text_out));
		assertEquals("qɐ", MainActivityTest.text(MainActivityTest.row(main.get(), 1), R.id.text_out));
	}

	@Test
	public void acceptWithNoneCheckedMeansAllStyles() {
		// Both saved styles start checked, so these two taps leave none checked. Accepting that
		// gives all 29 styles.
		tap(0);
		tap(1);
		press("Accept");
		assertEquals(29, Utils.getListSetting().size());
	}

	@Test
	public void cancelSavesNothing() {
		tap(0);
		tap(2);
		press("Cancel");
		assertTrue(activity.isFinishing());
		// Cancel finishes the activity and drops the toggles, so the saved order stays 3 then 0.
		assertEquals(Arrays.asList(3, 0), Utils.getListSetting());
	}
}
