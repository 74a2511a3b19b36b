/*
 * A one-method callback that implementers use to handle closeDialog.
 */
package zenratra.com.gimastermind.contract;

public interface IClose {
    public void closeDialog();
}
