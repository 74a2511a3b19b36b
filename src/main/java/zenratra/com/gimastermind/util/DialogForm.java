package zenratra.com.gimastermind.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import zenratra.com.gimastermind.R;
import zenratra.com.gimastermind.contract.IDialogConfirm;

/**
 * The app's dialogs. Each one that answers hands OnYes the very key object it was given, since
 * the caller compares keys by reference.
 */
public class DialogForm {

	public static void ShowError(Activity act, Exception e) {
		ShowMessage(act, act.getString(R.string.TitleError), e.toString());
	}

	public static void ShowMessage(Activity act, String titolo, String messaggio) {
		new AlertDialog.Builder(act).setTitle(titolo).setMessage(messaggio)
				.setPositiveButton(R.string.button_ok, null).show();
	}

	/** Yes calls OnYes with key; No only closes. */
	public static void ShowConfirm(Activity act, String titolo, String messaggio, final String key,
			final IDialogConfirm chiamante) {
		new AlertDialog.Builder(act).setTitle(titolo).setMessage(messaggio)
				.setPositiveButton(R.string.button_Yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dlg, int which) {
						chiamante.OnYes(key);
					}
				}).setNegativeButton(R.string.button_No, null).show();
	}

	/** Shows the advert's HTML; closing the dialog calls OnYes with key. */
	public static void ShowAdv(Activity act, final String key, String page, final IDialogConfirm chiamante) {
		Dialog dlg = new Dialog(act);
		dlg.setContentView(R.layout.adv_activity);
		((WebView) dlg.findViewById(R.id.webAdv)).loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				chiamante.OnYes(key);
			}
		});
		dlg.show();
	}

	/** Shows the app's information; its close button calls OnYes with key. */
	public static void ShowCondizioni(Activity act, final String key, boolean soloInfo, final IDialogConfirm chiamante) {
		final Dialog dlg = new Dialog(act);
		dlg.setContentView(R.layout.condizioni_activity);
		((TextView) dlg.findViewById(R.id.lblContenuto)).setText(act.getString(R.string.app_name) + "\n"
				+ act.getString(R.string.lblCopyright) + "\n" + act.getString(R.string.URL_IACOBELLI));
		dlg.findViewById(R.id.cmdDlgChiudi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				chiamante.OnYes(key);
			}
		});
		dlg.show();
	}

}
