/*
 * Runs a Mastermind-style guessing game in which a hidden four-digit code, each digit a colour
 * from 0 to 7, is guessed by cycling four proposal boxes through the colours. The whole game lives
 * in one DatiApplicazione object: onCreate loads it, FileHelper saves it after every change, and
 * ImpostaGUI redraws every view from it. Each guess is scored by ValutaProposta into
 * exact-position and colour-only counts, and the scored guess is appended to a semicolon-separated
 * history that is listed newest first. Each time the activity starts it requests an advert from a
 * web service, keyed by a per-installation ID kept in appinit.txt, and the reply arrives through
 * webPageResult.
 */
package zenratra.com.gimastermind.forms;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import zenratra.com.gimastermind.R;
import zenratra.com.gimastermind.adapter.HistoryAdapter;
import zenratra.com.gimastermind.contract.IDialogConfirm;
import zenratra.com.gimastermind.contract.IHttpRequestHelper;
import zenratra.com.gimastermind.type.DatiApplicazione;
import zenratra.com.gimastermind.util.DateUtil;
import zenratra.com.gimastermind.util.DialogForm;
import zenratra.com.gimastermind.util.FileHelper;
import zenratra.com.gimastermind.util.FileSystemHelper;
import zenratra.com.gimastermind.util.HttpRequestHelper;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements both callback interfaces so that dialogs (OnYes) and the HTTP helper (webPageResult)
 * report back to this activity.
 */
public class Main extends Activity implements IDialogConfirm, IHttpRequestHelper {	
	private static final String APPINIT_TXT="appinit.txt";
	private static final String URL_SERVICE_ADV = "http://www.ads-service.example/GetADV.asp";
	private static final String QRY_ID = "id";
	/**
	 * Request keys passed to HttpRequestHelper and returned in webPageResult; only KEY_SERVICE
	 * failures are shown to the user.
	 */
	private static final int KEY_SERVICE = 0; 
	private static final int KEY_ADV = 1;
	/**
	 * OnYes compares dialog keys with ==, so a dialog must be given these same constant instances.
	 */
	private static final String KEY_CANCEL = "cancel";  
	private static final String KEY_INFO="info";
	private static final String CONDIZIONI="Condizioni";
	private static final String ADV="Adv";
	/**
	 * Stays empty if the ID can neither be read nor created, and the advert query then carries an
	 * empty id.
	 */
	String InstallaID = "";
	/**
	 * Holds the secret code, the guess history, the game state and the four colours currently
	 * chosen.
	 */
	DatiApplicazione dati=null;
	TextView txtProp1=null;
	TextView txtProp2=null;
	TextView txtProp3=null;
	TextView txtProp4=null;
	TextView txtSoluz1=null;
	TextView txtSoluz2=null;
	TextView txtSoluz3=null;
	TextView txtSoluz4=null;
	ListView lista=null;
	Button cmdGo=null;
	Button cmdCancel=null;
	

	/* Stati */
	private static final int STATO_GAME = 0;
	private static final int STATO_CANCEL=1;
	private static final int STATO_WIN=2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		CreaLeggiInstallID();
		LeggiDati();
		txtProp1=(TextView)findViewById(R.id.txtProp1);
		txtProp2=(TextView)findViewById(R.id.txtProp2);
		txtProp3=(TextView)findViewById(R.id.txtProp3);
		txtProp4=(TextView)findViewById(R.id.txtProp4);
		
		txtSoluz1=(TextView)findViewById(R.id.txtSoluz1);
		txtSoluz2=(TextView)findViewById(R.id.txtSoluz2);
		txtSoluz3=(TextView)findViewById(R.id.txtSoluz3);
		txtSoluz4=(TextView)findViewById(R.id.txtSoluz4);
		
