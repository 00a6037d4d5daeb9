/*
 * Checks JsonHttpClient.requestJson against a local JDK HttpServer. Every path answers with JSON
 * that echoes the request method and the raw body, except /text, which answers plain text. The
 * client must POST the parameters as a UTF-8 form, and must give null for an error status, for a
 * body that is not JSON, and for a server that is gone.
 */
package tormebex.anote.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHttpClientTest {

    @Test
    public void postsUtf8FormAndReadsJsonOtherwiseNull() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = (path.equals("/text") ? "not json" : "{\"method\":" + JSONObject.quote(exchange.getRequestMethod())
                    + ",\"form\":" + JSONObject.quote(form) + "}").getBytes(StandardCharsets.UTF_8);
            // /error still sends a JSON body, so its null result comes from the 500 status alone.
            exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("Name", "Jürgen & co"), new BasicNameValuePair("x", "1=2"));
        try {
            JSONObject echo = new JsonHttpClient().requestJson(url + "/", params);
            assertEquals("POST", echo.getString("method"));
            // ü goes out as its two UTF-8 bytes, spaces become +, and & and = are escaped so they
            // cannot split the pairs.
            assertEquals("Name=J%C3%BCrgen+%26+co&x=1%3D2", echo.getString("form"));
            assertNull(new JsonHttpClient().requestJson(url + "/error", params));
            assertNull(new JsonHttpClient().requestJson(url + "/text", params));
        } finally {
            server.stop(0);
        }
        // The server is stopped by now, so the connection fails.
        assertNull(new JsonHttpClient().requestJson(url + "/", params));
    }
}
