package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on localhost
 * that really keeps what the app sends: the accounts it is started with, login with a session, the
 * user's menu (function ids), and one generic store for every other path, answered in the app's
 * reply format ({"code":200,"desc":"","data":...}; pages as data {"total":n,"list":[...]}).
 * <p>
 * A path's last segment names the action and the record kind, e.g. event/addEvent and
 * event/getEventPage share the kind "event/Event": add/insert/save stores (assigning an id),
 * update/edit replaces by id, delete removes by id, get...Page pages, get...List lists,
 * get...Detail/Info/ById finds by id (or the newest), and any other get answers the newest record
 * (an empty object when there is none). Uploads (multipart) are stored as files and answered with
 * their address.
 */
public class StubServer {

    private static final Pattern ACTION = Pattern.compile(
            "^(get|add|insert|save|update|upd|edit|delete|del|remove|upload|find|select|query)(.*)$");
    private static final Pattern SUFFIX = Pattern.compile("(Page|List|Detail|Details|Info|ById|Mes|Mesg)$");

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    private final List<Integer> menu = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private int nextId = 1;
    private HttpServer server;

    /** One account the server is started with. */
    public static class Account {
        public final String account;
        public final String password;
        public final int userAuthType;
        public final String displayName;

        public Account(String account, String password, int userAuthType, String displayName) {
            this.account = account;
            this.password = password;
            this.userAuthType = userAuthType;
            this.displayName = displayName;
        }
    }

    public StubServer addAccount(Account account) {
        accounts.put(account.account, account);
        return this;
    }

