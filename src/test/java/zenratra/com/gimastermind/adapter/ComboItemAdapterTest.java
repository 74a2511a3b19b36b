/*
 * Checks that ComboItemAdapter pairs its two parallel arrays. getView shows the label at a
 * position, and getItemValue returns the value at the same index.
 */
package zenratra.com.gimastermind.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenratra.com.gimastermind.forms.Main;

@RunWith(RobolectricTestRunner.class)
public class ComboItemAdapterTest {

	@Test
	public void spinnerMostraEtichette() {
		// A fully set-up Main supplies the Activity context that the Spinner and the adapter need.
		Activity ctx = Robolectric.buildActivity(Main.class).setup().get();
		Spinner combo = new Spinner(ctx);
		ComboItemAdapter adp = new ComboItemAdapter(ctx, new String[] { "Rosso", "Verde" }, new String[] { "1", "2" });
		combo.setAdapter(adp);
		assertEquals("Rosso", ((TextView) adp.getView(0, null, combo)).getText().toString());
		assertEquals("Verde", ((TextView) adp.getView(1, null, combo)).getText().toString());
		assertEquals("2", adp.getItemValue(1));
	}
}
