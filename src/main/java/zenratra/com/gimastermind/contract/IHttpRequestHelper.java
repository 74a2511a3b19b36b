package zenratra.com.gimastermind.contract;

public interface IHttpRequestHelper {
    /**
     * Reports the request key, error flag (true: the request failed), any exception and result text in one call.
     */
    public void webPageResult(int keyReq, boolean err, Exception e, String result);
}
