/*
 * Stand-in for the ad-config server (an ad service is not rebuilt here). It answers the app's two
 * requests on /actg2/: type 102 (the user report) with a code-200 reply, and type 301 (the ad
 * config) with the AdStatus the app sent, its ad_open set to the value given at the start.
 *
 * Run: java stubs/adserver/AdConfigServer.java <port> <ad_open>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdConfigServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        int adOpen = Integer.parseInt(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/actg2/", exchange -> answer(exchange, adOpen));
        server.start();
        System.out.println("ad-config stand-in on 127.0.0.1:" + port + ", ad_open=" + adOpen);
    }

    private static void answer(HttpExchange exchange, int adOpen) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String body = read(exchange.getRequestBody()).trim();
        String reply;
        int status = 200;
        if (query.contains("type=102")) {
            reply = "{\"code\":200}";
        } else if (query.contains("type=301") && body.startsWith("{")) {
            String result = body.replaceAll("\"ad_open\"\\s*:\\s*-?\\d+", "\"ad_open\":" + adOpen);
            if (!result.contains("\"ad_open\"")) {
                result = "{\"ad_open\":" + adOpen + (result.length() > 2 ? "," : "") + result.substring(1);
            }
            reply = "{\"code\":200,\"result\":" + result + "}";
        } else {
            status = 400;
            reply = "{\"code\":400}";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
