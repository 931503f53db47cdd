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
 * user's menu (function ids, with the names the back office gives them), and one generic store for every other path, answered in the app's
 * reply format ({"code":200,"desc":"","data":...}; pages as data {"total":n,"list":[...]}).
 * <p>
 * A path's last segment names the action and the record kind, e.g. event/addEvent and
 * event/getEventPage share the kind "event/Event": add/insert/input/save stores (assigning an id; one that carries a
 * kept record's id replaces it), update/edit replaces by id (upd answers the id), delete removes by id, get...Page
 * pages, get...List lists (both only the records that agree with the request body's filled-in fields they carry),
 * get...Detail/Info/ById finds by id (or the newest), a get...Template an empty record (a new form's), and any other get answers the newest record
 * (an empty object when there is none; a get the backend answers with a list, LIST_READ, lists the kept
 * records that agree with the request, none while there are none; a lookup of the nearest, get...Nearest..., no data;
 * the system domain, get...Domain, the server's own address).
 * Uploads (multipart) are stored as files and answered with their address. A request whose session the server does not know is answered "logout".
 * A few paths the back office works out itself (the clock-ins, an event's moves, a detection's punch-ins, a saved
 * patrol's per-section records) follow their own rules from the records kept, each written where it is answered.
 */
public class StubServer {

    private static final Pattern ACTION = Pattern.compile(
            "^(get|add|insert|input|save|report|update|upd|edit|delete|del|remove|upload|find|select|query)(.*)$");
    private static final Pattern SUFFIX = Pattern.compile("(Page|List|Detail|Details|Info|ById|Mes|Mesg)$");
    /** Adds answered with the saved record rather than its id (the app reads them as the record's type). */
    private static final Pattern RECORD_REPLY = Pattern.compile("^(project/hn/.*|project/(construct|concealment|maintain)(/.*)?|road-collect/record/.*)/add$"
            + "|^road-supervise-detection/clock/save$" // a light-patrol punch-in is answered with itself
            + "|^rca/submersible/special/addSpecialDetail$" // a flood bridge's patrol report (BridgePatrolInfo)
            + "|^tech/status/pavement/addInfoRecord$"); // so is a road condition assessment's new record
    /** A get of users (getSectionUser, a section's people; not getDeductByToUser, one record). */
    private static final String USER_READ = "get(?!\\w*By)\\w+User";
    /**
     * Gets the backend answers with a list, empty while it holds nothing: the evaluation's plans, organisations and
     * indexes (eva/plan/getEvaPlan, eva/index/getIndexSelfByPlan), the towns' figures (statis/town/inspect/getTownInspectMesg,
     * app/activity/town), statistics per child area or ranked (getEventFacilitiesStats, getWellLidStatDetails,
     * road/fund/getStatisticsOfChild, app/activity/getSort), the usage report's rows, the patrol records per person
     * (road/section/user/statis/getInspectDoc), the bridges' and tunnels' sign-in counts (getInspectCompleteCount),
     * the counties' access to third parties (statistics/tpjoin), the home banners (message/banner/getMessageBanners),
     * the meetings still running (RTCommunication/getIsKeepUp), all of a kind (statistics/event/totalAllEvent, the map's
     * events; event/block/getBlockAll), the bus lines (busLine/getBusLine), the app's and the road monitors' settings
     * (getAppConfig, monitorconf/getMonitorConfDetail) and the users of a role or place (eva/deduct/getSectionUser, a
     * section's people; disease/gatherDeal/getPatrolUser), which the back office assigns.
     */
    private static final Pattern LIST_READ = Pattern.compile("^(get(Eva|Town)\\w*|get\\w*(ByPlan|Stats|StatDetails|OfChild|Sort|Report|CompleteCount|Line|Conf\\w*)"
            + "|(get\\w+|total)All([A-Z]\\w*)?|getInspectDoc|get\\w*Banners|getIsKeepUp|town|tpjoin|" + USER_READ + ")$");
    /** The kinds the collection forms keep (road-collect/record/path/, section/, bridge/...), named by their folder. */
    private static final Pattern COLLECTED = Pattern.compile("^road-collect/record/([^/]+)/$");
    /** The gets of users (getSectionUser) read only their own kind, not another their folder keeps (a section's penalties). */
    private static final Pattern USERS = Pattern.compile("^" + USER_READ + "$");

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    private final List<Integer> menu = new ArrayList<>();
    private final Map<Integer, String> menuNames = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final java.util.Set<String> listKinds = new java.util.HashSet<>();
    private final Map<String, JsonElement> values = new LinkedHashMap<>();
    private final java.util.Set<String> pageKinds = new java.util.HashSet<>();
    /**
     * Kinds whose pages the backend answers a day at a time: {time field, day field, records field}. A patrol
     * status form (tech/status/inspect/addInspect) is listed in its day's group (dayTime, techInspectOneVOS).
     */
    private static final Map<String, String[]> DAY_GROUPS = Map.of(
            "tech/status/inspect/Inspect", new String[]{"inspectTime", "dayTime", "techInspectOneVOS"});
    /**
     * Kinds the backend keeps as one: a light-patrol detection saved by main/save is listed by record/getPage, and
     * the patrollers' positions sent by inspector/axis/uploadAxis are the set getAxisSet answers.
     */
    private static final Map<String, String> SAME_KIND = Map.of("road-supervise-detection/record/", "road-supervise-detection/main/",
            "inspector/axis/AxisSet", "inspector/axis/Axis",
            // an epidemic prevention point (addEpidemicPoint, getEpidemicPoints) is a road point of type 1107
            "Prevention/Epidemic/EpidemicPoint", "road/point/", "Prevention/Epidemic/EpidemicPoints", "road/point/",
            // an area's events (city/event/getCityEvents, e.g. the blocking points' list by eventCode) are the reported events
            "city/event/CityEvents", "event/");
    private final java.util.Set<String> wholeLists = new java.util.HashSet<>();
    /** The JSON body each path was last asked with. */
    private final Map<String, JsonElement> bodies = new LinkedHashMap<>();
    /**
     * Kinds whose lists the app reads under other names: the routes added to a plan (eva/path/addPathPlan, with
     * rdPathCode and rdPathName) are its evaluation objects (evaObject, the route's id, which its delete names).
     */
    private static final Map<String, Map<String, String>> READ_AS = Map.of("eva/path/PathPlan",
            Map.of("evaObject", "id", "evaObjectCode", "rdPathCode", "evaObjectName", "rdPathName"));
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

        /** The account's own area (id, name, level), answered with its login. */
        public int areaid;
        public String areaName;
        public int level;

        /** The name of the account's role (userAuthTypeName), answered with its login when set. */
        public String roleName;

        public Account withRole(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Account inArea(int areaid, String areaName, int level) {
            this.areaid = areaid;
            this.areaName = areaName;
            this.level = level;
            return this;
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

    /** The name the back office gives a function of the menu (its menuName in the menu tree). */
    public StubServer nameMenu(int functionId, String menuName) {
        menuNames.put(functionId, menuName);
        return this;
    }

    /**
     * Records the server is started with (master data, e.g. the road lines a user patrols, kind
     * "road/path/PathsAndSections"); a plain get of a kind seeded this way answers all its records as a list.
     */
    public synchronized StubServer seedList(String kind, JsonObject... records) {
        for (JsonObject r : records) {
            JsonObject copy = r.deepCopy();
            if (!copy.has("id")) {
                copy.addProperty("id", nextId++);
            }
            store.computeIfAbsent(kind, k -> new ArrayList<>()).add(copy);
        }
        listKinds.add(kind);
        return this;
    }

    /**
     * Records the server is started with that it answers a page at a time (the road archive, kind
     * "road/path/fileRoad"), whatever the get's name.
     */
    public synchronized StubServer seedPage(String kind, JsonObject... records) {
        seedList(kind, records);
        listKinds.remove(kind);
        pageKinds.add(kind);
        return this;
    }

    /**
     * A setting the server is started with (the user's patrol mode, kind "road/inspect/UserInspectMode"),
     * which a plain get of the kind answers as is.
     */
    public synchronized StubServer seedValue(String kind, JsonElement value) {
        values.put(kind, value);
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

    /** The JSON body a path was last asked with (null: not asked, or asked without one). */
    public synchronized JsonElement lastBody(String path) {
        return bodies.get(path);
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
        bodies.put(path, body);
        JsonObject reply;
        try {
            reply = answer(path, params, body, files);
        } catch (RuntimeException e) {
            reply = result(500, e.toString(), null);
        }
        // an unknown session is answered with the plain body "logout", which the app's interceptor
        // takes as the sign to log in again
        byte[] out = (reply == null ? "logout" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Paths that name their record otherwise than the generic rules read them, each answered as the
     * generic path beside it (the curing fund: road/fund/add, and its pages getUserRecord, getRecordPage;
     * the sign-in history and ranking; the law-enforcement captures' totals, alarms and a car's captures).
     */
    private static final Map<String, String> SAME_PATH = Map.ofEntries(
            Map.entry("road/fund/add", "road/fund/addFund"),
            Map.entry("road/fund/getUserRecord", "road/fund/getFundPage"),
            Map.entry("road/fund/getRecordPage", "road/fund/getFundPage"),
            Map.entry("road/clock/getClockTrackDetail", "road/clock/getColockTrackList"),
            Map.entry("user/sign/getHistory", "user/sign/getSignList"),
            Map.entry("user/sign/getSignRanking", "user/sign/getSignList"),
            Map.entry("gb28181/getCaptureTotal", "gb28181/getCapturePage"),
            Map.entry("gb28181/getAlarmPage", "gb28181/getCapturePage"),
            Map.entry("gb28181/getCarNumberDetail", "gb28181/getCapturePage"),
            Map.entry("gb28181/getBlackWhiteList", "gb28181/getBlackWhitePage"),
            Map.entry("eva/deduct/getDeductPage", "eva/deduct/getDeductRecordPage"),
            Map.entry("creditEva/grade/getRankingDetail", "creditEva/grade/getRankingStandardDetail"),
            Map.entry("app/activity/getUserList", "app/activity/getUserPage"),
            // a chief's new public task (event/distribution) is a public report, listed by event/common
            Map.entry("event/distribution", "event/common/add"),
            // an area's culverts for a culvert inspection's table are those the culvert browse keeps
            Map.entry("road/culvertExamineRecord/getCulvertDetail", "road/culvertExamine/getCulvertExamineList"),
            // the user's lines with their sections (我的路线) are a page, also while there are none
            Map.entry("road/path/getPathsWithSections", "road/path/getPathsWithSectionsPage"));

    /**
     * The one-click curing clock-in (road/clock/): the day's status is the clock-ins kept today, each
     * numbered 1/2 (morning on/off duty) or 3/4 (afternoon, from 12:30), and a clock-in answers the new
     * status; the clock records are the days of the tracks kept at clocking off (addColockTrack).
     */
    private JsonObject clock(String path, JsonElement body, String session) {
        List<JsonObject> clocks = store.computeIfAbsent("road/clock/Colck", k -> new ArrayList<>());
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        if (path.endsWith("/getList")) {
            JsonArray days = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject track : store.computeIfAbsent("road/clock/ColockTrack", k -> new ArrayList<>())) {
                String day = String.valueOf(track.get("beginTime")).replaceAll("\\D", "");
                day = day.length() >= 8 ? day.substring(0, 8) : now.toLocalDate().toString().replace("-", "");
                if (!seen.contains(day)) {
                    seen.add(day);
                    JsonObject one = new JsonObject();
                    one.addProperty("startTime", Integer.parseInt(day));
                    one.add("recorderId", track.get("createUserId"));
                    one.add("recorderName", track.get("displayName"));
                    days.add(one);
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", days.size());
            page.add("list", days);
            return result(200, "", page);
        }
        JsonArray today = new JsonArray();
        for (JsonObject c : clocks) {
            if (c.get("clockTime").getAsString().startsWith(now.toLocalDate().toString())) {
                today.add(c);
            }
        }
        if (path.endsWith("/addColck")) {
            int on = now.toLocalTime().isBefore(java.time.LocalTime.of(12, 30)) ? 1 : 3;
            boolean onDuty = false;
            for (JsonElement c : today) {
                onDuty |= c.getAsJsonObject().get("clockIn").getAsInt() == on;
            }
            JsonObject c = body != null && body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("clockIn", onDuty ? on + 1 : on);
            c.addProperty("clockTime", now.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            stamp(c, session, "road/clock/Colck");
            clocks.add(c);
            today.add(c);
        }
        JsonObject status = new JsonObject();
        status.addProperty("time", System.currentTimeMillis());
        status.add("list", today);
        return result(200, "", status);
    }

    private JsonObject answer(String path, Map<String, String> params, JsonElement body, List<String> files) {
        path = SAME_PATH.getOrDefault(path, path);
        if (path.matches("road/clock/(getColckList|addColck|getList)") && sessions.containsKey(params.get("sessionId"))) {
            return clock(path, body, params.get("sessionId"));
        }
        if (path.equals("user/sign") && sessions.containsKey(params.get("sessionId"))) {
            // a sign-in is kept with its time and its user (user/sign/getHistory reads them back)
            JsonObject sign = body != null && body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
            sign.addProperty("id", nextId++);
            sign.addProperty("signTime", System.currentTimeMillis());
            sign.addProperty("signAdminUserId", new ArrayList<>(accounts.keySet()).indexOf(sessions.get(params.get("sessionId"))) + 1);
            stamp(sign, params.get("sessionId"), "user/sign/Sign");
            store.computeIfAbsent("user/sign/Sign", k -> new ArrayList<>()).add(sign);
            return result(200, "", sign.get("id"));
        }
        if (path.endsWith("admin/login")) {
            return login(body == null ? gson.toJsonTree(params).getAsJsonObject() : body.getAsJsonObject());
        }
        String session = params.get("sessionId");
        if (session != null && !session.isEmpty() && !sessions.containsKey(session)) {
            return null;
        }
        // An event's moves change the kept event (EVENTS, found by its eventId): a dispatch or a report up (event/down,
        // event/upward) takes what was sent (the handlers it went to, userList) and marks the user its previous handler
        // (preUserId); an archive (event/passAudit) also sets eventState 5; a withdraw (event/withdraw) takes the handlers
        // it names (currentUserIdS) off its userList and its previous handler off it. Each move stamps it (updateTime) and
        // adds a step to its flow (flowEventDetailVOS): what was sent (opinion, handleMark...), by whom (approvalUserName),
        // to whom (toUserName: the users sent to or withdrawn from), when (createTime), and the pictures sent, kept as files
        // (fileNoComplatePicture when handleMark 2, not complete; else fileComplatePicture). The handlers it may be
        // withdrawn from (event/withdrawByUser) are the users of its userList.
        if (path.matches("event/(down|upward|passAudit|withdraw|withdrawByUser)") && body != null && body.isJsonObject()) {
            JsonObject sent = body.getAsJsonObject();
            JsonObject event = event(text(sent, "eventId"));
            if (event == null) {
                return result(404, "not found", null);
            }
            if (path.endsWith("withdrawByUser")) {
                JsonArray handlers = new JsonArray();
                for (JsonElement u : event.has("userList") ? event.getAsJsonArray("userList") : new JsonArray()) {
                    JsonObject handler = new JsonObject();
                    handler.add("currentUserId", u.getAsJsonObject().get("treeId"));
                    handler.addProperty("currentUserName", userName(u.getAsJsonObject().get("treeId")));
                    handlers.add(handler);
                }
                return result(200, "", handlers);
            }
            JsonArray to = path.endsWith("withdraw") && sent.has("currentUserIdS") ? sent.getAsJsonArray("currentUserIdS") : new JsonArray();
            if (path.endsWith("withdraw")) {
                event.remove("preUserId");
                (event.has("userList") ? event.getAsJsonArray("userList") : new JsonArray()).asList()
                        .removeIf(u -> to.contains(u.getAsJsonObject().get("treeId")));
            } else {
                for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                    if (!e.getKey().matches("eventId|picture")) {
                        event.add(e.getKey(), e.getValue());
                    }
                }
                event.addProperty("preUserId", userId(session));
                (sent.has("userList") ? sent.getAsJsonArray("userList") : new JsonArray()).forEach(u -> to.add(u.getAsJsonObject().get("treeId")));
            }
            if (path.endsWith("passAudit")) {
                event.addProperty("eventState", 5);
            }
            JsonObject step = sent.deepCopy();
            JsonArray pictures = new JsonArray();
            for (JsonElement p : sent.has("picture") ? sent.getAsJsonArray("picture") : new JsonArray()) {
                pictures.add(keep("picture.jpg", p.getAsString()));
            }
            step.remove("picture");
            step.add(text(sent, "handleMark").equals("2") ? "fileNoComplatePicture" : "fileComplatePicture", pictures);
            step.addProperty("approvalUserName", userName(new com.google.gson.JsonPrimitive(userId(session))));
            List<String> names = new ArrayList<>();
            to.forEach(id -> names.add(userName(id)));
            step.addProperty("toUserName", String.join("、", names));
            step.addProperty("createTime", System.currentTimeMillis());
            event.addProperty("updateTime", System.currentTimeMillis());
            if (!event.has("flowEventDetailVOS")) {
                event.add("flowEventDetailVOS", new JsonArray());
            }
            event.getAsJsonArray("flowEventDetailVOS").add(step);
            return result(200, "", event.get("id"));
        }
        // An event's detail (event/getEventDetail) is the kept event, its flow included, with the buttons the asking user
        // gets: while it is not archived (eventState 5), the user who moved it last (preUserId) may withdraw it (withdraw 1),
        // any other dispatch, feed back on and archive it (distributeButton, feedbackButton, endButton 1).
        if (path.equals("event/getEventDetail") && body != null && body.isJsonObject() && event(text(body.getAsJsonObject(), "eventId")) != null) {
            JsonObject detail = event(text(body.getAsJsonObject(), "eventId")).deepCopy();
            boolean open = !text(detail, "eventState").equals("5");
            boolean moved = text(detail, "preUserId").equals(String.valueOf(userId(session)));
            detail.addProperty("withdraw", open && moved ? 1 : 0);
            for (String button : new String[]{"distributeButton", "feedbackButton", "endButton"}) {
                detail.addProperty(button, open && !moved ? 1 : 0);
            }
            return result(200, "", detail);
        }
        // a detection's punch-ins (road-supervise-detection/clock/getList?recordId) come grouped under it: the
        // punch-ins its clockIdList names or that name it (detectionMainId)
        if (path.equals("road-supervise-detection/clock/getList") && params.containsKey("recordId")) {
            JsonObject detection = find(store.getOrDefault("road-supervise-detection/main/", new ArrayList<>()), params.get("recordId"));
            JsonArray groups = new JsonArray();
            if (detection != null) {
                List<String> named = new ArrayList<>();
                (detection.has("clockIdList") ? detection.getAsJsonArray("clockIdList") : new JsonArray()).forEach(c -> named.add(c.getAsString()));
                JsonArray clocks = new JsonArray();
                for (JsonObject c : store.getOrDefault("road-supervise-detection/clock/", new ArrayList<>())) {
                    if (named.contains(text(c, "id")) || text(c, "detectionMainId").equals(params.get("recordId"))) {
                        clocks.add(c);
                    }
                }
                JsonObject group = new JsonObject();
                group.add("id", detection.get("id"));
                group.add("detectionCodeStr", detection.get("detectionCodeStr"));
                group.add("detectionNameStr", detection.get("detectionNameStr"));
                group.add("clockList", clocks);
                groups.add(group);
            }
            return result(200, "", groups);
        }
        // a saved patrol's per-section records (road/inspect/getChildInspectRecord?inspectMainId): each part it sent
        // (childInspectParam's inspectVO, naming its line, roadLineCode, and its section, rdSectionId, when it names one)
        // gives a child for each section of the kept line of that code (road/path/PathsAndSections, childSection) it names,
        // all when it names none: the part's own track, distances and times, with that section (rdSectionList) and its codes
        if (path.equals("road/inspect/getChildInspectRecord")) {
            JsonObject patrol = find(store.getOrDefault("road/inspect/", new ArrayList<>()), params.get("inspectMainId"));
            JsonArray children = new JsonArray();
            for (JsonElement line : patrol != null && patrol.has("childInspectParam") ? patrol.getAsJsonArray("childInspectParam") : new JsonArray()) {
                for (JsonElement vo : line.getAsJsonObject().getAsJsonArray("inspectVO")) {
                    JsonObject sent = vo.getAsJsonObject();
                    String named = text(sent, "rdSectionId");
                    for (JsonObject kept : store.getOrDefault("road/path/PathsAndSections", new ArrayList<>())) {
                        boolean same = text(kept, "code").equals(text(sent, "roadLineCode")) && kept.has("childSection");
                        for (JsonElement section : same ? kept.getAsJsonArray("childSection") : new JsonArray()) {
                            if (named.matches("0?") || named.equals(text(section.getAsJsonObject(), "id"))) {
                                JsonObject child = sent.deepCopy();
                                child.add("rdSectionId", section.getAsJsonObject().get("id"));
                                child.add("rdPathCode", kept.get("code"));
                                child.add("rdSectionCode", section.getAsJsonObject().get("code"));
                                child.add("rdSectionList", new JsonArray());
                                child.getAsJsonArray("rdSectionList").add(section);
                                children.add(child);
                            }
                        }
                    }
                }
            }
            return result(200, "", children);
        }
        if (path.endsWith("app/home/getHomeDetails")) {
            return result(200, "", homeDetails());
        }
        if (path.endsWith("admin/menu/getUserMenuTree")) {
            return result(200, "", menuTree());
        }
        // the accounts' own records (the role details the home screen asks for after login), by user id
        if (path.endsWith("user/user/getUserByIds") && body != null && body.isJsonObject() && body.getAsJsonObject().has("userIds")) {
            JsonArray users = new JsonArray();
            List<Account> all = new ArrayList<>(accounts.values());
            for (JsonElement id : body.getAsJsonObject().getAsJsonArray("userIds")) {
                int i = id.getAsInt() - 1;
                if (i >= 0 && i < all.size()) {
                    JsonObject user = new JsonObject();
                    user.addProperty("id", i + 1);
                    user.addProperty("account", all.get(i).account);
                    user.addProperty("displayName", all.get(i).displayName);
                    user.addProperty("userAuthType", all.get(i).userAuthType);
                    users.add(user);
                }
            }
            return result(200, "", users);
        }
        // a canXxx question (road/inspect/canInspectStart: is the phone's time right to start?) is allowed
        if (path.substring(path.lastIndexOf('/') + 1).startsWith("can")) {
            return result(200, "", new com.google.gson.JsonPrimitive(true));
        }
        // the system's domain (dictionary/getSystemDomain) is a text, the address the app puts before the relative file
        // addresses the backend keeps: the server's own, under which it keeps the uploads (files/...)
        if (path.substring(path.lastIndexOf('/') + 1).matches("get\\w*Domain")) {
            return result(200, "", new com.google.gson.JsonPrimitive(url().replaceAll("/$", "")));
        }
        // a oneXxx command (project/hn/maintain/daily/oneTouch, the daily ledger's one-click generation) is done, with no
        // data: what it makes comes from the backend's own accounts, which the server doesn't keep
        if (path.substring(path.lastIndexOf('/') + 1).matches("one[A-Z]\\w*")) {
            return result(200, "", null);
        }
        // the collected records' page and a collected record's detail read the kinds the collection forms keep (collected)
        if (path.matches("road-collect/collect/index/getRecordPage|road-collect/record/path/getDetail") && body != null && body.isJsonObject()) {
            JsonObject asked = body.getAsJsonObject();
            List<JsonObject> rows = collected(path.endsWith("getDetail") ? null : asked);
            if (path.endsWith("getDetail")) {
                JsonObject found = find(rows, id(asked, params));
                return result(200, "", found == null ? new JsonObject() : found);
            }
            return result(200, "", page(rows, asked, params));
        }
        // a law-enforcement device's track (ser/api/getGps) is the text "lng,lat;lng,lat..." of the points kept for it
        // (ser/api/addGps) that agree with the request (matching: its did, the time asked, startTime to endTime)
        if (path.equals("ser/api/getGps") && body != null && body.isJsonObject()) {
            List<String> points = new ArrayList<>();
            for (JsonObject p : matching(store.getOrDefault("ser/api/Gps", new ArrayList<>()), body.getAsJsonObject())) {
                points.add(text(p, "lng") + "," + text(p, "lat"));
            }
            return result(200, "", new com.google.gson.JsonPrimitive(String.join(";", points)));
        }
        String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        String last = path.substring(dir.length());
        // a record's list of details (road/culvertExamineRecord/getCulvertDetailList?examineRecordId) is the parts
        // it was kept with (detailEntities)
        for (Map.Entry<String, String> p : last.matches("get\\w*DetailList") ? params.entrySet() : new java.util.HashSet<Map.Entry<String, String>>()) {
            JsonObject owner = p.getKey().endsWith("RecordId") ? find(store.getOrDefault(dir, new ArrayList<>()), p.getValue()) : null;
            if (owner != null) {
                return result(200, "", owner.has("detailEntities") ? owner.get("detailEntities") : new JsonArray());
            }
        }
        // The app's own variants of the backend's project paths (app/project/build/getCountyBuildPageApp,
        // updateCountyBuildApp, getProjectCountyOrderApp: the released, ordered projects) keep and read the kind
        // named without "App", an ...Order list is a page, appearXxx (a review's status) is an update, and when
        // their app/ folder keeps nothing they use the backend's folder (hn/HnProjectBridge/ for app/hn/HnProjectBridge/).
        boolean orderPage = false;
        if (dir.startsWith("app/") && last.matches("^(get|update|delete|appear).+App$")) {
            last = last.substring(0, last.length() - 3).replaceFirst("^appear", "update");
            orderPage = last.startsWith("get") && last.endsWith("Order");
            if (!keeps(dir) && keeps(dir.substring(4))) {
                dir = dir.substring(4);
            }
        }
        // a move (traffic/basicInformation/toReserve with a bridgeId) marks the named record isReserve and keeps it,
        // with the form's fields, in the folder beside its own that the move names (traffic/reserve/ReserveBridge)
        Matcher move = Pattern.compile("^to([A-Z]\\w*)$").matcher(last);
        if (move.matches() && body != null && body.isJsonObject()) {
            for (String key : body.getAsJsonObject().keySet()) {
                JsonElement value = body.getAsJsonObject().get(key);
                String from = key.endsWith("Id") && key.length() > 2 && value.isJsonPrimitive()
                        ? Character.toUpperCase(key.charAt(0)) + key.substring(1, key.length() - 2) : "";
                JsonObject moved = from.isEmpty() ? null : find(store.getOrDefault(dir + from, new ArrayList<>()), value.getAsString());
                if (moved != null) {
                    moved.addProperty("is" + move.group(1), 1);
                    JsonObject copy = moved.deepCopy();
                    body.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
                    copy.addProperty("id", nextId++);
                    String to = dir.replaceFirst("[^/]+/$", "") + move.group(1).toLowerCase() + "/" + move.group(1) + from;
                    store.computeIfAbsent(to, k -> new ArrayList<>()).add(copy);
                    return result(200, "", copy.get("id"));
                }
            }
        }
        Matcher m = ACTION.matcher(last);
        String action = m.matches() ? m.group(1) : "get";
        String noun = m.matches() ? m.group(2) : last;
        String suffix = "";
        Matcher s = SUFFIX.matcher(noun);
        // a bare getList/getPage/getDetail (project/hn/security/getList) reads its folder's kind, as .../add keeps it
        // (a change of a ...Detail names a detail record's own kind: addSpecialDetail, a flood bridge's patrol report)
        if (s.find() && (s.start() > 0 || m.matches()) && !(s.group(1).startsWith("Detail") && s.start() > 0
                && action.matches("add|insert|input|save|update|upd|edit|delete|del|remove"))) {
            suffix = s.group(1);
            noun = noun.substring(0, s.start());
        }
        // A path whose own kind keeps nothing (message/notice/getNotice, .../update, .../changeStatus after
        // message/notice/add) reads and changes the one kind its folder keeps; changeXxx updates by id, and a
        // get that sends pageNo is answered as a page when it names its folder's record (getNotice, getAppTrain in
        // message/train/), says Page (getDiseaseGatherPageOfLogin, the user's own) or ends in their plural
        // (city/event/getCityPathEvents, getCityEvents), else as a list (exam/getRandomExam); getDesDownload, the
        // teaching materials, is a list.
        if (orderPage) {
            suffix = "Page";
            noun = noun.replaceFirst("Order$", "");
        }
        String kind = dir + noun;
        // user/user/updatePassword changes the session's account password when the old one is right
        if (last.equals("updatePassword") && body != null && accounts.containsKey(sessions.get(session))) {
            Account a = accounts.get(sessions.get(session));
            JsonObject change = body.getAsJsonObject();
            if (!a.password.equals(change.get("pastPassword").getAsString())) {
                return result(1001, "原密码错误", null);
            }
            accounts.put(a.account, new Account(a.account, change.get("newPassword").getAsString(), a.userAuthType, a.displayName)
                    .inArea(a.areaid, a.areaName, a.level));
            return result(200, "", null);
        }
        // a path with no action word (road/point) reads what its own folder's add (road/point/add) keeps
        if (!m.matches() && !store.getOrDefault(path + "/", new ArrayList<>()).isEmpty()) {
            kind = path + "/";
            noun = "";
        }
        if (last.startsWith("change")) {
            action = "update";
        }
        if (action.equals("report") || last.endsWith("Report") && !m.matches()) { // event/report, hand/clapReport keep the report, as an add
            action = "add";
        }
        if (last.startsWith("start") && body != null && body.isJsonObject()) { // road-collect/.../startCollect keeps the collected track
            action = "add";
        }
        if (!dir.isEmpty() && !action.matches("add|insert|input|save|upload") && store.getOrDefault(kind, new ArrayList<>()).isEmpty()
                && !USERS.matcher(last).matches()) {
            List<String> kept = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : store.entrySet()) {
                // (not a list the server was seeded with: that is read by its own name)
                if (e.getKey().startsWith(dir) && e.getKey().indexOf('/', dir.length()) < 0 && !e.getValue().isEmpty()
                        && !listKinds.contains(e.getKey())) {
                    kept.add(e.getKey());
                }
            }
            kind = kept.size() == 1 ? kept.get(0) : kind;
        }
        if (last.equals("getDesDownload") || last.startsWith("list") || last.matches("get\\w*(Types|Points)")) {
            suffix = "List";
        }
        // (so is a get...Detail named for its folder: hnSafeDetail/getHnSafeDetail, the safety works' page)
        String folder = dir.replaceAll("^.*?([^/]*)/$", "$1");
        if ((suffix.isEmpty() || (noun + suffix).equalsIgnoreCase(folder))
                && (params.containsKey("pageNo") || body != null && body.isJsonObject() && body.getAsJsonObject().has("pageNo"))) {
            suffix = noun.isEmpty() || !m.matches() || (noun + suffix).replaceFirst("^App", "").equalsIgnoreCase(folder) || noun.contains("Page")
                    || !folder.isEmpty() && noun.toLowerCase().endsWith(folder.toLowerCase() + "s") ? "Page" : "List";
        }
        // a plain get of the plural of its folder's subject (road/bridgeExamine/getBridges) lists the folder's
        // records; a whole list sent at once (a template's parts: bridgeTemplate/addTemplate with a JSON array)
        // replaces its kind's records, and any get of that kind but a page answers them as that list
        String subject = dir.isEmpty() ? "" : dir.substring(dir.lastIndexOf('/', dir.length() - 2) + 1, dir.length() - 1).toLowerCase();
        if (action.equals("get") && suffix.isEmpty() && noun.length() > 1 && noun.endsWith("s")
                && subject.startsWith(noun.substring(0, noun.length() - 1).toLowerCase())) {
            suffix = "List";
        }
        // (a list posted to a path with no action word, creditEva/grade with the scores, is kept the same way)
        if (body != null && body.isJsonArray() && (action.matches("add|insert|input|save") || !m.matches())) {
            List<JsonObject> parts = store.computeIfAbsent(kind, k -> new ArrayList<>());
            parts.clear();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject part = e.getAsJsonObject().deepCopy();
                part.addProperty("id", nextId++);
                parts.add(part);
            }
            wholeLists.add(kind);
            return result(200, "", null);
        }
        if (action.equals("get") && !suffix.equals("Page") && wholeLists.contains(kind)) {
            suffix = "List";
        }
        if (action.equals("get") && suffix.isEmpty() && noun.endsWith("Set")) { // inspector/axis/getAxisSet: the set of patrollers' positions
            suffix = "List";
        }
        kind = SAME_KIND.getOrDefault(kind, kind);
        if (action.equals("get") && pageKinds.contains(kind)) {
            suffix = "Page";
        }
        List<JsonObject> records = store.computeIfAbsent(kind, k -> new ArrayList<>());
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
            case "input":
            case "save":
                // attachments sent inside the record (road/property/add: accessoryList of {fileName, base64Code})
                // are kept as uploads are, and the record holds their addresses, as its list reads them
                if (record.has("accessoryList") && record.get("accessoryList").isJsonArray()) {
                    JsonArray addresses = new JsonArray();
                    for (JsonElement e : record.getAsJsonArray("accessoryList")) {
                        if (!e.isJsonObject() || !e.getAsJsonObject().has("base64Code")) {
                            addresses.add(e);
                            continue;
                        }
                        JsonObject file = e.getAsJsonObject();
                        addresses.add(keep(file.has("fileName") ? file.get("fileName").getAsString() : "file", file.get("base64Code").getAsString()));
                    }
                    record.add("accessoryList", addresses);
                }
                JsonObject kept = record.has("id") ? find(records, record.get("id").getAsString()) : null;
                if (kept != null) { // an add that carries a kept record's id (noteBookApp/insert of an edited note) replaces it
                    record.entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
                    stamp(kept, session, kind);
                    return result(200, "", RECORD_REPLY.matcher(path).matches() ? kept : kept.get("id"));
                }
                record.addProperty("id", nextId++);
                stamp(record, session, kind);
                records.add(record);
                return result(200, "", RECORD_REPLY.matcher(path).matches() ? record : record.get("id"));
            case "upload":
                JsonArray urls = new JsonArray();
                for (String f : files) {
                    urls.add(url() + "files/" + f);
                }
                record.add("files", urls);
                record.addProperty("id", nextId++);
                stamp(record, session, kind); // a patroller's uploaded position carries the patroller's name
                records.add(record);
                return result(200, "", urls.size() == 1 ? urls.get(0) : urls);
            case "update":
            case "upd":
            case "edit":
                if (values.containsKey(kind) && values.get(kind).isJsonObject()) { // a kept sheet (a month's minor repairs plan) takes the change
                    merge(values.get(kind), record);
                    return result(200, "", values.get(kind));
                }
                if (record.has("ids") && record.get("ids").isJsonArray()) { // one change for several records (ids)
                    JsonArray changed = new JsonArray();
                    for (JsonElement one : record.getAsJsonArray("ids")) {
                        JsonObject each = find(records, one.getAsString());
                        if (each != null) {
                            record.entrySet().forEach(e -> each.add(e.getKey(), e.getValue()));
                            changed.add(one);
                        }
                    }
                    return result(200, "", changed);
                }
                JsonObject old = find(records, id(record, params));
                if (old == null && id(record, params) == null) {
                    // an update that names no record (eva/data/updateBatchEvaData, a batch of scores) is kept as new
                    record.addProperty("id", nextId++);
                    records.add(record);
                    return result(200, "", record.get("id"));
                }
                if (old == null && !subject.isEmpty()) {
                    // a record the server keeps only as others' part (disease/gather/upd: a gathered picture marked
                    // misjudged) is changed in the records that name it as their <folder>Id (gatherId)
                    boolean named = false;
                    for (List<JsonObject> all : store.values()) {
                        for (JsonObject r : all) {
                            if (text(r, subject + "Id").equals(id(record, params))) {
                                record.entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> r.add(e.getKey(), e.getValue()));
                                named = true;
                            }
                        }
                    }
                    if (named) {
                        return result(200, "", record.get("id"));
                    }
                }
                if (old == null) {
                    return result(404, "not found", null);
                }
                for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                    old.add(e.getKey(), e.getValue());
                }
                // an upd (road/property/upd: an approval of a road property work; disease/gather/upd) is answered with the
                // record's id only
                return result(200, "", action.equals("upd") ? old.get("id") : old);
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
                // a record's permission (a notice's release, edit and delete) is the reader's: the user who created it has it
                String reader = String.valueOf(new ArrayList<>(accounts.keySet()).indexOf(sessions.get(session)) + 1);
                records.forEach(r -> {
                    if (r.has("permission")) {
                        r.addProperty("permission", text(r, "createUserId").equals(reader));
                    }
                });
                if (suffix.matches("Page|List") && body != null && body.isJsonObject()) {
                    records = matching(records, body.getAsJsonObject());
                }
                // the events' lists (event): all of them (isAll), the archived (eventState 5), those done, archived or moved
                // on by the user (eventType 2), else the pending ones, neither archived nor moved on by the user
                if (path.equals("event") && body != null && body.isJsonObject() && !text(body.getAsJsonObject(), "isAll").equals("1")) {
                    String archived = text(body.getAsJsonObject(), "eventState");
                    boolean done = text(body.getAsJsonObject(), "eventType").equals("2");
                    String me = String.valueOf(new ArrayList<>(accounts.keySet()).indexOf(sessions.get(session)) + 1);
                    records = new ArrayList<>(records);
                    records.removeIf(e -> !archived.isEmpty() ? !text(e, "eventState").equals(archived)
                            : done != (text(e, "eventState").equals("5") || text(e, "preUserId").equals(me)));
                }
                if (suffix.equals("Page") && DAY_GROUPS.containsKey(kind)) {
                    records = byDay(records, DAY_GROUPS.get(kind));
                }
                if (suffix.equals("Page")) {
                    return result(200, "", page(records, record, params));
                }
                if (values.containsKey(dir + noun)) {
                    return result(200, "", values.get(dir + noun));
                }
                // a seeded list is answered whole also to a get named ...Mesg/...Details that names no id
                if (suffix.equals("List") || (suffix.isEmpty() || suffix.matches("Mesg|Mes|Details") && id(record, params) == null)
                        && listKinds.contains(kind)) {
                    JsonArray list = new JsonArray();
                    records.forEach(list::add);
                    return result(200, "", list);
                }
                // a get the backend answers with a list (LIST_READ) that names no one record lists what its kind keeps
                // that agrees with the request (the routes eva/path/addPathPlan added to a plan: eva/path/getEvaPathOrg)
                if (LIST_READ.matcher(last).matches() && id(record, params) == null) {
                    JsonArray list = new JsonArray();
                    for (JsonObject r : body != null && body.isJsonObject() ? matching(records, body.getAsJsonObject()) : records) {
                        JsonObject row = r.deepCopy();
                        READ_AS.getOrDefault(kind, Map.of()).forEach((as, own) -> row.add(as, r.has(as) ? r.get(as) : r.get(own)));
                        list.add(row);
                    }
                    return result(200, "", list);
                }
                // a new form's template (road-interior-template/ncgl/101/getNcgl101Template) is an empty record: no saved one
                if (last.matches("get\\w+Template")) {
                    return result(200, "", new JsonObject());
                }
                String id = id(record, params);
                JsonObject found = id == null ? null : find(records, id);
                if (found == null && !records.isEmpty()) {
                    found = records.get(records.size() - 1);
                }
                if (found == null && LIST_READ.matcher(last).matches()) {
                    return result(200, "", new JsonArray());
                }
                // a lookup of what is nearest the phone (getNearestSection, road-collect/collect/index/getNearest) that
                // finds nothing is answered with no data, as the backend says nothing is near (an empty object reads as
                // a road found without a name or code)
                if (found == null && last.matches("get\\w*Nearest\\w*")) {
                    return result(200, "", null);
                }
                // an examine record's detail (roadBridgeExamineRecord/getExamineIdDetail, roadTunnelExamineRecord/
                // getTunnelExamineDetail) carries the examine's own fields as its recordEntity, and the parts it was
                // sent with (diseasePart) as its structures
                if (found != null && dir.endsWith("ExamineRecord/") && suffix.equals("Detail")) {
                    JsonObject detail = found.deepCopy();
                    detail.add("recordEntity", found.deepCopy());
                    detail.add("structures", found.has("diseasePart") ? found.get("diseasePart") : new JsonArray());
                    return result(200, "", detail);
                }
                return result(200, "", found == null ? new JsonObject() : found);
        }
    }

    /**
     * The records a page or list asked with a JSON body answers: those that agree with each filled-in field of the
     * request they carry themselves (a ledger's year, a bid's accountsId); paging fields and empty or 0 (unset) values
     * filter nothing, nor do other times or the area asked for (areaid/townCode with its
     * level, areaName): an area's records include its towns', which takes the district tree the server doesn't keep.
     * A start and an end of the same name (startTime/endTime, collectStartTime/collectEndTime, startTimeSeq/endTimeSeq)
     * keep the records whose time of that name (collectTime), else whose createTime, falls in the range: as millis,
     * yyyyMMdd[HHmm[ss]] or yyyy-MM-dd[ HH:mm[:ss]], an end that is a day (or minute) including all of it; a bound or
     * time in any other form (a month) filters nothing.
     * A keyword (keyWord, searchValue) is looked for in the record's texts; a field the record doesn't carry is read
     * as the record's field its name ends in, unless the request names that one too or it is the id (a ledger's
     * projectName as its name, maintType as its type), a text then found in it, and a sub-kind xxxType the record has
     * no type for as its field xxx or its subType (statusType: a staff report's status, a chartered car's subType); a list (pointTypeCodeList) asks for
     * one of its values. A mark asked as 1 (misjudge, isReturn) that records of the list carry is held only by those marked.
     */
    private static List<JsonObject> matching(List<JsonObject> records, JsonObject asked) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject r : records) {
            boolean same = true;
            for (Map.Entry<String, JsonElement> e : asked.entrySet()) {
                same &= !Boolean.FALSE.equals(agrees(r, asked, e.getKey(), e.getValue()));
                // a mark asked as 1 (misjudge, isReturn) that records of the list carry: one without it is unmarked
                same &= !e.getValue().toString().equals("1") || e.getKey().matches("pageNo|pageSize|level") || !text(r, e.getKey()).isEmpty()
                        || records.stream().noneMatch(o -> o.has(e.getKey()));
            }
            if (same) {
                kept.add(r);
            }
        }
        return kept;
    }

    /**
     * The collected records, as the backend joins them for the collection's data list (road-collect/collect/index/
     * getRecordPage) and a record's detail (road-collect/record/path/getDetail, by id): every kind kept under
     * road-collect/record/ (path, section, bridge, tunnel, culvert, point: the collection forms' adds). A form keeps
     * its record's type as the id of a node of the type tree (road-collect/collect/type/, with its children); the row
     * takes that node's category and name (typeName), and a line (path) or section the collectType 1 or 2 the list
     * tells them apart by. A page (asked not null) lists the rows of the tab it asks for: category is the id of the
     * tab's tree entry, searchType one node of it (none: the whole entry), and type (1 路线, 2 路段) the one kind of a
     * line's or section's row; its other fields filter as matching() reads them.
     */
    private List<JsonObject> collected(JsonObject asked) {
        Map<String, JsonObject> nodes = new LinkedHashMap<>();
        Map<String, String> entryOf = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> e : store.entrySet()) {
            for (JsonObject entry : e.getKey().startsWith("road-collect/collect/type/") ? e.getValue() : new ArrayList<JsonObject>()) {
                List<JsonObject> under = new ArrayList<>(List.of(entry));
                for (int i = 0; i < under.size(); i++) {
                    JsonObject node = under.get(i);
                    nodes.put(text(node, "id"), node);
                    entryOf.put(text(node, "id"), text(entry, "id"));
                    if (node.has("children") && node.get("children").isJsonArray()) {
                        node.getAsJsonArray("children").forEach(c -> under.add(c.getAsJsonObject()));
                    }
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : store.entrySet()) {
            Matcher kind = COLLECTED.matcher(e.getKey());
            for (JsonObject r : kind.matches() ? e.getValue() : new ArrayList<JsonObject>()) {
                JsonObject row = r.deepCopy();
                String type = text(r, "type");
                JsonObject node = nodes.get(type);
                if (node != null) {
                    row.add("category", node.get("category"));
                    row.add("typeName", node.get("collectTypeName"));
                }
                if (kind.group(1).matches("path|section")) {
                    row.addProperty("collectType", kind.group(1).equals("path") ? 1 : 2);
                }
                if (asked == null || String.valueOf(entryOf.get(type)).equals(text(asked, "category"))
                        && (text(asked, "searchType").isEmpty() || type.equals(text(asked, "searchType")))
                        && (!row.has("collectType") || row.get("collectType").getAsString().equals(text(asked, "type")))) {
                    rows.add(row);
                }
            }
        }
        if (asked == null) {
            return rows;
        }
        JsonObject rest = asked.deepCopy();
        rest.remove("category");
        rest.remove("searchType");
        rest.remove("type");
        return matching(rows, rest);
    }

    /** The page of records a request asks for (pageNo, pageSize), newest first, with their total. */
    private static JsonObject page(List<JsonObject> records, JsonObject asked, Map<String, String> params) {
        int pageNo = number(asked, params, "pageNo", 1);
        int pageSize = number(asked, params, "pageSize", 20);
        JsonObject page = new JsonObject();
        page.addProperty("total", records.size());
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(records.size(), pageNo * pageSize); i++) {
            list.add(records.get(records.size() - 1 - i));
        }
        page.add("list", list);
        return page;
    }

    /** A field as text, "" when it is missing or null. */
    private static String text(JsonObject asked, String key) {
        return asked.has(key) && !asked.get(key).isJsonNull() ? asked.get(key).getAsString() : "";
    }

    /** The kept event (EVENTS) an eventId names, null when none. */
    private JsonObject event(String eventId) {
        JsonObject found = null;
        for (String kind : EVENTS) {
            for (JsonObject e : store.getOrDefault(kind, new ArrayList<>())) {
                found = text(e, e.has("eventId") ? "eventId" : "id").equals(eventId) ? e : found;
            }
        }
        return found;
    }

    /** The user id of a session's account (its place among the accounts, from 1; 0 for none). */
    private int userId(String session) {
        return new ArrayList<>(accounts.keySet()).indexOf(sessions.get(session)) + 1;
    }

    /** The name of the account a user id names, "" for none. */
    private String userName(JsonElement id) {
        List<Account> all = new ArrayList<>(accounts.values());
        int i = id == null || !id.isJsonPrimitive() ? -1 : id.getAsInt() - 1;
        return i >= 0 && i < all.size() ? all.get(i).displayName : "";
    }

    /** Whether a record agrees with one field of the request, null when that field filters nothing (see matching). */
    private static Boolean agrees(JsonObject r, JsonObject asked, String key, JsonElement value) {
        String end = key.replaceFirst("^start(?=[A-Z])", "end").replaceFirst("(?<=[a-z])Start(?=[A-Z]|$)", "End");
        if (!end.equals(key) && asked.has(end) && key.matches("\\w*(Time|Date)\\w*")) {
            String name = key.replaceFirst("^start(?=[A-Z])|(?<=[a-z])Start(?=[A-Z]|$)", "");
            name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            Long from = millis(value, false), to = millis(asked.get(end), true), time = millis(r.get(r.has(name) ? name : "createTime"), false);
            return from == null || to == null || time == null ? null : from <= time && time <= to;
        }
        if (key.matches("pageNo|pageSize|area\\w*|townCode|level|\\w*(Time|Date)(Seq)?")) {
            return null;
        }
        if (value.isJsonArray()) {
            Boolean any = null;
            for (JsonElement one : value.getAsJsonArray()) {
                Boolean agree = agrees(r, asked, key.replaceFirst("List$", ""), one);
                any = agree == null ? any : Boolean.valueOf(agree || Boolean.TRUE.equals(any));
            }
            return any;
        }
        if (!value.isJsonPrimitive() || value.getAsString().matches("0?")) {
            return null;
        }
        String text = value.getAsString();
        if (key.matches("(?i)keyWord|searchValue")) {
            return r.entrySet().stream().anyMatch(f -> f.getValue().isJsonPrimitive() && f.getValue().getAsString().contains(text));
        }
        String tail = key.replaceFirst("^[a-z]+(?=[A-Z])", "");
        String ending = Character.toLowerCase(tail.charAt(0)) + tail.substring(1);
        boolean read = !r.has(key) && !asked.has(ending) && !ending.equals("id"); // (a taskId names another record)
        JsonElement own = r.has(key) ? r.get(key) : read ? r.get(ending) : null;
        // (else a kind's sub-kind, statusType, as the record's field its name begins with, status, or its subType)
        for (String other : new String[]{key.replaceFirst("(?<=[a-z])[A-Z].*$", ""), "sub" + tail}) {
            own = own == null && !r.has(key) && !asked.has(other) && !other.equals(key) && tail.equals("Type") ? r.get(other) : own;
        }
        if (own == null || !own.isJsonPrimitive() || own.getAsString().matches("0?")) {
            return null;
        }
        return own.equals(value) || own.getAsString().equals(text) || read && !text.matches("-?[\\d.]+") && own.getAsString().contains(text);
    }

    /** A time as local epoch millis (see matching), as an end the last moment of the day or minute it names; null if none. */
    private static Long millis(JsonElement value, boolean end) {
        String text = value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
        if (text.matches("\\d{1,7}|\\d{9,11}|\\d{13}|\\d{15,}")) {
            return Long.parseLong(text);
        }
        Matcher t = Pattern.compile("(\\d{4})-?(\\d{1,2})-?(\\d{1,2})(?:[ T]?(\\d{2}):?(\\d{2})(?::?(\\d{2}))?)?").matcher(text);
        if (!t.matches()) {
            return null;
        }
        try {
            java.time.LocalDateTime at = java.time.LocalDateTime.of(Integer.parseInt(t.group(1)), Integer.parseInt(t.group(2)),
                    Integer.parseInt(t.group(3)), t.group(4) == null ? 0 : Integer.parseInt(t.group(4)),
                    t.group(5) == null ? 0 : Integer.parseInt(t.group(5)), t.group(6) == null ? 0 : Integer.parseInt(t.group(6)));
            if (end) {
                at = (t.group(4) == null ? at.plusDays(1) : t.group(6) == null ? at.plusMinutes(1) : at.plusSeconds(1)).minusNanos(1_000_000);
            }
            return at.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (java.time.DateTimeException e) { // (no such day)
            return null;
        }
    }

    /**
     * Records grouped by the local day of their time field, oldest day first (pages answer the newest first); a record
     * that holds its day's records already is that day.
     */
    private static List<JsonObject> byDay(List<JsonObject> records, String[] fields) {
        Map<Long, JsonObject> days = new java.util.TreeMap<>();
        for (JsonObject r : records) {
            if (r.has(fields[2])) { // a day seeded whole, as the backend answers it
                days.put(r.get(fields[1]).getAsLong(), r);
                continue;
            }
            long time = r.has(fields[0]) && !r.get(fields[0]).isJsonNull() ? r.get(fields[0]).getAsLong() : 0;
            long day = java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            JsonObject group = days.computeIfAbsent(day, d -> {
                JsonObject g = new JsonObject();
                g.addProperty(fields[1], d);
                g.add(fields[2], new JsonArray());
                return g;
            });
            group.getAsJsonArray(fields[2]).add(r);
        }
        return new ArrayList<>(days.values());
    }

    /** Whether a folder (dir, ending in "/") keeps any records directly. */
    private boolean keeps(String dir) {
        for (Map.Entry<String, List<JsonObject>> e : store.entrySet()) {
            if (e.getKey().startsWith(dir) && e.getKey().indexOf('/', dir.length()) < 0 && !e.getValue().isEmpty()) {
                return true;
            }
        }
        return false;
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
        if (account.areaName != null) {
            user.addProperty("areaid", account.areaid);
            user.addProperty("areaName", account.areaName);
            user.addProperty("level", account.level);
            user.addProperty("countyId", String.valueOf(account.areaid)); // a county account's county is its area
        }
        if (account.roleName != null) {
            user.addProperty("userAuthTypeName", account.roleName);
        }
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

    /** One root menu whose children are the function ids (menuUrl = function id) with the names they were given. */
    private JsonArray menuTree() {
        JsonArray children = new JsonArray();
        for (int i = 0; i < menu.size(); i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", menu.get(i));
            f.addProperty("menuType", 2);
            f.addProperty("menuLevel", 2);
            f.addProperty("menuUrl", String.valueOf(menu.get(i)));
            f.addProperty("menuName", menuNames.get(menu.get(i)));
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

    /**
     * What the server adds to a record it keeps: who saved it and when (displayName, createTime when missing or 0, and
     * for the kinds that keep it, UPDATE_STAMPED and EVENTS, the time of each save as updateTime; an event's eventId), for
     * a joined text the app sends as xxxStr (rdPathNameStr: "A、B") the record's own field xxx, and for parts sent as
     * xxxParamList or xxxParams the record's xxxList or xxxEntities.
     */
    private void stamp(JsonObject record, String session, String kind) {
        Account saver = session == null ? null : accounts.get(sessions.get(session));
        if (saver != null && !record.has("displayName")) {
            record.addProperty("displayName", saver.displayName);
        }
        if (saver != null && !record.has("createUserId")) { // the saver is the record's creator
            record.addProperty("createUserId", new ArrayList<>(accounts.keySet()).indexOf(saver.account) + 1);
        }
        if (UPDATE_STAMPED.contains(kind)) { // (the time of the last save, as the backend writes it)
            record.addProperty("updateTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        if (EVENTS.contains(kind)) { // (an event's as millis, and its eventId, when it came without one, its id)
            record.addProperty("updateTime", System.currentTimeMillis());
            if (text(record, "eventId").matches("0?")) {
                record.add("eventId", record.get("id"));
            }
        }
        if (text(record, "createTime").matches("0?")) { // (sent as 0 by a form that leaves it to the server)
            record.addProperty("createTime", System.currentTimeMillis());
        }
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(record.entrySet())) {
            String name = e.getKey();
            if (name.endsWith("Str") && name.length() > 3 && e.getValue().isJsonPrimitive()
                    && !record.has(name.substring(0, name.length() - 3))) {
                record.add(name.substring(0, name.length() - 3), e.getValue());
            }
            // the parts sent as xxxParamList (a day's curing record's workParamList) are read back as xxxList
            if (name.endsWith("ParamList") && !record.has(name.replace("ParamList", "List"))) {
                record.add(name.replace("ParamList", "List"), e.getValue());
            }
            // and those sent as xxxParams (a registration's companions, preventionPassengerParams) as xxxEntities
            if (name.endsWith("Params") && !record.has(name.replaceFirst("Params$", "Entities"))) {
                record.add(name.replaceFirst("Params$", "Entities"), e.getValue());
            }
            // a time sent as an empty text (an insurance claim's termTime, no period picked) is kept as no value, and
            // one the backend keeps in a date column (DATE_COLUMNS) as its millis
            if (name.endsWith("Time") && e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty()) {
                record.remove(name);
            } else if (DATE_COLUMNS.contains(name) && millis(e.getValue(), false) != null) {
                record.addProperty(name, millis(e.getValue(), false));
            }
        }
    }

    /** Times the app sends as text ("yyyy-MM-dd HH:mm") and reads back as millis: an insurance claim's rectification term. */
    private static final java.util.Set<String> DATE_COLUMNS = java.util.Set.of("termTime");

    /** Kinds the server stamps with the time of each save (updateTime): the notebook's notes, which its list groups by it. */
    private static final java.util.Set<String> UPDATE_STAMPED = java.util.Set.of("noteBookApp/");

    /**
     * The events' kinds (the reports, insurance claims and public reports, which event/report and event/common/add keep):
     * each is stamped at each save and move with its updateTime as millis, as their lists read it, and is named by its
     * eventId (the id the server gives it when it is sent with none, or 0).
     */
    private static final List<String> EVENTS = List.of("event/", "event/common/");

    private static String id(JsonObject record, Map<String, String> params) {
        if (record.has("id") && !record.get("id").isJsonNull()) {
            return record.get("id").getAsString();
        }
        return params.get("id");
    }

    /**
     * Takes a change into a kept sheet: each sent field replaces the field of that name wherever the sheet has one, and
     * each object of a sent list goes into the sheet's objects that hold all its ...Id fields with the same values, or,
     * where none holds it yet, becomes the empty form of the row it names.
     */
    private static void merge(JsonElement sheet, JsonObject sent) {
        if (sheet.isJsonArray()) {
            sheet.getAsJsonArray().forEach(e -> merge(e, sent));
        }
        if (!sheet.isJsonObject()) {
            return;
        }
        JsonObject o = sheet.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    JsonObject one = item.isJsonObject() ? item.getAsJsonObject() : new JsonObject();
                    boolean same = one.keySet().stream().anyMatch(k -> k.endsWith("Id"));
                    for (Map.Entry<String, JsonElement> f : one.entrySet()) {
                        same &= !f.getKey().endsWith("Id") || f.getValue().equals(o.get(f.getKey()));
                    }
                    if (same) {
                        one.entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
                    }
                    // a form that is not kept yet (sent in projectParamList with workStatisId 0) becomes the form of the
                    // row that names the same record (its projectId; detailId as its projectDetailId): the row's empty
                    // field named for the list (statisProject)
                    boolean names = false;
                    for (Map.Entry<String, JsonElement> f : one.entrySet()) {
                        String id = f.getKey().endsWith("Id") && f.getValue().isJsonPrimitive() && !f.getValue().getAsString().equals("0") ? f.getKey() : null;
                        for (String key : id == null ? new ArrayList<String>() : new ArrayList<>(o.keySet())) {
                            names |= (key.equals(id) || key.endsWith(Character.toUpperCase(id.charAt(0)) + id.substring(1)))
                                    && o.get(key).equals(f.getValue());
                        }
                    }
                    String form = e.getKey().replaceFirst("ParamList$", "").toLowerCase();
                    for (String key : names ? new ArrayList<>(o.keySet()) : new ArrayList<String>()) {
                        if (o.get(key).isJsonNull() && key.toLowerCase().endsWith(form)) {
                            o.add(key, one.deepCopy());
                        }
                    }
                }
            } else if (o.has(e.getKey()) && !o.get(e.getKey()).isJsonObject() && !o.get(e.getKey()).isJsonArray()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.entrySet().forEach(e -> merge(e.getValue(), sent));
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

    /** Keeps a file sent as base64 text as uploads are kept; answers its address. */
    private String keep(String name, String base64) {
        String stored = (nextId++) + "_" + name;
        store.computeIfAbsent("files", k -> new ArrayList<>()).add(fileRecord(stored, base64.length() * 3 / 4));
        return url() + "files/" + stored;
    }

    private static JsonObject fileRecord(String name, int size) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("size", size);
        return f;
    }

    /** java stubserver.StubServer [port] [account:password ...] [--menu id[:name],id[:name],...] */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        int port = 8090;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--menu")) {
                List<Integer> ids = new ArrayList<>();
                for (String id : args[++i].split(",")) { // id or id:name
                    ids.add(Integer.parseInt(id.split(":")[0].trim()));
                    if (id.contains(":")) {
                        server.nameMenu(ids.get(ids.size() - 1), id.substring(id.indexOf(':') + 1).trim());
                    }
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
