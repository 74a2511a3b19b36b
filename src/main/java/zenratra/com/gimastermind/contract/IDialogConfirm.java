package zenratra.com.gimastermind.contract;

public interface IDialogConfirm {

	/**
	 * Only a confirm path exists. OnYes receives the key that the dialog was opened with.
	 */
	public void OnYes(String key);

}
