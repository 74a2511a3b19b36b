/*
 * Backs a list or spinner with two parallel arrays: each row displays the label at its position,
 * and getItemValue returns the values entry at that same position.
 */
package zenratra.com.gimastermind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zenratra.com.gimastermind.R;

public class ComboItemAdapter extends BaseAdapter {

	Context ctx = null;
	String[] label = null;
	String[] values = null;

	public ComboItemAdapter(Context ctx, String[] label, String[] values) {
		this.ctx = ctx;
		this.label = label;
		this.values = values;
	}

	@Override
	public int getCount() {
		// The count comes from label only, so values must be at least as long.
		return label.length;
	}

	@Override
	public Object getItem(int ix) {
		return label[ix];
	}

	@Override
	public long getItemId(int ix) {
		return ix;
	}

	public String getItemValue(int ix) {
		return values[ix];
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		// Inflates the cella layout only when no recycled view is passed, then treats its root as
		// a TextView.
		if (v == null) {
			v = LayoutInflater.from(ctx).inflate(R.layout.cella, null);
		}
		((TextView) v).setText(getItem(pos).toString());
		return v;
	}

}
