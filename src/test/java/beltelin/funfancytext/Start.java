/*
 * Prints each row's title and output for the text given in the text system property, then saves a
 * PNG of the whole window under target.
 */
package beltelin.funfancytext;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part: starts the launcher activity under Robolectric, types -Dtext into the input,
 * prints each shown row and saves a screenshot. Run it with mvn -B test -Dtest=Start -Dtext="...".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// With no property set, the input is left alone and the rows print what they show for an
		// empty input.
		String text = System.getProperty("text");
		if (text != null)
			((EditText) activity.findViewById(R.id.input)).setText(text);
		// Idling runs posted work so the rows and layout are current before they are read and
		// drawn.
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) activity.findViewById(R.id.list);
		View root = activity.getWindow().getDecorView();
		// Loops over the adapter's count rather than the list's children, so rows below the screen
		// are printed too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = MainActivityTest.row(activity, i);
			System.out.println(MainActivityTest.text(row, R.id.title) + ": " + MainActivityTest.text(row, R.id.text_out));
		}

		// The bitmap matches the laid-out window size; createBitmap throws if either dimension is
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
