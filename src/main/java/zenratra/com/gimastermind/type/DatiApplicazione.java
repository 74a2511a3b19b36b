package zenratra.com.gimastermind.type;

import java.io.Serializable;

/**
 * The saved game: its state, the colours of the four proposal boxes, the secret code and the
 * guesses made so far (entries joined by ";").
 */
public class DatiApplicazione implements Serializable {
	private static final long serialVersionUID = 1L;
	public int stato = 0;
	public int col1 = 0;
	public int col2 = 0;
	public int col3 = 0;
	public int col4 = 0;
	public String MasterMind_Code = "";
	public String MasterMind_Bag = "";
}