		cmdGo=(Button)findViewById(R.id.cmdGO);
		cmdCancel=(Button)findViewById(R.id.cmdCancel);
		lista=(ListView)findViewById(R.id.listView1);
		// A row click only redraws the list rows.
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adp, View obj, int pos, long id)
			{
				lista.invalidateViews();
			}});
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		CaricaAdv();		
		ImpostaGUI();
	}

	
	private void ImpostaGUI(){
		int colore=0;
		switch(dati.stato)
		{
			case STATO_GAME:
				SetSfondo(txtProp1,dati.col1);
				SetSfondo(txtProp2,dati.col2);
				SetSfondo(txtProp3,dati.col3);
				SetSfondo(txtProp4,dati.col4);
				// In play, the solution boxes get colour index 6 with a question mark over them,
				// hiding the code.
				SetSfondo(txtSoluz1,6);
				SetSfondo(txtSoluz2,6);
				SetSfondo(txtSoluz3,6);
				SetSfondo(txtSoluz4,6);
				txtProp1.setVisibility(View.VISIBLE);
				txtProp2.setVisibility(View.VISIBLE);
				txtProp3.setVisibility(View.VISIBLE);
				txtProp4.setVisibility(View.VISIBLE);
				txtSoluz1.setText(R.string.PuntoInterrogativo);
				txtSoluz2.setText(R.string.PuntoInterrogativo);
				txtSoluz3.setText(R.string.PuntoInterrogativo);
				txtSoluz4.setText(R.string.PuntoInterrogativo);
				cmdGo.setText(R.string.OK);
				cmdCancel.setText(R.string.ABBANDONA );
				cmdCancel.setVisibility(View.VISIBLE);
				break;
			case STATO_CANCEL:
				SetSfondo(txtProp1,dati.col1);
				SetSfondo(txtProp2,dati.col2);
				SetSfondo(txtProp3,dati.col3);
				SetSfondo(txtProp4,dati.col4);
				
				// After giving up the guess boxes are hidden; in the win state below they stay
				// visible, showing the winning guess.
				txtProp1.setVisibility(View.INVISIBLE);
				txtProp2.setVisibility(View.INVISIBLE);
				txtProp3.setVisibility(View.INVISIBLE);
				txtProp4.setVisibility(View.INVISIBLE);

				txtSoluz1.setText("");
				txtSoluz2.setText("");
				txtSoluz3.setText("");
				txtSoluz4.setText("");
				
				// Each digit of the stored code becomes a box colour, e.g. "3071" gives 3, 0, 7,
				// 1; substring(3) takes the rest, so the code must be exactly four digits.
				colore=Integer.parseInt(dati.MasterMind_Code.substring(0, 1));
				SetSfondo(txtSoluz1,colore);
				colore=Integer.parseInt(dati.MasterMind_Code.substring(1, 2));
				SetSfondo(txtSoluz2,colore);
				colore=Integer.parseInt(dati.MasterMind_Code.substring(2, 3));
				SetSfondo(txtSoluz3,colore);
				colore=Integer.parseInt(dati.MasterMind_Code.substring(3));
				SetSfondo(txtSoluz4,colore);					
				cmdGo.setText(R.string.NEW);
				cmdCancel.setText(R.string.ABBANDONA);
				cmdCancel.setVisibility(View.INVISIBLE);
				break;
			case STATO_WIN:
				SetSfondo(txtProp1,dati.col1);
				SetSfondo(txtProp2,dati.col2);
				SetSfondo(txtProp3,dati.col3);
				SetSfondo(txtProp4,dati.col4);
				
				txtSoluz1.setText("");
				txtSoluz2.setText("");
				txtSoluz3.setText("");
				txtSoluz4.setText("");
				colore=Integer.parseInt(dati.MasterMind_Code.substring(0, 1));
				SetSfondo(txtSoluz1,colore);
				colore=Integer.parseInt(dati.MasterMind_Code.substring(1, 2));
				SetSfondo(txtSoluz2,colore);
				colore=Integer.parseInt(dati.MasterMind_Code.substring(2, 3));
				SetSfondo(txtSoluz3,colore);
				colore=Integer.parseInt(dati.MasterMind_Code.substring(3));
				SetSfondo(txtSoluz4,colore);					
				cmdGo.setText(R.string.NEW);
				cmdCancel.setText(R.string.ABBANDONA);
				cmdCancel.setVisibility(View.INVISIBLE);
				break;
		}

		// PESCA ULTIME PROPOSTE
		try
		{
			// Entries look like "123422" (guess plus two counts); the loop walks backwards so the
			// newest comes first and skips empty pieces, such as the single "" that splitting an
			// empty history yields.
			String[] ar=dati.MasterMind_Bag.split(";");
			List<String> proposte=new ArrayList<String>();
			int lx=ar.length;
			for(int x=lx-1;x>=0;x--)
			{
				if(ar[x].length()>0)       
					proposte.add(ar[x]);
			}
			HistoryAdapter adp=new HistoryAdapter(this,proposte);
			lista.setAdapter(adp);
		}catch(Exception e)
		{
			DialogForm.ShowError(this, e);
		}

	}
	
	
	/***
	 *Pulsanti OK e Cancella
	 * @param obj
	 */
	public void cmdElabora_OnClick(View obj){
		if(obj.getId()==R.id.cmdGO)
		{
			// Once a game is over, GO starts a new one; the fresh DatiApplicazione also discards
			// the old history and colours.
			if(dati.stato==STATO_CANCEL || dati.stato==STATO_WIN)
			{
				// NUOVA PARTITA
				dati=new DatiApplicazione();
				dati.MasterMind_Code=GeneraSequenza();
				dati.stato=STATO_GAME;
				try{FileHelper.salvaDati(this,dati);} catch(Exception e){e.printStackTrace();DialogForm.ShowError(this, e);}
				ImpostaGUI();
			}else if(dati.stato==STATO_GAME){

				// The guess comes from the box tags, which ImpostaGUI sets in the game state.
				String combinazione=GetProposta();
				String Proposte=dati.MasterMind_Bag;
				String Sequenza=dati.MasterMind_Code;
				// A separator is added only between entries, never before the first one.
				if(Proposte.length()>0)Proposte+=";";
				AtomicReference<Integer> num_posizioni=new AtomicReference<Integer>();
				AtomicReference<Integer> num_colori=new AtomicReference<Integer>();
				
				// VALUTA 
				ValutaProposta(combinazione,Sequenza,num_posizioni, num_colori);
				// Each count is a single digit because neither can exceed 4: guess 1234 against
				// code 1243 gives 2 and 2, stored as "123422".
				Proposte+=combinazione+num_posizioni.get().toString().trim()+num_colori.get().toString().trim();
				dati.MasterMind_Bag=Proposte;

				// AGGIORNA GAME 
				if(num_posizioni.get()==4)
				{
					dati.stato=STATO_WIN;
				}else
				{
					// After a miss the chosen colours reset to 0, so the redraw clears the boxes
					// for the next guess.
					dati.col1=0;dati.col2=0;dati.col3=0;dati.col4=0;
				}
				
				// SALVA DATI
				try{FileHelper.salvaDati(this, dati);} catch(Exception e){e.printStackTrace();DialogForm.ShowError(this, e);}
				ImpostaGUI();
				// The win message is shown after the redraw, so the revealed code is already on
				// screen behind it.
				if(num_posizioni.get()==4){
					DialogForm.ShowMessage(this, getResources().getString(R.string.app_name), "perfect, you won!");
				}
			}	
		}else if(obj.getId()==R.id.cmdCancel)
		{
			// Only asks for confirmation; the game is actually abandoned in OnYes.
			DialogForm.ShowConfirm(this, "Question", "You want to leave?", KEY_CANCEL, this);
		}
	}
	
	
	/***
	 * Valuta la proposta in 2 passi:
	 * 1- valuta i pin nella stessa posizione della sequenza
	 * 2- valuta i colori in posizioni diverse con quelli della sequenza, da quelli considerati prima
	 * Vengono restituiti colori e posizioni
	 * 
	 * @param prop
	 * @param seq
	 * @param posizioniRef
	 * @param coloriRef
	 */
	private void ValutaProposta(String prop,String seq,AtomicReference<Integer> posizioniRef,AtomicReference<Integer> coloriRef)
	{
		int x=0;
		int y=0;
		int lx=seq.length();
		int posizioni=0;
		int colori=0;
		String new_cs="";
		String new_cp="";
		// Valuta le posizioni ;)
		for(x=0;x<lx;x++)
		{
			String cs=seq.substring(x, x+1);
			String cp=prop.substring(x, x+1);
			if(cs.equals(cp))
			{
				posizioni++;
			}else
			{
				new_cs+=cs;
				new_cp+=cp;
			}
		}
		// Valuta i colori residui, togliendo ogni colore della sequenza gia' abbinato
		lx=new_cp.length();
		// Each leftover guess digit consumes at most one leftover code digit, so repeated colours
		// are not counted twice: code 1123, guess 2111 leaves "123" and "211", giving 1 position
		// and 2 colours.
		for(x=0;x<lx;x++)
		{
			String cp=new_cp.substring(x, x+1);
			int ls=new_cs.length();
			String tmp="";boolean trovato=false;
			for(y=0;y<ls;y++)
			{
				String cs=new_cs.substring(y, y+1);
				// trovato lets only the first match be removed; every other digit is copied into
				// tmp and survives for later guess digits.
				if(cp.equals(cs) && !trovato)
				{
					colori++;
					trovato=true;
				}else
				{
					tmp+=cs;
				}
			}
			new_cs=tmp;
		}

		// The AtomicReferences act only as out parameters for the two counts.
		posizioniRef.set(posizioni);
		coloriRef.set(colori);
	}
	
	/***
	 * Restituisce la proposta di colori contrassegnati 
	 * @return
	 */
	private String GetProposta(){
		String ris="";
		// Every proposal box must already carry its colour tag from SetSfondo, otherwise this
		// throws.
		ris+=txtProp1.getTag().toString().trim();
		ris+=txtProp2.getTag().toString().trim();
		ris+=txtProp3.getTag().toString().trim();
		ris+=txtProp4.getTag().toString().trim();
		return ris;
	}
	
	
	/***
	 * Imposta lo sfondo del colore indicato e lo memorizza nel tag
	 * @param obj
	 * @param r
	 */
	public static void SetSfondo(View obj,Integer r){
		// The index is stored as the tag so GetProposta and Box_OnClick can read it back; a value
		// outside 0–7 sets the tag but leaves the background unchanged.
		obj.setTag(r);
		switch(r){
			case 0:obj.setBackgroundResource(R.drawable.sfondo_1);break;
			case 1:obj.setBackgroundResource(R.drawable.sfondo_2);break;
			case 2:obj.setBackgroundResource(R.drawable.sfondo_3);break;
			case 3:obj.setBackgroundResource(R.drawable.sfondo_4);break;
			case 4:obj.setBackgroundResource(R.drawable.sfondo_5);break;
			case 5:obj.setBackgroundResource(R.drawable.sfondo_6);break;
			case 6:obj.setBackgroundResource(R.drawable.sfondo_7);break;
			case 7:obj.setBackgroundResource(R.drawable.sfondo_8);break;
		}
	}
	
	/***
	 * Imposto il colore selezionato dall'utente
	 * @param obj
	 */
	public void Box_OnClick(View obj){
		// Steps the box through colours 0–7, wrapping 7 to 0; a box without a tag counts as 0, so
		// its first click gives 1.
		Object tag=obj.getTag();
		// SCORRI FINO A 7, POI 0...
		Integer r=0;
		if(tag!=null) r=(Integer)tag;
		r++;
		if(r>7) r=0;
		// Only the four proposal boxes update dati; any other view still gets its new background.
		switch(obj.getId()){
				case R.id.txtProp1:dati.col1=r;break;
				case R.id.txtProp2:dati.col2=r;break;
				case R.id.txtProp3:dati.col3=r;break;
				case R.id.txtProp4:dati.col4=r;break;
				default:break;
		}
		SetSfondo(obj,r);
		// Saving on every click keeps the selection across restarts.
		try{FileHelper.salvaDati(this, dati);} catch(Exception e){e.printStackTrace();DialogForm.ShowError(this, e);}
	}
	
	/* Carica Adv */
	private void CaricaAdv(){
		// The request is a GET with "id=" plus the installation ID; the answer arrives later in
		// webPageResult under KEY_ADV.
		String QRY=QRY_ID+"="+InstallaID;
		HttpRequestHelper cli=new HttpRequestHelper(this,KEY_ADV);
		cli.execute(new String[]{URL_SERVICE_ADV+"?"+QRY});
	}
	
	private String GeneraSequenza(){
		String ris="";
		int valore;
		int min=0;
		// Math.random()*8 lies in [0, 8), so each floored digit is 0–7, matching SetSfondo's eight
		// colours; digits may repeat.
		valore = (int) Math.floor(Math.random()*8 + min);
		ris+=Integer.toString(valore);
		valore = (int) Math.floor(Math.random()*8 + min);
		ris+=Integer.toString(valore);
		valore = (int) Math.floor(Math.random()*8 + min);
		ris+=Integer.toString(valore);
		valore = (int) Math.floor(Math.random()*8 + min);
		ris+=Integer.toString(valore);
		return ris;
	}
	
	
	/***
	 * Legge i dati salvati, altrimenti crea e salva una nuova partita in STATO_GAME
	 * @return
	 */
	private boolean LeggiDati(){
		// Returns true only when a save was loaded or a new game was saved.
		boolean ris=false;
		try
		{
			// null means there is no saved game yet.
			Object res = FileHelper.getDati(this);
			if(res!=null)
			{
				dati=(DatiApplicazione)res;
			}else
			{
				dati=new DatiApplicazione();
				dati.MasterMind_Code=GeneraSequenza();
				dati.stato=STATO_GAME;
				FileHelper.salvaDati(this,dati);
			}
			ris=true;
		}catch(Exception e){DialogForm.ShowError(this, e);e.printStackTrace();}
		// A save that can't be read leaves dati null: play a new game, saved at the first move.
		if(dati==null){dati=new DatiApplicazione();dati.MasterMind_Code=GeneraSequenza();dati.stato=STATO_GAME;}
		return(ris);
	}
	
	
	
	/** Creo l'ID univoco dell'installazione (o leggo da file) **/
	private boolean CreaLeggiInstallID(){
		boolean ris=false;
		// LEGGI DA FILE APPINIT /////////
		int min=1;
		String FILEINI=FileSystemHelper.addDirSep(this.getFilesDir().getAbsolutePath())+APPINIT_TXT;
		try{
			// An existing file supplies the ID; only FileNotFoundException leads to creating one.
			InstallaID=FileHelper.leggiBodyFile(FILEINI);
		}catch(FileNotFoundException efnf)
		{   
			// SE NON ESISTE CREO appinit.txt
			int rnd=(int)Math.floor(Math.random()*100000000 + min);
			try
			{
				DateUtil d=new DateUtil();
				int dtint=d.GetDateISO();
				// The ID joins GetDateISO's number and the random number with a hyphen.
				InstallaID=Integer.toString(dtint)+"-"+Integer.toString(rnd);
				FileHelper.salvaBodyFile(this, FILEINI, InstallaID);
			}catch(Exception e)
			{
				DialogForm.ShowError(this, e);
				e.printStackTrace();
				return(ris);	
			}
		}catch(Exception e){
			DialogForm.ShowError(this, e);
			e.printStackTrace();
			return(ris);
		}
		return(true);
	}

	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Only the info item is handled, yet true is returned for every item.
		if(item.getItemId()==R.id.MnInfo){
			DialogForm.ShowCondizioni(this,KEY_INFO,true,this);
		}		
		return true;
	}

	
