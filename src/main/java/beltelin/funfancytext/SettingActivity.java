/*
 * Lets the user choose and order the text styles shown on the main screen. onCreate lists the
 * saved styles first, checked and in saved order, then every other one of the 29 positions
 * unchecked, each labelled with a sample phrase rendered in that style. Drag and drop reorders
 * adapter rows. onAccept writes the checked positions, in their current order, through
 * Utils.saveListSetting, while onCancel leaves the stored order untouched.
 */
package beltelin.funfancytext;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import beltelin.funfancytext.adapter.SettingsAdapter;

import java.util.ArrayList;

public class SettingActivity extends ListActivity {

	/**
	 * Saved order, read once in onCreate, used to decide which rows start checked.
	 */
	private ArrayList<Integer> listSettings ;
	private SettingsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkable_main);

		ArrayList<SettingItem> settings = new ArrayList<SettingItem>();
		ArrayList<String> arrayList = getStyleTextList();
		listSettings = Utils.getListSetting();

		for (int i : listSettings) {
			SettingItem item = new SettingItem();
			// The sample list index equals the style position, because getStyleTextList adds
			// exactly one string per position.
			item.setData(arrayList.get(i));
			item.setPosition(i);
			item.setStatus(true);
			settings.add(item);
		}

		// Positions absent from the saved list are appended unchecked, so each of the 29 styles
		// appears once when the saved list holds no duplicates.
		for (int i = 0; i < 29; i++) {

			if (!listSettings.contains(i)) { // chi add vao nhung position chua
												// duoc check
				SettingItem item = new SettingItem();
				item.setData(arrayList.get(i));
				item.setStatus(false);
				item.setPosition(i);
				settings.add(item);
			}
		}

		final DragSortListView list = getListView();
		adapter = new SettingsAdapter(SettingActivity.this, settings);
		setListAdapter(adapter);
		list.setDropListener(onDrop);

		// change font for the action bar title
		int titleId = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? getResources()
				.getIdentifier("action_bar_title", "id", "android")
				: R.id.action_bar_title;

		if (titleId > 0) {
			TextView titleView = (TextView) findViewById(titleId);
			Typeface myTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/billd.ttf");
			if (titleView != null) {
				titleView.setTypeface(myTypeface);
			}

		}

	}

	/**
	 * Narrows the type so the drop listener and moveCheckState are available; the cast fails
	 * unless the layout's list is a DragSortListView.
	 */
	public DragSortListView getListView() {
		return (DragSortListView) super.getListView();
	}

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

		public void drop(int from, int to) {
			if (from != to) {
				DragSortListView list = getListView();

				// Removing and reinserting shifts the rows in between; moveCheckState moves the
				// checkbox states the same way so they stay with their rows.
				SettingItem item = adapter.getItem(from);
				adapter.remove(item);
				adapter.insert(item, to);
				list.moveCheckState(from, to);
			}
		}
	};

	public void onCancel(View v) {
		finish();
	}

	public void onAccept(View v) {
		ArrayList<SettingItem> items = adapter.getList();
		ArrayList<Integer> settings = new ArrayList<Integer>();

		// The adapter's current row order becomes the display order, and unchecked rows are left
		// out.
		for (SettingItem settingItem : items) {
			if (settingItem.isStatus()) {
				settings.add(settingItem.getPosition());
			}
		}
		Utils.saveListSetting(settings);
		finish();
	}

	@SuppressLint("DefaultLocale")
	private ArrayList<String> getStyleTextList() {
		// Sample phrase that every style renders to label its row.
		String s = "Fun fancy text: Text style";
		ArrayList<String> outString = new ArrayList<String>();
		char[] chars = s.toLowerCase().toCharArray();
		for (int i = 0; i < 29; i++) { // 5 flip/special styles, then the
										// fancy styles
			if (i > 4) {
				// Same dispatch as MainActivity's text watcher, so each label matches what that
				// position produces there.
				String[] fancyStr = FancyText.strStyle[i - 5];
				outString.add(Utils.getConvertedText(chars, fancyStr));
			}

			if (i == 0) { // flip vertical
				outString.add(Utils.flipVertical(chars));
			} else if (i == 1) { // flip horizontal
				outString.add(Utils.flipHorizontal(s));
			} else if (i == 2) { // flip by vertical first + flip horizontal
				outString.add(Utils.flipBoth(chars));
			} else if (i == 3) { // -:¦:-
				outString.add(Utils.convertSpecial(s, "-:¦:-"));
			} else if (i == 4) { // •:*¨¨*:•.
				outString.add(Utils.convertSpecial(s, "•:*¨¨*:•."));
			}
		}

		return outString;
	}

}
