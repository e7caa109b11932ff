/*
 * Stand-in for the app's backend server, for runs and tests on this machine (loopback only).
 * Plain Java on the JDK's HTTP server. Its state lives in memory, seeded from seed.tsv beside
 * this folder; every answer is computed from the request and that state, in the envelope the
 * app's beans read: {"code":200,"msg":...,"success":true,"extend":{"data":...}}.
 * Paths: /api/<module/action> (form fields or query parameters in), /h5/<page> (minimal HTML),
 * /img/<file> (stored files, uploads among them, else a placeholder picture or page).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Backend {
    /** A refusal that the app shows: the envelope carries code and msg. */
    public static class Refusal extends RuntimeException {
        final int code;
        final Object data;

        public Refusal(int code, String msg) {
            this(code, msg, null);
        }

        /** A refusal whose extend.data the screen reads too (e.g. 121 with what to show). */
        public Refusal(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static Backend running;

    /** Tables by name, each a list of rows (column name to text value). */
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Files served under /img/, uploaded ones included. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Function<Map<String, String>, Object>> paths = new HashMap<>();
    private HttpServer server;

    /** Starts the one backend of this process on the port of the app's server setting. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend(Paths.get("stubs/server/seed.tsv"));
            String server = System.getProperty("kagebang.server", "http://127.0.0.1:18080/");
            backend.listen(java.net.URI.create(server).getPort());
            running = backend;
        }
        return running;
    }

    public Backend(Path seed) throws IOException {
        load(Files.readAllLines(seed, StandardCharsets.UTF_8));
        Api.register(this);
    }

    public void on(String path, Function<Map<String, String>, Object> answer) {
        paths.put(path, answer);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose column equals value, or null. */
    public Map<String, Object> find(String table, String column, String value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(column)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private void load(List<String> lines) {
        String table = null;
        String[] columns = null;
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                table = line.substring(1, line.indexOf(']'));
                columns = null;
                table(table);
            } else if (columns == null) {
                columns = line.split("\t");
            } else {
                String[] cells = line.split("\t", -1);
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], i < cells.length ? cells[i] : "");
                }
                table(table).add(row);
            }
        }
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                readBody(exchange, params);
                send(exchange, 200, "application/json;charset=utf-8",
                        Json.write(answer(path.substring(5), params)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && files.containsKey(path.substring(5))) {
                send(exchange, 200, "application/octet-stream", files.get(path.substring(5)));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/h5/") || path.startsWith("/img/")) {
                // an H5 page (the app also opens some under the file address)
                String name = path.substring(path.indexOf('/', 1) + 1);
                String page = "<html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h3>" + name + "</h3><p>"
                        + exchange.getRequestURI().getRawQuery() + "</p></body></html>";
                send(exchange, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The envelope for one API call. */
    public synchronized Map<String, Object> answer(String path, Map<String, String> params) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Function<Map<String, String>, Object> fn = paths.get(path);
        if (fn == null) {
            envelope.put("code", 404);
            envelope.put("msg", "未知接口：" + path);
            return envelope;
        }
        try {
            Map<String, Object> extend = new LinkedHashMap<>();
            extend.put("data", fn.apply(params));
            envelope.put("code", 200);
            envelope.put("msg", "操作成功");
            envelope.put("success", true);
            envelope.put("extend", extend);
        } catch (Refusal r) {
            envelope.put("code", r.code);
            envelope.put("msg", r.getMessage());
            envelope.put("success", false);
            if (r.data != null) {
                envelope.put("extend", java.util.Collections.singletonMap("data", r.data));
            }
        }
        return envelope;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Form fields from an urlencoded body; a multipart body's files are stored under /img/. */
    private void readBody(HttpExchange exchange, Map<String, String> into) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), into);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = between(head, "name=\"", "\"");
                String fileName = between(head, "filename=\"", "\"");
                if (fileName == null) {
                    into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    String stored = "upload/" + (files.size() + 1) + "_" + fileName;
                    files.put(stored, value.getBytes(StandardCharsets.ISO_8859_1));
                    into.merge("files", stored, (a, b) -> a + "," + b);
                }
            }
        }
    }

    /** A seeded picture: one solid colour, told apart by its path. */
    private static byte[] placeholder(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (path.hashCode() & 0x3F3F3F);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 40; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String between(String s, String from, String to) {
        int a = s.indexOf(from);
        return a < 0 ? null : s.substring(a + from.length(), s.indexOf(to, a + from.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