/* CALLBACK */
	
	@Override
	public void OnYes(String key){
		// Confirmations for the info and advert dialogs need no action.
		if (key==KEY_INFO ){}
		else if (key==ADV){}
		else if (key==KEY_CANCEL){
			// salva dati STATO_CANCEL 
			dati.col1=0;dati.col2=0;dati.col3=0;dati.col4=0;
			// Setting STATO_CANCEL makes ImpostaGUI reveal the code and switch GO to starting a
			// new game.
			dati.stato=STATO_CANCEL;
			try{FileHelper.salvaDati(this,dati);}catch(Exception e){e.printStackTrace();DialogForm.ShowError(this, e);}
			ImpostaGUI();
		}
	}
	
	
	@Override
	public void webPageResult(int keyReq, boolean err, Exception ex, String page){
		// Advert failures arrive with KEY_ADV and are ignored without a message.
		if (err)
		{
			if (keyReq == KEY_SERVICE)
			{
				DialogForm.ShowError(this, ex);
			}
		} else
		{
			switch (keyReq)
			{
				case KEY_ADV:
				{
					// A blank reply shows no advert dialog.
					if (page.trim().length() > 0)
					{
						DialogForm.ShowAdv(this, ADV, page.trim(), this);
					}
					break;
				}
			}
		}
	}

}
