package zenratra.com.gimastermind.contract;

public interface IHttpRequestHelper {
    /**
     * Reports the code, error flag (true: the request failed), any exception and result text in one call.
     */
    public void webPageResult(int code, boolean err, Exception e, String result);
}
