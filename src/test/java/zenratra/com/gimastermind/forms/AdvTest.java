/*
 * Tests Main's advert request end to end. A local ServizioAdv server is reached through the JVM's
 * http proxy properties, and Main is launched. The test waits for the request and checks the
 * dialog's WebView and the screen left after it closes. fine clears the proxy settings after each
 * test so they do not carry over.
 */
package zenratra.com.gimastermind.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import adv.ServizioAdv;
import zenratra.com.gimastermind.R;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class AdvTest {
	HttpServer servizio = null;

	static void proxy(int porta) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(porta));
	}

	@After
	public void fine() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (servizio != null)
			servizio.stop(0);
	}

	@Test
	public void advMostrataConInstallID() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back from getAddress.
		servizio = ServizioAdv.avvia(0);
		proxy(servizio.getAddress().getPort());
		Main m = MainTest.avvia();
		MainTest.attendiRichiesta();

		Dialog adv = ShadowDialog.getLatestDialog();
		WebView web = adv.findViewById(R.id.webAdv);
		assertEquals("<html><body><h3>Advert</h3><p>Your install: " + MainTest.installID() + "</p></body></html>",
				shadowOf(web).getLastLoadDataWithBaseURL().data);
		adv.dismiss();
		// Runs the callbacks queued by the dismissal before the screen is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(adv.isShowing());
		MainTest.assertGioco(m);
	}

	@Test
	public void senzaServizioNessunaAdvNeErrore() throws Exception {
		// Binding and then closing leaves a port where nothing listens, so the request fails. The
		// test expects no dialog to have been shown.
		ServerSocket chiuso = new ServerSocket(0);
		proxy(chiuso.getLocalPort());
		chiuso.close();
		MainTest.avvia();
		MainTest.attendiRichiesta();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
