/*
 * Replacement for the app's API server (ConfigApplication.linkAPI), which can't be reached from
 * here: a small HTTP server on 127.0.0.1. A POST with the form field packetname gets the JSON that
 * AsynctaskApi reads, every field Base64-encoded, with the values that stubs/api-data.tsv holds for
 * that packetname; an unknown packetname gets code 404, a request without packetname HTTP 400.
 */
package com.zenlara.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public static final String PATH = "/ssp/api/parsejson";

    private final HttpServer server;
    /** packetname to its rows: kind ("feedback" or "menu") followed by that kind's fields */
    private final Map<String, List<String[]>> data = new LinkedHashMap<String, List<String[]>>();

    private ApiServer(int port, File dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            data.computeIfAbsent(cells[0], k -> new ArrayList<String[]>())
                    .add(java.util.Arrays.copyOfRange(cells, 1, cells.length));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::answer);
        server.start();
    }

    public static ApiServer start(int port, File dataFile) throws IOException {
        return new ApiServer(port, dataFile);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String packetname = null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "packetname".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                packetname = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || packetname == null) {
            send(exchange, 400, "packetname required");
            return;
        }
        List<String[]> rows = data.get(packetname);
        if (rows == null) {
            send(exchange, 200, "[{\"code\":\"404\"}]");
            return;
        }
        StringBuilder feedback = new StringBuilder();
        StringBuilder menu = new StringBuilder();
        for (String[] row : rows) {
            boolean isFeedback = "feedback".equals(row[0]);
            String[] keys = isFeedback ? new String[] { "email", "fanpage", "video_demo", "web_demo" }
                    : new String[] { "name", "thumb", "packet" };
            StringBuilder target = isFeedback ? feedback : menu;
            target.append(target.length() == 0 ? "{" : ",{");
            for (int i = 0; i < keys.length; i++) {
                String value = i + 1 < row.length ? row[i + 1] : "";
                target.append(i == 0 ? "" : ",").append('"').append(keys[i]).append("\":\"")
                        .append(Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8)))
                        .append('"');
            }
            target.append('}');
        }
        send(exchange, 200, "[{\"code\":\"200\",\"results\":{\"feedback\":[" + feedback + "],\"menu\":["
                + menu + "]}}]");
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port (default 8080) and data file (default stubs/api-data.tsv). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/api-data.tsv");
        System.out.println("API server replacement at " + start(port, dataFile).url());
        Thread.currentThread().join();
    }
}
