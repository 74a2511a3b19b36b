package zenratra.com.gimastermind.contract;

public interface IDialogConfirm {

	/**
	 * Only a confirm path exists. OnYes receives a message string.
	 */
	public void OnYes(String Message);

}