    /** The function ids of the menu every account gets. */
    public StubServer setMenu(List<Integer> functionIds) {
        menu.clear();
        menu.addAll(functionIds);
        return this;
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:port/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The records kept under a kind, e.g. records("event/Event"). */
    public synchronized List<JsonObject> records(String kind) {
        return new ArrayList<>(store.computeIfAbsent(kind, k -> new ArrayList<>()));
    }

    /** Paths asked for, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] raw = readAll(exchange.getRequestBody());
        JsonElement body = null;
        List<String> files = new ArrayList<>();
        if (type.startsWith("multipart/")) {
            parseMultipart(raw, type, params, files);
        } else if (type.contains("json") && raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        } else if (raw.length > 0) {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        }
        log.add(path);
        JsonObject reply;
        try {
            reply = answer(path, params, body, files);
        } catch (RuntimeException e) {
            reply = result(500, e.toString(), null);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> params, JsonElement body, List<String> files) {
        if (path.endsWith("admin/login")) {
            return login(body == null ? gson.toJsonTree(params).getAsJsonObject() : body.getAsJsonObject());
        }
        String session = params.get("sessionId");
        if (session != null && !session.isEmpty() && !sessions.containsKey(session)) {
            return result(401, "logout", null);
        }
        if (path.endsWith("app/home/getHomeDetails")) {
            return result(200, "", homeDetails());
        }
        if (path.endsWith("admin/menu/getUserMenuTree")) {
            return result(200, "", menuTree());
        }
        String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        String last = path.substring(dir.length());
        Matcher m = ACTION.matcher(last);
        String action = m.matches() ? m.group(1) : "get";
        String noun = m.matches() ? m.group(2) : last;
        String suffix = "";
        Matcher s = SUFFIX.matcher(noun);
        if (s.find() && s.start() > 0) {
            suffix = s.group(1);
            noun = noun.substring(0, s.start());
        }
        List<JsonObject> records = store.computeIfAbsent(dir + noun, k -> new ArrayList<>());
        JsonObject record = body != null && body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
        if (body == null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (!p.getKey().equals("sessionId") && !p.getKey().equals("authKey")) {
                    record.addProperty(p.getKey(), p.getValue());
                }
            }
        }
        switch (action) {
            case "add":
            case "insert":
            case "save":
                record.addProperty("id", nextId++);
                records.add(record);
                return result(200, "", record.get("id"));
            case "upload":
                JsonArray urls = new JsonArray();
                for (String f : files) {
                    urls.add(url() + "files/" + f);
                }
                record.add("files", urls);
                record.addProperty("id", nextId++);
                records.add(record);
                return result(200, "", urls.size() == 1 ? urls.get(0) : urls);
            case "update":
            case "upd":
            case "edit":
                JsonObject old = find(records, id(record, params));
                if (old == null) {
                    return result(404, "not found", null);
                }
                for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                    old.add(e.getKey(), e.getValue());
                }
                return result(200, "", old);
            case "delete":
            case "del":
            case "remove":
                JsonObject gone = find(records, id(record, params));
                if (gone == null) {
                    return result(404, "not found", null);
                }
                records.remove(gone);
                return result(200, "", gone.get("id"));
            default:
                if (suffix.equals("Page")) {
                    int pageNo = number(record, params, "pageNo", 1);
                    int pageSize = number(record, params, "pageSize", 20);
                    JsonObject page = new JsonObject();
                    page.addProperty("total", records.size());
                    JsonArray list = new JsonArray();
                    for (int i = (pageNo - 1) * pageSize; i < Math.min(records.size(), pageNo * pageSize); i++) {
                        list.add(records.get(records.size() - 1 - i));
                    }
                    page.add("list", list);
                    return result(200, "", page);
                }
                if (suffix.equals("List")) {
                    JsonArray list = new JsonArray();
                    records.forEach(list::add);
                    return result(200, "", list);
                }
                String id = id(record, params);
                JsonObject found = id == null ? null : find(records, id);
                if (found == null && !records.isEmpty()) {
                    found = records.get(records.size() - 1);
                }
                return result(200, "", found == null ? new JsonObject() : found);
        }
    }

    private JsonObject login(JsonObject request) {
        String name = request.has("account") ? request.get("account").getAsString() : "";
        String password = request.has("password") ? request.get("password").getAsString() : "";
        Account account = accounts.get(name);
        if (account == null || !account.password.equals(password)) {
            return result(1001, "账号或密码错误", null);
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, name);
        JsonObject user = new JsonObject();
        user.addProperty("account", account.account);
        user.addProperty("displayName", account.displayName);
        user.addProperty("userAuthType", account.userAuthType);
        user.addProperty("userId", new ArrayList<>(accounts.keySet()).indexOf(name) + 1);
        user.addProperty("sessionId", sessionId);
        user.addProperty("authKey", UUID.randomUUID().toString());
        user.addProperty("pass", true);
        user.addProperty("homesCode", homesCode());
        user.add("menuTree", menuTree());
        return result(200, "", user);
    }

    private String homesCode() {
        StringBuilder codes = new StringBuilder();
        for (Integer id : menu) {
            codes.append(codes.length() == 0 ? "" : ",").append(id);
        }
        return codes.toString();
    }

    private JsonObject homeDetails() {
        JsonObject details = new JsonObject();
        JsonArray homes = new JsonArray();
        for (Integer id : menu) {
            JsonObject home = new JsonObject();
            home.addProperty("homeCode", String.valueOf(id));
            homes.add(home);
        }
        details.addProperty("homeSize", menu.size());
        details.add("appHomeVOS", homes);
        return details;
    }

    /** One root menu whose children are the function ids (menuUrl = function id). */
    private JsonArray menuTree() {
        JsonArray children = new JsonArray();
        for (int i = 0; i < menu.size(); i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", menu.get(i));
            f.addProperty("menuType", 2);
            f.addProperty("menuLevel", 2);
            f.addProperty("menuUrl", String.valueOf(menu.get(i)));
            f.addProperty("menuOrder", i);
            children.add(f);
        }
        JsonObject root = new JsonObject();
        root.addProperty("menuType", 1);
        root.addProperty("menuLevel", 1);
        root.add("child", children);
        JsonArray tree = new JsonArray();
        tree.add(root);
        return tree;
    }

    private JsonObject result(int code, String desc, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("desc", desc);
        r.add("data", data);
        return r;
    }

    private static String id(JsonObject record, Map<String, String> params) {
        if (record.has("id") && !record.get("id").isJsonNull()) {
            return record.get("id").getAsString();
        }
        return params.get("id");
    }

    private static JsonObject find(List<JsonObject> records, String id) {
        for (JsonObject r : records) {
            if (id != null && r.has("id") && r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static int number(JsonObject record, Map<String, String> params, String key, int fallback) {
        if (record.has(key)) {
            return record.get(key).getAsInt();
        }
        return params.containsKey(key) ? Integer.parseInt(params.get(key)) : fallback;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params; file parts are kept by name. */
    private void parseMultipart(byte[] raw, String type, Map<String, String> params, List<String> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                String stored = (nextId++) + "_" + file.group(1);
                store.computeIfAbsent("files", k -> new ArrayList<>()).add(fileRecord(stored, content.length()));
                files.add(stored);
            } else if (name.find()) {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject fileRecord(String name, int size) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("size", size);
        return f;
    }

    /** java stubserver.StubServer [port] [account:password ...] [--menu id,id,...] */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        int port = 8090;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--menu")) {
                List<Integer> ids = new ArrayList<>();
                for (String id : args[++i].split(",")) {
                    ids.add(Integer.parseInt(id.trim()));
                }
                server.setMenu(ids);
            } else if (args[i].contains(":")) {
                String[] a = args[i].split(":", 2);
                server.addAccount(new Account(a[0], a[1], 1, a[0]));
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        server.start(port);
        System.out.println("stub server on " + server.url());
    }
}
