// Stand-in for the app's backend, which can't be had: a small HTTP server on the JDK's own server that holds its
// data in memory, loaded from seed.json beside this file, and serves the media files in media/. It does the work
// of every endpoint of api.ApiService. Run it on its own with: java backend.Backend [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {

    static final String[] REACTIONS = {"like", "love", "woow", "angry", "sad", "haha"};

    private final int pageSize;
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, String>> tickets = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend at " + backend.url());
    }

    /**
     * Starts on 127.0.0.1 at the port (0: a free one), with pages of ten statuses.
     */
    public static Backend start(int port) throws IOException {
        return new Backend(port, 10);
    }

    public static Backend start(int port, int pageSize) throws IOException {
        return new Backend(port, pageSize);
    }

    private Backend(int port, int pageSize) throws IOException {
        this.pageSize = pageSize;
        try (InputStream seed = Backend.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The support tickets received, newest last.
     */
    public synchronized List<Map<String, String>> tickets() {
        return new ArrayList<>(tickets);
    }

    /**
     * A copy of one record ("statuses", "users", ...) as the backend holds it now, or null.
     */
    public synchronized JsonObject record(String table, int id) {
        JsonObject found = find(table, id);
        return found == null ? null : found.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(exchange, path.substring(7));
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Object answer;
            synchronized (this) {
                answer = route(path.replaceFirst("^/api/", ""), params, files, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/");
            }
            if (answer == null) {
                send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, Map<String, byte[]> files, String media) {
        String language = p.getOrDefault("language", "");
        String order = p.getOrDefault("order", "created");
        if (!Arrays.asList("created", "downloads", "views").contains(order)) {
            throw new IllegalArgumentException("unknown order: " + order);
        }
        int page = integer(p.get("page"), 0);
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("status") && Arrays.asList(REACTIONS).contains(parts[1])) {
            JsonObject status = find("statuses", integer(p.get("id"), 0));
            int count = Math.max(0, status.get(parts[1]).getAsInt() + (parts[2].equals("add") ? 1 : -1));
            status.addProperty(parts[1], count);
            return count;
        }
        switch (path) {
            case "first": {
                JsonObject first = new JsonObject();
                first.add("categories", withMedia(data.getAsJsonArray("categories"), media));
                first.add("slides", withMedia(data.getAsJsonArray("slides"), media));
                first.add("fullscreen", statuses(s -> fullscreen(s) && inLanguage(s, language), "created", 0, media));
                first.add("status", statuses(s -> !fullscreen(s) && inLanguage(s, language), "created", 0, media));
                return first;
            }
            case "status/all":
                return statuses(s -> !fullscreen(s) && inLanguage(s, language), order, page, media);
            case "status/random": {
                List<JsonObject> all = list("statuses").stream().filter(s -> inLanguage(s, language) && !s.get("review").getAsBoolean()).collect(Collectors.toList());
                Collections.shuffle(all);
                return render(all.subList(0, Math.min(pageSize, all.size())), media);
            }
            case "status/category":
                return statuses(s -> !fullscreen(s) && inLanguage(s, language) && inCategory(s, p), order, page, media);
            case "fullscreen/all":
                return statuses(s -> fullscreen(s) && inLanguage(s, language), order, page, media);
            case "fullscreen/category":
                return statuses(s -> fullscreen(s) && inLanguage(s, language) && inCategory(s, p), order, page, media);
            case "fullscreen/search": {
                String query = p.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                return statuses(s -> fullscreen(s) && inLanguage(s, language) && (text(s, "title") + " " + text(s, "description") + " " + text(s, "tags")).toLowerCase(Locale.ROOT).contains(query), order, page, media);
            }
            case "status/following":
                return statuses(s -> !fullscreen(s) && inLanguage(s, language) && follows(integer(p.get("user"), 0), s.get("userid").getAsInt()), "created", page, media);
            case "fullscreen/following":
                return statuses(s -> fullscreen(s) && inLanguage(s, language) && follows(integer(p.get("user"), 0), s.get("userid").getAsInt()), "created", page, media);
            case "user/following": {
                JsonArray users = new JsonArray();
                for (JsonObject user : list("users")) {
                    if (follows(integer(p.get("user"), 0), user.get("id").getAsInt())) {
                        users.add(publicUser(user, media));
                    }
                }
                return users;
            }
            case "status/user":
                return statuses(s -> !fullscreen(s) && inLanguage(s, language) && byUser(s, p), order, page, media);
            case "status/me":
                return ownStatuses(s -> !fullscreen(s) && byUser(s, p), "created", page, media);
            case "fullscreen/user":
                return statuses(s -> fullscreen(s) && inLanguage(s, language) && byUser(s, p), order, page, media);
            case "fullscreen/me":
                return ownStatuses(s -> fullscreen(s) && byUser(s, p), "created", page, media);
            case "comment/list": {
                JsonArray comments = new JsonArray();
                for (JsonObject comment : list("comments")) {
                    if (comment.get("status").getAsInt() == integer(p.get("status"), 0) && comment.get("enabled").getAsBoolean()) {
                        comments.add(comment(comment, media));
                    }
                }
                return comments;
            }
            case "comment/add": {
                JsonObject user = find("users", integer(p.get("user"), 0));
                String content = p.getOrDefault("content", "");
                if (user == null || find("statuses", integer(p.get("status"), 0)) == null || content.trim().isEmpty()) {
                    return response(400, "Your comment could not be added", null);
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", nextId("comments"));
                comment.addProperty("status", integer(p.get("status"), 0));
                comment.addProperty("user", user.get("id").getAsInt());
                comment.addProperty("content", content);
                comment.addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                comment.addProperty("enabled", true);
                data.getAsJsonArray("comments").add(comment);
                JsonObject shown = comment(comment, media);
                return response(200, "Your comment has been added", values(shown, "id", "content", "user", "trusted", "image"));
            }
            case "status/view": {
                int id = Integer.parseInt(new String(Base64.getMimeDecoder().decode(p.getOrDefault("code", "")), StandardCharsets.UTF_8).trim()) - 55463938;
                return count("views", id);
            }
            case "status/share":
                return count("downloads", integer(p.get("id"), 0));
            case "user/follow": {
                int user = integer(p.get("user"), 0);
                int follower = integer(p.get("follower"), 0);
                if (!signedIn(follower, p.get("key")) || find("users", user) == null) {
                    return response(500, "Permission denied", null);
                }
                JsonArray follows = data.getAsJsonArray("follows");
                for (JsonElement follow : follows) {
                    if (follow.getAsJsonArray().get(0).getAsInt() == follower && follow.getAsJsonArray().get(1).getAsInt() == user) {
                        follows.remove(follow);
                        return response(202, "You stopped following this user", null);
                    }
                }
                JsonArray follow = new JsonArray();
                follow.add(follower);
                follow.add(user);
                follows.add(follow);
                return response(200, "You follow this user", null);
            }
            case "user/get": {
                JsonObject user = find("users", integer(p.get("user"), 0));
                if (user == null) {
                    return null;
                }
                JsonObject shown = publicUser(user, media);
                shown.addProperty("follow", String.valueOf(follows(integer(p.get("me"), -1), user.get("id").getAsInt())));
                for (String key : new String[]{"email", "facebook", "twitter", "instagram"}) {
                    shown.addProperty(key, text(user, key));
                }
                return response(200, "", values(shown, "id", "name", "image", "trusted", "follow", "email", "facebook", "twitter", "instagram"));
            }
            case "user/edit": {
                int id = integer(p.get("id"), 0);
                if (!signedIn(id, p.get("key"))) {
                    return response(500, "Permission denied", null);
                }
                JsonObject user = find("users", id);
                for (String key : new String[]{"name", "email", "facebook", "twitter", "instagram"}) {
                    if (p.containsKey(key)) {
                        user.addProperty(key, p.get(key));
                    }
                }
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    String name = "upload_" + id + "_" + file.getKey();
                    uploads.put(name, file.getValue());
                    user.addProperty("image", name);
                }
                JsonObject shown = publicUser(user, media);
                shown.addProperty("url", text(shown, "image"));
                return response(200, "Your profile has been updated", values(shown, "name", "url"));
            }
            case "user/login": {
                String email = p.getOrDefault("email", "").trim();
                JsonObject user = list("users").stream().filter(u -> text(u, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
                if (user == null) {
                    if (email.isEmpty() || p.getOrDefault("name", "").trim().isEmpty()) {
                        return response(400, "A name and an e-mail are needed", null);
                    }
                    user = new JsonObject();
                    user.addProperty("id", nextId("users"));
                    user.addProperty("name", p.get("name").trim());
                    user.addProperty("email", email);
                    user.addProperty("image", "user_default.png");
                    user.addProperty("label", "");
                    user.addProperty("trusted", "false");
                    user.addProperty("token", UUID.randomUUID().toString());
                    data.getAsJsonArray("users").add(user);
                }
                JsonObject shown = publicUser(user, media);
                shown.addProperty("token", text(user, "token"));
                return response(200, "Welcome " + text(user, "name"), values(shown, "id", "token", "name", "image"));
            }
            case "language/all":
                return withMedia(data.getAsJsonArray("languages"), media);
            case "withdrawal/user": {
                JsonArray payouts = new JsonArray();
                int user = integer(p.get("user"), 0);
                for (JsonObject payout : list("payouts")) {
                    if (signedIn(user, p.get("key")) && payout.get("user").getAsInt() == user) {
                        payouts.add(payout);
                    }
                }
                return payouts;
            }
            case "support/add": {
                Map<String, String> ticket = new HashMap<>();
                for (String key : new String[]{"email", "name", "message"}) {
                    ticket.put(key, p.getOrDefault(key, ""));
                }
                tickets.add(ticket);
                return response(200, "Your message has been sent", null);
            }
            case "ping":
                return response(200, "pong", null);
            default:
                return null;
        }
    }

    /**
     * A page of statuses in the order; statuses under review show only in their author's own lists.
     */
    private JsonArray statuses(Predicate<JsonObject> filter, String order, int page, String media) {
        return ownStatuses(filter.and(s -> !s.get("review").getAsBoolean()), order, page, media);
    }

    private JsonArray ownStatuses(Predicate<JsonObject> filter, String order, int number, String media) {
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject s) -> text(s, "created")).thenComparing(s -> s.get("id").getAsInt());
        Comparator<JsonObject> sort = order.equals("downloads") || order.equals("views")
                ? Comparator.comparing((JsonObject s) -> s.get(order).getAsInt()).thenComparing(newest) : newest;
        List<JsonObject> found = list("statuses").stream().filter(filter).sorted(sort.reversed()).collect(Collectors.toList());
        return render(found.subList(Math.min(number * pageSize, found.size()), Math.min((number + 1) * pageSize, found.size())), media);
    }

    private JsonArray render(List<JsonObject> statuses, String media) {
        JsonArray shown = new JsonArray();
        for (JsonObject status : statuses) {
            JsonObject copy = status.deepCopy();
            JsonObject user = find("users", status.get("userid").getAsInt());
            copy.addProperty("user", text(user, "name"));
            copy.addProperty("userimage", address(media, text(user, "image")));
            copy.addProperty("trusted", text(user, "trusted"));
            for (String key : new String[]{"thumbnail", "original"}) {
                copy.addProperty(key, address(media, text(status, key)));
            }
            copy.addProperty("comments", (int) list("comments").stream().filter(c -> c.get("status").getAsInt() == status.get("id").getAsInt() && c.get("enabled").getAsBoolean()).count());
            shown.add(copy);
        }
        return shown;
    }

    private JsonObject comment(JsonObject comment, String media) {
        JsonObject user = find("users", comment.get("user").getAsInt());
        JsonObject shown = new JsonObject();
        shown.addProperty("id", comment.get("id").getAsInt());
        shown.addProperty("content", text(comment, "content"));
        shown.addProperty("created", text(comment, "created"));
        shown.addProperty("enabled", comment.get("enabled").getAsBoolean());
        shown.addProperty("user", text(user, "name"));
        shown.addProperty("image", address(media, text(user, "image")));
        shown.addProperty("trusted", text(user, "trusted"));
        return shown;
    }

    private JsonObject publicUser(JsonObject user, String media) {
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"id", "name", "label", "trusted"}) {
            shown.add(key, user.get(key));
        }
        shown.addProperty("image", address(media, text(user, "image")));
        shown.addProperty("thum", address(media, text(user, "image")));
        return shown;
    }

    private JsonArray withMedia(JsonArray records, String media) {
        JsonArray shown = new JsonArray();
        for (JsonElement record : records) {
            JsonObject copy = record.getAsJsonObject().deepCopy();
            copy.addProperty("image", media + text(copy, "image"));
            shown.add(copy);
        }
        return shown;
    }

    private JsonObject count(String field, int id) {
        JsonObject status = find("statuses", id);
        if (status == null) {
            return response(400, "No such status", null);
        }
        status.addProperty(field, status.get(field).getAsInt() + 1);
        return response(200, "", null);
    }

    private static JsonObject response(int code, String message, JsonArray values) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        response.add("values", values == null ? new JsonArray() : values);
        return response;
    }

    private static JsonArray values(JsonObject record, String... keys) {
        JsonArray values = new JsonArray();
        for (String key : keys) {
            JsonObject value = new JsonObject();
            value.addProperty("name", key);
            value.addProperty("value", text(record, key));
            values.add(value);
        }
        return values;
    }

    private boolean signedIn(int user, String key) {
        JsonObject found = find("users", user);
        return found != null && key != null && key.equals(text(found, "token"));
    }

    private boolean follows(int follower, int user) {
        for (JsonElement follow : data.getAsJsonArray("follows")) {
            if (follow.getAsJsonArray().get(0).getAsInt() == follower && follow.getAsJsonArray().get(1).getAsInt() == user) {
                return true;
            }
        }
        return false;
    }

    private static boolean fullscreen(JsonObject status) {
        return status.has("fullscreen") && status.get("fullscreen").getAsBoolean();
    }

    private static boolean inLanguage(JsonObject status, String languages) {
        List<String> ids = Arrays.stream(languages.split(",")).map(String::trim).filter(id -> !id.isEmpty() && !id.equals("0")).collect(Collectors.toList());
        return ids.isEmpty() || ids.contains(text(status, "language"));
    }

    private static boolean inCategory(JsonObject status, Map<String, String> p) {
        return text(status, "category").equals(p.get("category"));
    }

    private static boolean byUser(JsonObject status, Map<String, String> p) {
        return text(status, "userid").equals(p.get("user"));
    }

    private List<JsonObject> list(String table) {
        List<JsonObject> records = new ArrayList<>();
        data.getAsJsonArray(table).forEach(record -> records.add(record.getAsJsonObject()));
        return records;
    }

    private JsonObject find(String table, int id) {
        for (JsonObject record : list(table)) {
            if (record.get("id").getAsInt() == id) {
                return record;
            }
        }
        return null;
    }

    private int nextId(String table) {
        return list(table).stream().mapToInt(r -> r.get("id").getAsInt()).max().orElse(0) + 1;
    }

    private static String address(String media, String name) {
        return name.isEmpty() ? "" : media + name;
    }

    private static String text(JsonObject record, String key) {
        return record == null || !record.has(key) || record.get(key).isJsonNull() ? "" : record.get(key).getAsString();
    }

    private static int integer(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private void serveMedia(HttpExchange exchange, String name) throws IOException {
        byte[] file;
        synchronized (this) {
            file = uploads.get(name);
        }
        if (file == null) {
            try (InputStream in = Backend.class.getResourceAsStream("media/" + name)) {
                file = in == null || name.contains("..") ? null : in.readAllBytes();
            }
        }
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Math.min(file.length, integer(range.replaceAll("bytes=(\\d+)-.*", "$1"), 0));
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".gif") ? "image/gif" : name.endsWith(".m3u8")
                ? "application/vnd.apple.mpegurl" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, from > 0 ? 206 : 200, type, Arrays.copyOfRange(file, from, file.length));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Text parts go to params, file parts (those with a filename) to files under their file name.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                files.put(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
