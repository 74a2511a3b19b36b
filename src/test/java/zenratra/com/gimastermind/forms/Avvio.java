package zenratra.com.gimastermind.forms;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adv.ServizioAdv;
import zenratra.com.gimastermind.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app under Robolectric as Android's launcher does, with the ad-service
 * stand-in from stubs/ answering Main's advert request, and prints what the screen shows.
 * Run: mvn -q test -Dtest=Avvio
 */
@RunWith(RobolectricTestRunner.class)
public class Avvio {

	@Test
	public void avvia() throws Exception {
		HttpServer servizio = ServizioAdv.avvia(0);
		AdvTest.proxy(servizio.getAddress().getPort());
		try {
			Main m = MainTest.avvia();
			MainTest.attendiRichiesta();
			System.out.println(m.getTitle() + ", install ID " + MainTest.installID());
			String riga = "";
			for (int id : MainTest.SOLUZ)
				riga += " [" + MainTest.testo(m, id) + "]";
			System.out.println("solution:" + riga);
			riga = "";
			for (int id : MainTest.PROP)
				riga += " [colour " + m.findViewById(id).getTag() + "]";
			System.out.println("proposal:" + riga);
			System.out.println("buttons: " + MainTest.testo(m, R.id.cmdGO) + ", " + MainTest.testo(m, R.id.cmdCancel));
			System.out.println("history: " + ((ListView) m.findViewById(R.id.listView1)).getCount() + " guesses");
			Dialog adv = ShadowDialog.getLatestDialog();
			if (adv != null)
				System.out.println("advert: " + shadowOf((WebView) adv.findViewById(R.id.webAdv)).getLastLoadDataWithBaseURL().data);
		} finally {
			servizio.stop(0);
		}
	}
}
