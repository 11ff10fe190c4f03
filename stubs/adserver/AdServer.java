/*
 * A plain stand-in for the ad server, JDK only: java stubs/adserver/AdServer.java 8080 (from the project root).
 * Ads from catalogue.txt, files from files/, paths like /files/x.png answered as full URLs of this server.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    static final Path DIR = Path.of("stubs", "adserver");

    public final HttpServer server;
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public AdServer(int port) throws IOException {
        List<String[]> ads = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("catalogue.txt"))) ads.add(line.split("\\|", -1));
        String[] keys = ads.remove(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/moreGame", ex -> {
            List<String> found = new ArrayList<>();
            for (String[] ad : ads) if (ad[0].equals(param(ex))) found.add(json(ex, keys, ad));
            send(ex, 200, found.isEmpty() ? "{\"code\":\"暂无游戏\"}" : "{\"code\":\"操作成功\",\"data\":" + found + "}");
        });
        server.createContext("/adv", ex -> {
            String answer = "{\"code\":\"广告不存在\"}";
            for (String[] ad : ads) if (ad[1].equals(param(ex))) answer = "{\"code\":\"操作成功\",\"data\":" + json(ex, keys, ad) + "}";
            send(ex, 200, answer);
        });
        server.createContext("/report", ex -> {
            reports.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            send(ex, 200, "{\"code\":\"操作成功\"}");
        });
        server.createContext("/files/", ex -> {
            Path file = DIR.resolve("files").resolve(Path.of(ex.getRequestURI().getPath()).getFileName());
            boolean found = Files.isRegularFile(file);
            send(ex, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
        });
        server.start();
    }

    static String param(HttpExchange ex) {
        String query = ex.getRequestURI().getQuery();
        return query == null ? "" : query.substring(query.indexOf('=') + 1);
    }

    static String json(HttpExchange ex, String[] keys, String[] ad) {
        List<String> fields = new ArrayList<>();
        for (int k = 1; k < keys.length; k++) {
            String v = ad[k].startsWith("/") ? "http://" + ex.getRequestHeaders().getFirst("Host") + ad[k] : ad[k];
            fields.add("\"" + keys[k] + "\":" + (v.matches("\\d+") ? v : "\"" + v + "\""));
        }
        return "{" + String.join(",", fields) + "}";
    }

    static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes("UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        new AdServer(Integer.parseInt(args[0]));
    }
}
