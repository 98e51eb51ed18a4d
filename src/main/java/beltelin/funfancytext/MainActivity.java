/*
 * Shows a text box whose contents are re-rendered, on every edit, into a list of styled variants.
 * There is one row per style position, in the order saved by SettingActivity. onCreate loads that
 * order through Utils.getListSetting, fills placeholder rows, and attaches a watcher that rebuilds
 * outArray and passes it to TextOutAdapter. onResume reloads the order, and ad setup also advances
 * a persisted launch counter that decides whether a full-screen ad is shown.
 */
package beltelin.funfancytext;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import beltelin.funfancytext.adapter.TextOutAdapter;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {

	/**
	 * Rows handed to the adapter; cleared and refilled in place on each text change, so the
	 * adapter keeps working on the same list object.
	 */
	ArrayList<SettingItem> outArray = new ArrayList<SettingItem>();
	EditText input;
	ListView listView;

	TextOutAdapter adapter;
	ImageView clearBtn;

	/**
	 * Enabled style positions in display order, as saved by SettingActivity; each value selects
	 * the renderer used in onTextChanged.
	 */
	ArrayList<Integer> store = new ArrayList<Integer>();

	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		initAds();

		input = (EditText) findViewById(R.id.input);
		clearBtn = (ImageView) findViewById(R.id.clear);
		listView = (ListView) findViewById(R.id.list);

		prepareData();

		// At least two rows are built so both hint texts appear. For example, with store [7] the
		// rows get positions 7 and 1, and the second row falls back to its own index.
		int max = store.size();
		if (max < 2)
			max = 2;
		outArray.clear();
		for (int i = 0; i < max; i++) {
			SettingItem item = new SettingItem();
			if (i == 0) {
				item.setData("Click copy button to copy text into clipboard");
				if (store.size() > i)
					item.setPosition(store.get(i));
				else
					item.setPosition(i);
			} else if (i == 1) {
				item.setData("Click share button to use text in other apps");
				if (store.size() > i)
					item.setPosition(store.get(i));
				else
					item.setPosition(i);
			} else {

				if (store.size() > i)
					item.setPosition(store.get(i));
				else
					item.setPosition(i);
				item.setData("");
			}

			outArray.add(item);
		}

		adapter = new TextOutAdapter(MainActivity.this, outArray);
		listView.setAdapter(adapter);

		input.addTextChangedListener(onTextChange);

		// change font for the action bar title
		int titleId = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? getResources()
				.getIdentifier("action_bar_title", "id", "android")
				: R.id.action_bar_title;
		// getIdentifier returns 0 when the id does not exist, so the font is applied only for a
		// positive id and a view that was found.
		if (titleId > 0) {
			TextView titleView = (TextView) findViewById(titleId);
			Typeface myTypeface = Typeface.createFromAsset(getAssets(),
					"fonts/billd.ttf");
			if (titleView != null)
				titleView.setTypeface(myTypeface);

		}

		clearBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				input.setText("");
			}
		});
	}

	private void initAds() {
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		// Create an interstitial ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitial.loadAd(adRequest);

		// openApp increments the stored launch count before it is read, so this start is already
		// counted.
		Utils.openApp();
		int times = Utils.getOpenTimes();

		// Display a full-screen ad on every fifth app start
		if (times > 0 && times % 5 == 0) {
			// Resetting to 0 makes the count run from 1 to 5 again, so the ad is due on every
			// fifth launch; for example, launch 5 shows the ad and launch 6 stores 1.
			Utils.saveTimeOpenApp(0);

			// The ad is shown from the load callback because loading is asynchronous; on launches
			// that are not due, no listener is set and nothing here displays it.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					displayInterstitial();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}
	}

	private void prepareData() {
		store = Utils.getListSetting();
	}

	TextWatcher onTextChange = new TextWatcher() {

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Lowercasing lets getConvertedText and flipVertical index their lowercase tables;
			// flipHorizontal and convertSpecial receive the original string instead.
			@SuppressLint("DefaultLocale")
			char[] chars = s.toString().toLowerCase().toCharArray();
			outArray.clear();

			for (int i : store) {
				SettingItem item = new SettingItem();
				item.setPosition(i);
				// Positions above 4 select a fancy alphabet offset by five, so position 5 uses
				// strStyle[0]; positions 0 to 4 skip this and use the fixed transforms below.
				if (i > 4) {
					String[] fancyStr = FancyText.strStyle[i - 5];
					item.setData(Utils.getConvertedText(chars, fancyStr));
				}

				if (i == 0) { // flip vertical
					item.setData(Utils.flipVertical(chars));
				} else if (i == 1) { // flip horizontal
					item.setData(Utils.flipHorizontal(s.toString()));
				} else if (i == 2) { // flip vertical first +
										// flip horizontal
					item.setData(Utils.flipBoth(chars));
				} else if (i == 3) { // -:¦:-
					item.setData(Utils.convertSpecial(s.toString(), "-:¦:-"));
				} else if (i == 4) { // •:*¨¨*:•.
					item.setData(Utils.convertSpecial(s.toString(),
							"•:*¨¨*:•."));
				}

				outArray.add(item);

			}

			adapter.setArrayList(outArray);
			adapter.notifyDataSetChanged();

		}

		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only the order; the rows themselves are rebuilt at the next text change, not
		// here.
		prepareData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The settings item opens the style chooser; every other item goes to the default
		// handling.
		if (item.getItemId() == R.id.action_settings) {
			Intent intent = new Intent(MainActivity.this, SettingActivity.class);
			startActivity(intent);
			result = true;
		} else
			result = super.onOptionsItemSelected(item);
		return result;
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
