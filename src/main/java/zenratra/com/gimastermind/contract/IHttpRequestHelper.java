package zenratra.com.gimastermind.contract;

public interface IHttpRequestHelper {
    /**
     * Reports the code, success flag, any exception and result text in one call.
     */
    public void webPageResult(int code, boolean success, Exception e, String result);
}
