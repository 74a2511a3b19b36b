/*
 * Stand-in for the ad service that Main asks for an advert (URL_SERVICE_ADV, GET /GetADV.asp?id=<install ID>).
 * The real service can't be had here; this small HTTP server answers that request with a short HTML
 * advert naming the id it was asked for. The app reaches it through the JVM's http.proxyHost and
 * http.proxyPort set to 127.0.0.1 and its port. Run alone: java stubs/adv/ServizioAdv.java <port>
 */
package adv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class ServizioAdv {

	/** Starts the stand-in on 127.0.0.1 at porta (0: any free port). */
	public static HttpServer avvia(int porta) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext("/GetADV.asp", new HttpHandler() {
			@Override
			public void handle(HttpExchange scambio) throws IOException {
				String id = "";
				String query = scambio.getRequestURI().getQuery();
				for (String coppia : (query == null ? "" : query).split("&"))
					if (coppia.startsWith("id="))
						id = coppia.substring(3);
				byte[] body = ("<html><body><h3>Advert</h3><p>Your install: " + id + "</p></body></html>")
						.getBytes("UTF-8");
				scambio.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				scambio.sendResponseHeaders(200, body.length);
				scambio.getResponseBody().write(body);
				scambio.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = avvia(Integer.parseInt(args[0]));
		System.out.println("ad-service stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

}
