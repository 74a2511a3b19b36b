/*
 * Shows a list of six-character strings as rows of the riga layout. The first four characters each
 * go through Main.SetSfondo onto one of four cells, and the last two are shown as text with "P "
 * and "C " prefixes.
 */
package zenratra.com.gimastermind.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import zenratra.com.gimastermind.R;
import zenratra.com.gimastermind.forms.Main;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	List<String> buffer = null;
	Context ctx = null;

	public HistoryAdapter(Context ctx, List<String> dati) {
		this.ctx = ctx;
		this.setDati(dati);
	}

	/**
	 * Replaces only the list reference, so the adapter shows a change only after
	 * notifyDataSetChanged is called.
	 */
	public void setDati(List<String> dati) {
		buffer = dati;
	}

	public int getCount() {
		return buffer.size();
	}

	public Object getItem(int pos) {
		return buffer.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	@SuppressLint("InflateParams")
	public View getView(int pos, View v, ViewGroup vg) {
		if (v == null) {
			v = LayoutInflater.from(ctx).inflate(R.layout.riga, null);
		}

		String el = (String) getItem(pos);
		TextView txtcol1 = (TextView) v.findViewById(R.id.txtCol1);
		TextView txtcol2 = (TextView) v.findViewById(R.id.txtCol2);
		TextView txtcol3 = (TextView) v.findViewById(R.id.txtCol3);
		TextView txtcol4 = (TextView) v.findViewById(R.id.txtCol4);
		TextView txtcolP = (TextView) v.findViewById(R.id.txtColP);
		TextView txtcolC = (TextView) v.findViewById(R.id.txtColC);

		// Characters 0 to 3 must be digits. For example, "123421" passes 1, 2, 3 and 4 and shows
		// "P 2" and "C 1". A string shorter than six characters throws here.
		Main.SetSfondo(txtcol1, Integer.valueOf(el.substring(0, 1)));
		Main.SetSfondo(txtcol2, Integer.valueOf(el.substring(1, 2)));
		Main.SetSfondo(txtcol3, Integer.valueOf(el.substring(2, 3)));
		Main.SetSfondo(txtcol4, Integer.valueOf(el.substring(3, 4)));
		txtcolP.setText("P " + el.substring(4, 5));
		txtcolC.setText("C " + el.substring(5, 6));

		return v;
	}

}
