/*
 * Tests Main under Robolectric. partita seeds a saved game through FileHelper before launch, avvia
 * starts the launcher activity, and proponi drives the proposal boxes by clicks. assertGioco
 * checks the playing layout and assertSoluzione the revealed one. The app's files stay in place
 * between avvia calls within a test, which is how the relaunch checks work.
 */
package zenratra.com.gimastermind.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zenratra.com.gimastermind.R;
import zenratra.com.gimastermind.type.DatiApplicazione;
import zenratra.com.gimastermind.util.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Index i in SOLUZ and PROP matches col(i+1) and the i-th digit of the code.
	 */
	static final int[] SOLUZ = { R.id.txtSoluz1, R.id.txtSoluz2, R.id.txtSoluz3, R.id.txtSoluz4 };
	static final int[] PROP = { R.id.txtProp1, R.id.txtProp2, R.id.txtProp3, R.id.txtProp4 };

	/** Starts the activity that the manifest names as the launcher, through create, start and resume. */
	static Main avvia() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent lancio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Resolving the class from the launch intent means the cast only succeeds when the
		// manifest's launcher activity is Main.
		Class<? extends Activity> classe = Class.forName(lancio.getComponent().getClassName()).asSubclass(Activity.class);
		return (Main) Robolectric.buildActivity(classe, lancio).setup().get();
	}

	/** Waits until the advert request has finished and its result has reached Main. */
	static void attendiRichiesta() throws Exception {
		CountDownLatch fatto = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in submission order. So this countDown runs
		// only after any task already queued there, such as an advert request started with
		// execute, has finished its background part.
		AsyncTask.SERIAL_EXECUTOR.execute(fatto::countDown);
		// The 30-second limit makes a hanging request fail the test instead of blocking it.
		assertTrue(fatto.await(30, TimeUnit.SECONDS));
		// onPostExecute is posted to the main looper, and idling delivers it to Main.
		ShadowLooper.idleMainLooper();
	}

	static String installID() throws Exception {
		return FileHelper.leggiBodyFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "appinit.txt").getPath());
	}

	static String testo(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The col fields stay 0. Each entry in proposte has six digits: four colours, then the two
	 * counts.
	 */
	static void partita(String codice, String proposte, int stato) throws Exception {
		DatiApplicazione dati = new DatiApplicazione();
		dati.MasterMind_Code = codice;
		dati.MasterMind_Bag = proposte;
		dati.stato = stato;
		FileHelper.salvaDati(RuntimeEnvironment.getApplication(), dati);
	}

	/**
	 * From colour 0, colori[i] clicks set box i to colour colori[i], since each click advances it
	 * by one. For example, proponi(m, 1, 3, 1, 1) gives 1, 3, 1, 1.
	 */
	static void proponi(Main m, int... colori) {
		for (int i = 0; i < 4; i++)
			for (int n = 0; n < colori[i]; n++)
				m.findViewById(PROP[i]).performClick();
	}

	static void assertSoluzione(Main m, String codice) {
		for (int i = 0; i < 4; i++) {
			assertEquals("", testo(m, SOLUZ[i]));
			// The tag is an Integer, and charAt(i) - '0' turns '3' into 3 for the boxed
			// comparison.
			assertEquals(codice.charAt(i) - '0', m.findViewById(SOLUZ[i]).getTag());
		}
		assertEquals("NEW", testo(m, R.id.cmdGO));
		assertEquals(View.INVISIBLE, m.findViewById(R.id.cmdCancel).getVisibility());
	}

	static void assertGioco(Main m) {
		for (int i = 0; i < 4; i++) {
			assertEquals("?", testo(m, SOLUZ[i]));
			// While the game runs, the hidden solution boxes carry tag 6 and show "?".
			assertEquals(6, m.findViewById(SOLUZ[i]).getTag());
			assertEquals(View.VISIBLE, m.findViewById(PROP[i]).getVisibility());
		}
		assertEquals("OK", testo(m, R.id.cmdGO));
		assertEquals("ABBANDONA", testo(m, R.id.cmdCancel));
		assertEquals(View.VISIBLE, m.findViewById(R.id.cmdCancel).getVisibility());
	}

	@Test
	public void primoAvvioCreaIDePartita() throws Exception {
		Main m = avvia();
		String id = installID();
		// The ID is today's date as yyyyMMdd, then "-" and one or more digits.
		assertTrue(id, id.matches(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-\\d+"));
		String codice = FileHelper.getDati(m).MasterMind_Code;
		// The code has four digits in 0..7, the same range the proposal boxes cycle through.
		assertTrue(codice, codice.matches("[0-7]{4}"));
		assertGioco(m);
		for (int p : PROP)
			assertEquals(0, m.findViewById(p).getTag());
		assertEquals(0, ((ListView) m.findViewById(R.id.listView1)).getCount());

		// The second launch must keep both the install ID and the secret code.
		avvia();
		assertEquals(id, installID());
		assertEquals(codice, FileHelper.getDati(m).MasterMind_Code);
	}

	@Test
	public void datiIlleggibiliNuovaPartita() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// These bytes are not a serialized object, so reading fails. The test expects an error
		// alert and a playable game whose next guess saves a valid code again.
		java.nio.file.Files.write(new File(app.getFilesDir(), "dati.dat").toPath(), "rotto".getBytes());
		Main m = avvia();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
		assertGioco(m);
		proponi(m, 1, 0, 0, 0);
		m.findViewById(R.id.cmdGO).performClick();
		assertTrue(FileHelper.getDati(m).MasterMind_Code.matches("[0-7]{4}"));
	}

	@Test
	public void sceltaColoreSalvata() throws Exception {
		Main m = avvia();
		View box = m.findViewById(R.id.txtProp2);
		// Colours wrap from 7 back to 0, so nine clicks end on 1. The value is saved in col2 and
		// restored on relaunch.
		for (int atteso : new int[] { 1, 2, 3, 4, 5, 6, 7, 0, 1 }) {
			box.performClick();
			assertEquals(atteso, box.getTag());
		}
		assertEquals(1, FileHelper.getDati(m).col2);
		assertEquals(1, avvia().findViewById(R.id.txtProp2).getTag());
	}

	@Test
	public void propostaValutataInCimaAllaStoria() throws Exception {
		// Code 1123 against guess 1311 has one exact match, in position 1. Colour 1 is shared
		// twice and colour 3 once, 3 in all, which leaves C 2. The new entry "131112" goes above
		// the older "222210".
		partita("1123", "222210", 0);
		Main m = avvia();
		proponi(m, 1, 3, 1, 1);
		m.findViewById(R.id.cmdGO).performClick();

		ListView lista = m.findViewById(R.id.listView1);
		assertEquals(2, lista.getCount());
		assertEquals("131112", lista.getItemAtPosition(0));
		assertEquals("222210", lista.getItemAtPosition(1));
		View riga = lista.getAdapter().getView(0, null, lista);
		int[] celle = { R.id.txtCol1, R.id.txtCol2, R.id.txtCol3, R.id.txtCol4 };
		int[] colori = { 1, 3, 1, 1 };
		for (int i = 0; i < 4; i++)
			assertEquals(colori[i], riga.findViewById(celle[i]).getTag());
		assertEquals("P 1", ((TextView) riga.findViewById(R.id.txtColP)).getText().toString());
		assertEquals("C 2", ((TextView) riga.findViewById(R.id.txtColC)).getText().toString());
		for (int p : PROP)
			assertEquals(0, m.findViewById(p).getTag());
		assertGioco(m);
	}

	@Test
	public void vittoriaMostraSoluzione() throws Exception {
		// The guess 1,1,2,3 equals the code, so the solution is revealed and the win message is
		// shown.
		partita("1123", "", 0);
		Main m = avvia();
		proponi(m, 1, 1, 2, 3);
		m.findViewById(R.id.cmdGO).performClick();

		assertSoluzione(m, "1123");
		ShadowAlertDialog msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(m.getString(R.string.app_name), msg.getTitle().toString());
		assertEquals("perfect, you won!", msg.getMessage().toString());
	}

	@Test
	public void abbandonoChiedeConferma() throws Exception {
		partita("1123", "", 0);
		Main m = avvia();
		m.findViewById(R.id.cmdCancel).performClick();
		AlertDialog domanda = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You want to leave?", shadowOf(domanda).getMessage().toString());
		// No leaves the game running with stato 0. Yes then reveals the code and hides the
		// proposal boxes.
		domanda.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertGioco(m);
		assertEquals(0, FileHelper.getDati(m).stato);

		m.findViewById(R.id.cmdCancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertSoluzione(m, "1123");
		for (int p : PROP)
			assertEquals(View.INVISIBLE, m.findViewById(p).getVisibility());
	}

	@Test
	public void nuovaPartitaDopoVittoria() throws Exception {
		// Stato 2 with the winning entry "112340" (P 4) leaves GO labelled NEW. Pressing it starts
		// a fresh game with stato 0, an empty history and a new code.
		partita("1123", "112340", 2);
		Main m = avvia();
		m.findViewById(R.id.cmdGO).performClick();

		DatiApplicazione dati = FileHelper.getDati(m);
		assertEquals(0, dati.stato);
		assertEquals("", dati.MasterMind_Bag);
		assertTrue(dati.MasterMind_Code, dati.MasterMind_Code.matches("[0-7]{4}"));
		assertEquals(0, ((ListView) m.findViewById(R.id.listView1)).getCount());
		assertGioco(m);
	}

	@Test
	public void menuInfoMostraInformazioni() throws Exception {
		Main m = avvia();
		// RoboMenu lets the options menu be inflated and its item selected directly, without an
		// action bar.
		Menu menu = new RoboMenu(m);
		assertTrue(m.onCreateOptionsMenu(menu));
		MenuItem info = menu.findItem(R.id.MnInfo);
		assertEquals("Info", info.getTitle().toString());
		m.onOptionsItemSelected(info);

		Dialog dlg = ShadowDialog.getLatestDialog();
		// The text is the three strings that ShowCondizioni joins with newlines, and the close
		// button must dismiss the dialog.
		assertEquals(m.getString(R.string.app_name) + "\n" + m.getString(R.string.lblCopyright) + "\n"
				+ m.getString(R.string.URL_IACOBELLI), ((TextView) dlg.findViewById(R.id.lblContenuto)).getText().toString());
		dlg.findViewById(R.id.cmdDlgChiudi).performClick();
		assertFalse(dlg.isShowing());
		assertGioco(m);
	}
}
