/*
 * Gives back the identifier of the selected item as a string.
 */
package zenratra.com.gimastermind.contract;

public interface IItemSelected {

	public String getIdSelected();
}
