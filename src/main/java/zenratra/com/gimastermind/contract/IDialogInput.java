/*
 * A callback that receives an int identifier and the entered string.
 */
package zenratra.com.gimastermind.contract;

public interface IDialogInput {

	public void onInput(int name, String value);

}
