/*
 * Downloads the page at the first URL on a worker thread, reads the whole body into memory and
 * decodes it as UTF-8. Any failure is stored in errore and null is returned. onPostExecute then
 * runs on the main thread and passes the listener the key, a failure flag, the exception and the
 * page.
 */
package zenratra.com.gimastermind.util;

import android.os.AsyncTask;

import zenratra.com.gimastermind.contract.IHttpRequestHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page over HTTP in the background, then hands it to the listener on the main thread
 * with the request key.
 */
public class HttpRequestHelper extends AsyncTask<String, Void, String> {
	IHttpRequestHelper chiamante = null;
	int key = 0;
	/**
	 * Set only in doInBackground and read in onPostExecute, which AsyncTask runs after it.
	 */
	Exception errore = null;

	public HttpRequestHelper(IHttpRequestHelper chiamante, int key) {
		this.chiamante = chiamante;
		this.key = key;
	}

	@Override
	protected String doInBackground(String... url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url[0]).openConnection();
			try {
				InputStream in = con.getInputStream();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
				for (int n; (n = in.read(b)) != -1;)
					buf.write(b, 0, n);
				return buf.toString("UTF-8");
			} finally {
				con.disconnect();
			}
		} catch (Exception e) {
			errore = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(String page) {
		chiamante.webPageResult(key, errore != null, errore, page);
	}

}
