/*
 * A callback that is handed an int progress value through onInterval.
 */
package zenratra.com.gimastermind.contract;

public interface ITimeHelper {
    public void onInterval(int progress);
}
