/*
 * Stand-in of the inspection back end (the app's server). A small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) on a free port. It finds its paths through the app's own AppConfig: it sets
 * AppConfig.baseUrl to its base URL, calls AppConfig.initEndpoints() and registers, for every public
 * static String field of AppConfig whose value starts with the base, the handler of that field name.
 * The data live in memory (ServerData, seeded from stubs/server/seed.json); every answer is computed
 * from the request and the data, in the JSON that the app's own parsers read. JSON names that the app
 * reads or writes through StringDecoder.decode(key) are used here through the same decode(key) calls.
 * main() starts it alone: it prints its base URL and serves until killed.
 */
package server;

import app.helper.AppConfig;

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
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import protect.runtime.strings.StringDecoder;

public final class InspectionServer {

    /** The JSON response code, read by app.helper.AppUtils.isResponseSuccess. */
    static final String CODE_KEY_SUCCESS = StringDecoder.decode(-8344853238253776015L);
    /** The JSON response code, read by app.helper.AppUtils.getResponseCode (sync queue, start visit). */
    static final String CODE_KEY_READ = StringDecoder.decode(-8344853019210443919L);
    /** The JSON response code, read by app.helper.AppUtils.handleResponse. */
    static final String CODE_KEY_HANDLE = StringDecoder.decode(-8344852877476523151L);
    /** handleResponse, code 111: the start of the mobile number the OTP was sent to. */
    static final String OTP_PHONE_KEY = StringDecoder.decode(-8344852649843256463L);
    /** handleResponse, code 0: the message (first key, then the second when the first is empty). */
    static final String MESSAGE_KEY = StringDecoder.decode(-8344852636958354575L);
    static final String MESSAGE_KEY_2 = StringDecoder.decode(-8344852740037569679L);
    /** handleResponse, code 109: the message. */
    static final String MESSAGE_KEY_109 = StringDecoder.decode(-8344852697087896719L);
    /** ForgetPasswordActivity: the e-mail of the request. */
    static final String EMAIL_KEY = StringDecoder.decode(-8344832476381867151L);
    /** MainActivity.logout: the auth token of the request. */
    static final String LOGOUT_TOKEN_KEY = StringDecoder.decode(-8344829195026853007L);

    /**
     * Facility sync pages hold a fixed two records here, so even a small seed is split over
     * several pages: page 0 gives records 0 and 1, and IsDataAvailable stays true while more
     * remain.
     */
    static final int FACILITY_PAGE_SIZE = 2;

    private static volatile InspectionServer current;

    private final HttpServer http;
    private final String hostRoot;
    private final String base;
    public final ServerData data;
    /** request path -> AppConfig field names with that value */
    private final Map<String, List<String>> routes = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Random random = new Random();

    interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    /** One request as the handlers see it. */
    static final class Request {
        String method;
        String path;
        String contentType;
        String sessionId;
        byte[] body;
        JsonObject json;
        Map<String, Part> parts;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private InspectionServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        hostRoot = "http://127.0.0.1:" + http.getAddress().getPort();
        base = hostRoot + "/API/";
        data = ServerData.load(ServerData.findSeedFile(), hostRoot);
        registerHandlers();
        findRoutes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "inspection-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on a free port (or returns the running one). */
    public static synchronized InspectionServer start() throws IOException {
        if (current == null) current = new InspectionServer(0);
        // the app may have set AppConfig from its own settings meanwhile; point it here again
        current.pointAppConfigHere();
        return current;
    }

    public static synchronized void stopCurrent() {
        if (current != null) {
            current.http.stop(0);
            current = null;
        }
    }

    public static InspectionServer current() {
        return current;
    }

    /**
     * The value to store as the app's DomainLink setting (SharedPreferences "DomainLink", key
     * "DomainLink", read by VisitUtils.getDomainLink), so the app talks to this server.
     */
    public static String domainLink() {
        if (current == null) throw new IllegalStateException("the server is not started");
        return current.base;
    }

    public String baseUrl() {
        return base;
    }

    public String hostRoot() {
        return hostRoot;
    }

    /** The paths this server answers, with the AppConfig field names of each. */
    public Map<String, List<String>> routes() {
        return Collections.unmodifiableMap(routes);
    }

    /** The captcha code the server showed to a login session (what a person reads off the picture). */
    public String captchaOf(String sessionId) {
        synchronized (data) {
            ServerData.Session s = sessionId == null ? null : data.sessions.get(sessionId);
            return s == null ? null : s.captcha;
        }
    }

    /** The OTP last sent to a user (what a person reads in the SMS), or null. */
    public String sentOtp(String userName) {
        synchronized (data) {
            return data.sentOtps.get(userName);
        }
    }

    public static void main(String[] args) throws Exception {
        InspectionServer server = start();
        System.out.println(server.baseUrl());
        for (Map.Entry<String, List<String>> e : server.routes.entrySet())
            System.out.println("  " + e.getKey() + "  " + e.getValue() + (server.handlerFor(e.getKey()) == null ? "  (no handler)" : ""));
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    private void pointAppConfigHere() {
        AppConfig.baseUrl = base;
        AppConfig.initEndpoints();
    }

    private void findRoutes() {
        pointAppConfigHere();
        for (Field field : AppConfig.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) continue;
            String value;
            try {
                value = (String) field.get(null);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null || !value.startsWith(base) || value.equals(base)) continue;
            String path = "/API/" + value.substring(base.length());
            List<String> names = routes.get(path);
            if (names == null) {
                names = new ArrayList<>();
                routes.put(path, names);
            }
            names.add(field.getName());
        }
    }

    private Handler handlerFor(String path) {
        List<String> names = routes.get(path);
        if (names == null) return null;
        for (String name : names) {
            Handler h = handlers.get(name);
            if (h != null) return h;
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = read(exchange);
            Handler handler = handlerFor(request.path);
            if (handler != null) {
                JsonObject reply;
                synchronized (data) {
                    reply = handler.handle(request);
                }
                if (reply.has("html")) {
                    send(exchange, 200, "text/html; charset=utf-8", reply.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            serveWeb(exchange, request);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject reply = failure("Server error: " + e);
            send(exchange, 500, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath();
        r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("ASP.NET_SESSIONID")) r.sessionId = kv[1];
            }
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        r.body = out.toByteArray();
        if (r.contentType != null && r.contentType.toLowerCase(Locale.US).startsWith("multipart/form-data")) {
            r.parts = Multipart.parse(r.body, r.contentType);
        } else if (r.body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON (e.g. a WebView form post)
            }
        }
        if (r.json == null) r.json = new JsonObject();
        return r;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** Pages outside /API/: the company logo, stored files, and the web pages the app opens in a WebView. */
    private void serveWeb(HttpExchange exchange, Request request) throws IOException {
        String path = request.path;
        if (path.startsWith("/Content/") && path.endsWith(".png")) {
            // the company logo and user photos: a small picture
            send(exchange, 200, "image/png", CaptchaImage.png(""));
            return;
        }
        if (path.startsWith("/Files/")) {
            // the app asks with ?authToken=<token> (TB_SystemFile.getFixedUrl)
            String query = exchange.getRequestURI().getQuery();
            String token = query != null && query.startsWith("authToken=") ? query.substring(10) : null;
            byte[] bytes;
            synchronized (data) {
                bytes = data.userByToken(token) == null ? null : data.files.get(URLDecoder.decode(path.substring(7), "UTF-8"));
            }
            if (bytes != null) {
                send(exchange, 200, "application/octet-stream", bytes);
                return;
            }
        } else if (path.startsWith("/Facility/") || path.startsWith("/Visit/") || path.startsWith("/Report/")) {
            String query = exchange.getRequestURI().getRawQuery();
            send(exchange, 200, "text/html; charset=utf-8", page(path, query == null ? "" : query).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private String page(String path, String query) {
        StringBuilder html = new StringBuilder("<html><body><h3>").append(escape(path)).append("</h3>");
        if (path.startsWith("/Facility/")) {
            synchronized (data) {
                html.append(facilityTable(data.facilities));
            }
        } else {
            // Visit and report pages only echo the path and the raw query back; no visit or report
            // data is put on them.
            html.append("<p>").append(escape(query)).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String facilityTable(List<JsonObject> facilities) {
        StringBuilder html = new StringBuilder("<table border='1'><tr><th>Id</th><th>Name</th><th>Licence</th></tr>");
        for (JsonObject f : facilities) {
            html.append("<tr><td>").append(ServerData.number(f, "Id")).append("</td><td>")
                    .append(escape(ServerData.text(f, "EnglishName"))).append("</td><td>")
                    .append(escape(ServerData.text(f, "LicenceNo"))).append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    private static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ replies

    /** A reply with the response code under each key the app reads it from. */
    static JsonObject reply(int code) {
        JsonObject o = new JsonObject();
        o.addProperty(CODE_KEY_SUCCESS, code);
        o.addProperty(CODE_KEY_READ, code);
        o.addProperty(CODE_KEY_HANDLE, code);
        return o;
    }

    static JsonObject failure(String message) {
        JsonObject o = reply(0);
        o.addProperty(MESSAGE_KEY, message);
        o.addProperty(MESSAGE_KEY_2, message);
        return o;
    }

    private JsonObject userOf(Request r) {
        return data.userByToken(ServerData.text(r.json, "authToken"));
    }

    private static JsonObject employee(JsonObject user) {
        return user.getAsJsonObject("employee");
    }

    private static long userId(JsonObject user) {
        return ServerData.number(employee(user), "Id");
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }

    private String newCaptcha(ServerData.Session session) {
        session.captcha = String.format(Locale.US, "%04d", random.nextInt(10000));
        return Base64.getEncoder().encodeToString(CaptchaImage.png(session.captcha));
    }

    private void stamp(JsonObject record) {
        String now = ServerData.now();
        if (!record.has("CreationDate") || record.get("CreationDate").isJsonNull()) record.addProperty("CreationDate", now);
        record.addProperty("ModifyDate", now);
    }

    private void giveIdIfNew(JsonObject record, String key) {
        if (!record.has(key) || ServerData.number(record, key) == 0) record.addProperty(key, data.newId());
    }

    // ------------------------------------------------------------------ handlers

    private void registerHandlers() {
        // 1. version and connection check (GET): SplashScreenActivity -> VersionCheckCallback, ServerCheckCallback
        handlers.put("endpointH2", r -> {
            JsonObject o = reply(100);
            o.addProperty("VersionNo", (double) apiVersion());
            return o;
        });
        handlers.put("connectionCheckUrl", handlers.get("endpointH2"));

        // 2. account
        handlers.put("sessionUrl", r -> {
            ServerData.Session s = new ServerData.Session(UUID.randomUUID().toString().replace("-", ""));
            data.sessions.put(s.id, s);
            JsonObject o = reply(100);
            o.addProperty("SessionId", s.id);
            return o;
        });
        handlers.put("patternImageUrl", r -> {
            ServerData.Session s = r.sessionId == null ? null : data.sessions.get(r.sessionId);
            if (s == null) return failure("No session");
            JsonObject o = reply(100);
            o.addProperty("patternImage", newCaptcha(s));
            return o;
        });
        handlers.put("companiesUrl", r -> {
            JsonObject o = reply(100);
            o.add("Company", array(data.mainData.get("Company")));
            return o;
        });
        handlers.put("saveDeviceUrl", this::saveDevice);
        handlers.put("loginUrl", this::login);
        handlers.put("forgotPasswordUrl", r -> {
            String email = ServerData.text(r.json, EMAIL_KEY);
            for (JsonObject u : data.users) {
                if (email != null && email.equalsIgnoreCase(ServerData.text(employee(u), "Email"))) {
                    // The reset is only logged to standard output: no mail is sent and no password
                    // changes, and an address that matches no user answers 101.
                    System.out.println("[server] password reset mail sent to " + email);
                    return reply(100);
                }
            }
            return reply(101);
        });
        handlers.put("logoutUrl", r -> {
            // a session that is over already (expired, or ended by a 103) ends as well: the app answers a 103 here
            // with logout() again (handleResponse in MainActivity), so a 103 would repeat the logout for ever
            String token = ServerData.text(r.json, LOGOUT_TOKEN_KEY);
            if (token != null) data.tokens.remove(token);
            if (token != null) data.tokenDevices.remove(token);
            return reply(100);
        });

        // 3. sync
        handlers.put("mainDataUrl", this::mainData);
        handlers.put("facilityDataUrl", this::facilityData);
        handlers.put("visitDataUrl", this::visitData);
        handlers.put("errorLogUrl", r -> {
            if (userOf(r) == null) return reply(103);
            JsonObject entity = r.json.getAsJsonObject("entity");
            if (entity == null) return failure("No entity");
            entity.addProperty("Id", data.newId());
            data.errorLogs.add(entity);
            return reply(100);
        });

        // 4. visits and saves
        handlers.put("addVisitUrl", this::addVisit);
        handlers.put("endpointI", this::visitAction);
        handlers.put("endpointSaveVisit", this::saveVisit);
        handlers.put("endpointSaveCheckList", r -> saveList(r, "checkList", "VisitCheckLists"));
        handlers.put("endpointSaveSelectedOptions", r -> saveList(r, "selectedOptions", "SelectedOptions"));
        handlers.put("endpointSaveOtherViolations", r -> saveList(r, "otherViolations", "OtherViolations"));
        handlers.put("endpointSaveSamples", r -> saveList(r, "items", "VisitSamples"));
        handlers.put("endpointSaveProducts", r -> saveList(r, "items", "VisitProducts"));
        handlers.put("endpointSavePreserves", r -> saveList(r, "items", "VisitPreserves"));
        handlers.put("endpointSaveDestroys", r -> saveList(r, "items", "VisitDestroys"));
        handlers.put("endpointSaveReleases", r -> saveList(r, "items", "VisitReleases"));
        handlers.put("endpointSaveViolationFines", r -> saveList(r, "items", "VisitFineViolations"));
        handlers.put("endpointSaveSignature", this::saveSignature);
        handlers.put("uploadFileUrl", this::uploadFile);
        handlers.put("commentUrl", r -> {
            if (userOf(r) == null) return reply(103);
            JsonObject comment = r.json.deepCopy();
            comment.remove("authToken");
            comment.addProperty("CreatorId", userId(userOf(r)));
            stamp(comment);
            data.comments.add(comment);
            return reply(100);
        });
        handlers.put("violationFineUrl", this::violationFineCheck);
        handlers.put("addInspectorUrl", r -> {
            if (userOf(r) == null) return reply(103);
            JsonObject inspector = r.json.getAsJsonObject("inspector");
            if (inspector == null) return failure("No inspector");
            giveIdIfNew(inspector, "Id");
            stamp(inspector);
            ServerData.upsert(data.visitPart("VisitInspectors"), inspector, "UniqueId");
            touchVisit(ServerData.number(inspector, "VisitId"));
            return reply(100);
        });

        // facilities
        handlers.put("facilityUrl", r -> {
            if (userOf(r) == null) return reply(103);
            JsonObject f = ServerData.findById(data.facilities, ServerData.number(r.json, "FacilityId"));
            if (f == null) return failure("Facility not found");
            JsonObject o = reply(100);
            o.add("Facilitiy", f.deepCopy());
            return o;
        });
        handlers.put("createFacilityUrl", this::createFacility);
        handlers.put("endpointO", this::updateFacility);
        handlers.put("facilityLocationUrl", this::updateFacility);
        handlers.put("facilityVisitsUrl", this::facilityVisits);
        handlers.put("endpointF", this::facilityInquiry);

        // callers' other names for the same endpoints (AppConfig points them at one URL each)
        for (String alias : new String[]{"visitActionUrl", "visitActionEndpoint", "startVisitUrl", "startVisitEndpoint"})
            handlers.put(alias, handlers.get("endpointI"));
        handlers.put("endpointUploadFile", handlers.get("uploadFileUrl"));
        handlers.put("multiPartAttachmentFunction", handlers.get("uploadFileUrl"));
        handlers.put("facilityVisitsEndpoint", handlers.get("facilityVisitsUrl"));
        handlers.put("facilityInquiryUrl", handlers.get("endpointF"));
    }

    float apiVersion() {
        // The version is a fixed value, taken from the seed or, when the seed has none, from the
        // app's own AppConfig.scaleFactor.
        return data.apiVersion != null ? data.apiVersion : AppConfig.scaleFactor;
    }

    /** SyncTasks.saveDevice: registers the device by serial number; Status is the device's login status. */
    private JsonObject saveDevice(Request r) {
        String serial = ServerData.text(r.json, "SerialNo");
        if (serial == null) serial = "";
        JsonObject device = ServerData.find(data.devices, "SerialNo", serial);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("Id", data.newId());
            device.addProperty("SerialNo", serial);
            device.addProperty("StatusId", data.newDeviceStatus);
            device.addProperty("EmployeeId", 0);
            device.addProperty("PendingAction", 0);
            data.devices.add(device);
        }
        for (String key : new String[]{"Longitude", "Latitude", "BateryState", "ApplicationVersion", "DeviceInfo", "MessageToken", "PendingAction"}) {
            if (r.json.has(key)) device.add(key, r.json.get(key));
        }
        if (r.json.has("AndriodVersion")) device.addProperty("AndriodVersion", ServerData.text(r.json, "AndriodVersion"));
        device.addProperty("LastSyncDate", ServerData.now());
        device.addProperty("IsOnline", true);
        stamp(device);
        JsonObject o = reply(100);
        o.addProperty("Id", ServerData.number(device, "Id"));
        o.addProperty("VersionNo", (double) apiVersion());
        o.addProperty("PendingAction", ServerData.number(device, "PendingAction"));
        o.addProperty("Status", ServerData.number(device, "StatusId"));
        return o;
    }

    /** LoginActivity.requestLogin: captcha, password, device, then the OTP second factor. */
    private JsonObject login(Request r) {
        ServerData.Session session = r.sessionId == null ? null : data.sessions.get(r.sessionId);
        if (session != null && session.captcha != null
                && !session.captcha.equals(ServerData.text(r.json, "pattrenAnswer"))) {
            JsonObject o = reply(110);
            o.addProperty("Status", 110);
            o.addProperty("patternImage", newCaptcha(session));
            return o;
        }
        JsonObject user = data.userByName(ServerData.text(r.json, "userName"));
        if (user == null || !ServerData.text(user, "password").equals(ServerData.text(r.json, "passWord"))) {
            JsonObject o = reply(101);
            if (session != null) o.addProperty("patternImage", newCaptcha(session));
            return o;
        }
        if (ServerData.flag(user, "locked") || ServerData.flag(employee(user), "IsLocked")) return reply(102);
        if (user.has("canLogin") && !ServerData.flag(user, "canLogin")) return reply(1000);
        JsonObject device = ServerData.findById(data.devices, ServerData.number(r.json, "deviceId"));
        if (device == null) return reply(107);
        int deviceStatus = (int) ServerData.number(device, "StatusId");
        if (deviceStatus == 170 || deviceStatus == 172) return reply(deviceStatus);

        JsonObject otp = user.getAsJsonObject("otp");
        if (otp != null) {
            String userName = ServerData.text(employee(user), "UserName");
            String given = ServerData.text(r.json, "OTP");
            if (given == null || given.isEmpty()) {
                // The code is the seed's fixed otp.code, the same on every login, and it is only
                // printed to standard output; sentOtp(userName) hands tests the same value.
                data.sentOtps.put(userName, ServerData.text(otp, "code"));
                System.out.println("[server] OTP " + ServerData.text(otp, "code") + " sent to " + ServerData.text(employee(user), "Mobile"));
                JsonObject o = reply(111);
                o.addProperty(OTP_PHONE_KEY, ServerData.text(otp, "mobile"));
                return o;
            }
            if (!given.equals(data.sentOtps.get(userName))) return reply(110);
            data.sentOtps.remove(userName);
        }

        String token = UUID.randomUUID().toString();
        data.tokens.put(token, userId(user));
        data.tokenDevices.put(token, ServerData.number(device, "Id"));
        device.addProperty("EmployeeId", userId(user));
        device.addProperty("LastLogInDate", ServerData.now());
        if (session != null) session.captcha = null;
        JsonObject o = reply(100);
        o.addProperty("authToken", token);
        o.add("EmployeeData", employee(user).deepCopy());
        o.add("UserPermissions", user.getAsJsonObject("permissions").deepCopy());
        return o;
    }

    /** SyncTasks.getMainData: every reference table, only what changed since lastSyncDate. */
    private JsonObject mainData(Request r) {
        JsonObject user = userOf(r);
        if (user == null) return reply(103);
        String since = ServerData.text(r.json, "lastSyncDate");
        JsonObject o = reply(100);
        o.add("UserPermissions", user.getAsJsonObject("permissions").deepCopy());
        for (Map.Entry<String, List<JsonObject>> e : data.mainData.entrySet()) {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonObject rec : e.getValue()) if (ServerData.changedSince(rec, since)) changed.add(rec);
            o.add(e.getKey(), array(changed));
        }
        List<JsonObject> employees = new ArrayList<>();
        for (JsonObject u : data.users) if (ServerData.changedSince(employee(u), since)) employees.add(employee(u));
        o.add("Employees", array(employees));
        List<JsonObject> facilities = new ArrayList<>();
        for (JsonObject f : data.facilities) if (ServerData.changedSince(f, since)) facilities.add(f);
        o.add("Facilities", array(facilities));
        List<JsonObject> devices = new ArrayList<>();
        Long deviceId = data.tokenDevices.get(ServerData.text(r.json, "authToken"));
        JsonObject device = deviceId == null ? null : ServerData.findById(data.devices, deviceId);
        if (device != null) devices.add(device);
        o.add("Devices", array(devices));
        o.addProperty("lastSyncDate", ServerData.now());
        return o;
    }

    /** SyncTasks.getFacilityData: facilities changed since lastSyncDate, FACILITY_PAGE_SIZE a page. */
    private JsonObject facilityData(Request r) {
        if (userOf(r) == null) return reply(103);
        String since = ServerData.text(r.json, "lastSyncDate");
        int page = (int) ServerData.number(r.json, "pageNum");
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject f : data.facilities) if (ServerData.changedSince(f, since)) changed.add(f);
        int from = Math.min(page * FACILITY_PAGE_SIZE, changed.size());
        int to = Math.min(from + FACILITY_PAGE_SIZE, changed.size());
        JsonObject o = reply(100);
        o.add("Facilities", array(changed.subList(from, to)));
        o.addProperty("IsDataAvailable", to < changed.size());
        o.addProperty("NextPage", page + 1);
        o.addProperty("lastSyncDate", ServerData.now());
        return o;
    }

    private Set<Long> visitIdsOf(long userId) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject vi : data.visitPart("VisitInspectors"))
            if (ServerData.number(vi, "InspectorId") == userId && !ServerData.flag(vi, "IsDeleted"))
                ids.add(ServerData.number(vi, "VisitId"));
        return ids;
    }

    private static final String[] ATTACHMENT_PARTS = {"FacilityAttachments", "VisitAttachments", "VisitAnswerAttachs",
            "VisitViolationAttachs", "VisitSignatureAttach", "VisitGeneralAttach"};

    /** SyncTasks.getVisitData: the user's visits and everything recorded on them, changed since lastSyncDate. */
    private JsonObject visitData(Request r) {
        JsonObject user = userOf(r);
        if (user == null) return reply(103);
        String since = ServerData.text(r.json, "lastSyncDate");
        long uid = userId(user);
        Set<Long> visitIds = visitIdsOf(uid);
        Set<String> owners = new HashSet<>();
        Set<Long> facilityIds = new HashSet<>();
        for (JsonObject v : data.visitPart("Visits")) {
            if (!visitIds.contains(ServerData.number(v, "Id"))) continue;
            owners.add(String.valueOf(ServerData.number(v, "Id")));
            owners.add(ServerData.text(v, "UniqueId"));
            facilityIds.add(ServerData.number(v, "FacilityId"));
        }
        owners.remove(null);
        JsonObject o = reply(100);
        List<String> attachmentParts = java.util.Arrays.asList(ATTACHMENT_PARTS);
        for (Map.Entry<String, List<JsonObject>> e : data.visitData.entrySet()) {
            String name = e.getKey();
            if (attachmentParts.contains(name) || name.equals("Notifiactions")) continue;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : e.getValue()) {
                long visitId = name.equals("Visits") ? ServerData.number(rec, "Id") : ServerData.number(rec, "VisitId");
                if (!visitIds.contains(visitId)) continue;
                if (!name.equals("Visits")) {
                    owners.add(ServerData.text(rec, "UniqueId"));
                    owners.add(ServerData.text(rec, "UniqueID"));
                    if (rec.has("Id")) owners.add(String.valueOf(ServerData.number(rec, "Id")));
                }
                if (ServerData.changedSince(rec, since)) out.add(rec);
            }
            o.add(name, array(out));
        }
        owners.remove(null);
        for (String name : ATTACHMENT_PARTS) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : data.visitPart(name)) {
                boolean mine = name.equals("FacilityAttachments")
                        ? facilityIds.contains(ServerData.number(rec, "RefId"))
                        : owners.contains(String.valueOf(ServerData.number(rec, "RefId"))) || owners.contains(ServerData.text(rec, "RefUniqueId"));
                if (mine && ServerData.changedSince(rec, since)) out.add(rec);
            }
            o.add(name, array(out));
        }
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : data.visitPart("Notifiactions"))
            if (ServerData.number(n, "EmployeeId") == uid && ServerData.changedSince(n, since)) notes.add(n);
        o.add("Notifiactions", array(notes));
        o.addProperty("lastSyncDate", ServerData.now());
        return o;
    }

    private JsonObject visit(long id) {
        return ServerData.findById(data.visitPart("Visits"), id);
    }

    private void touchVisit(long visitId) {
        JsonObject v = visit(visitId);
        if (v != null) stamp(v);
    }

    private JsonObject addInspector(JsonObject visit, long inspectorId, boolean master) {
        JsonObject vi = new JsonObject();
        vi.addProperty("Id", data.newId());
        vi.addProperty("UniqueId", UUID.randomUUID().toString());
        vi.addProperty("VisitId", ServerData.number(visit, "Id"));
        vi.addProperty("VisitUniqueId", ServerData.text(visit, "UniqueId"));
        vi.addProperty("InspectorId", inspectorId);
        vi.addProperty("IsMaster", master);
        vi.addProperty("IsAttended", true);
        vi.addProperty("JobType", "");
        vi.addProperty("IsDeleted", false);
        stamp(vi);
        data.visitPart("VisitInspectors").add(vi);
        return vi;
    }

    /** SaveVisitClickListener: a new visit of the user for a facility. */
    private JsonObject addVisit(Request r) {
        JsonObject user = userOf(r);
        if (user == null) return reply(103);
        JsonObject sent = r.json.getAsJsonObject("visit");
        if (sent == null) return failure("No visit");
        String uniqueId = ServerData.text(sent, "UniqueId");
        JsonObject existing = ServerData.find(data.visitPart("Visits"), "UniqueId", uniqueId);
        if (existing != null) {
            JsonObject o = reply(100);
            o.addProperty("Id", ServerData.number(existing, "Id"));
            return o;
        }
        JsonObject facility = ServerData.findById(data.facilities, ServerData.number(sent, "FacilityId"));
        if (facility == null) return failure("Facility not found");
        JsonObject visit = sent.deepCopy();
        long id = data.newId();
        visit.addProperty("Id", id);
        if (uniqueId == null) visit.addProperty("UniqueId", UUID.randomUUID().toString());
        visit.addProperty("VisitTypeId", ServerData.number(sent, "visitTypeId"));
        visit.remove("visitTypeId");
        visit.addProperty("VisitCode", "V-" + id);
        visit.addProperty("DepartmentId", ServerData.number(facility, "DepartmentId"));
        visit.addProperty("BranchId", ServerData.number(facility, "BranchId"));
        visit.addProperty("CreatorId", userId(user));
        visit.addProperty("CurrentStage", 0);
        visit.addProperty("IsDeleted", false);
        stamp(visit);
        data.visitPart("Visits").add(visit);
        addInspector(visit, userId(user), true);
        JsonObject o = reply(100);
        o.addProperty("Id", id);
        return o;
    }

    /** The visit actions (accept 1, start 2, cancel 6, postpone 7, unable 8, reject 9, pending 11). */
    private JsonObject visitAction(Request r) {
        JsonObject user = userOf(r);
        if (user == null) return reply(103);
        JsonObject visit = visit(ServerData.number(r.json, "visitId"));
        if (visit == null) return failure("Visit not found");
        if (!visitIdsOf(userId(user)).contains(ServerData.number(visit, "Id")))
            return failure("The visit is not assigned to you");
        int action = (int) ServerData.number(r.json, "actionId");
        int status = (int) ServerData.number(visit, "VisitStatusId");
        String date = ServerData.text(r.json, "actionDate");
        String businessDate = ServerData.text(r.json, "bussnissDate");
        long reason = ServerData.number(r.json, "reasonId");
        switch (action) {
            case 1:
                break;
            case 2:
                boolean resumes = r.json.has("pendingDuration");
                if ((status == 2 && !resumes) || status == 3 || status == 6 || status == 8 || status == 9) return reply(105);
                if (!resumes || ServerData.text(visit, "StartTime") == null) {
                    visit.addProperty("StartTime", date);
                    visit.add("StartLat", r.json.get("actionLat"));
                    visit.add("StartLng", r.json.get("actiontLng"));
                }
                if (resumes) visit.addProperty("PendingDuration", ServerData.number(r.json, "pendingDuration"));
                break;
            case 6:
                visit.addProperty("CancelReasonId", reason);
                visit.addProperty("CancelTime", date);
                break;
            case 7:
                visit.addProperty("PosponeReasonId", reason);
                visit.addProperty("PostponeTime", date);
                if (businessDate != null && !businessDate.isEmpty()) visit.addProperty("ScheduleDate", businessDate);
                break;
            case 8:
                visit.addProperty("UnableReasonId", reason);
                visit.addProperty("UnableTime", date);
                break;
            case 9:
                visit.addProperty("RejectReasonId", reason);
                break;
            case 11:
                visit.addProperty("PendingDate", businessDate);
                visit.addProperty("PendingNotes", ServerData.text(r.json, "note"));
                break;
            default:
                return failure("Unknown action " + action);
        }
        visit.addProperty("VisitStatusId", action);
        visit.addProperty("ModifierId", userId(user));
        stamp(visit);
        JsonObject logged = r.json.deepCopy();
        logged.remove("authToken");
        data.actions.add(logged);
        JsonObject o = reply(100);
        // CreateMSG is always empty here.
        o.addProperty("CreateMSG", "");
        return o;
    }

    /** FinishVisitDialog: the ended visit; a new schedule date makes a follow-up visit. */
    private JsonObject saveVisit(Request r) {
        JsonObject user = userOf(r);
        if (user == null) return reply(103);
        JsonObject sent = r.json.getAsJsonObject("visit");
        if (sent == null) return failure("No visit");
        JsonObject visit = visit(ServerData.number(sent, "Id"));
        if (visit == null) visit = ServerData.find(data.visitPart("Visits"), "UniqueId", ServerData.text(sent, "UniqueId"));
        if (visit == null) return failure("Visit not found");
        long id = ServerData.number(visit, "Id");
        ServerData.merge(visit, sent);
        visit.addProperty("Id", id);
        visit.addProperty("ModifierId", userId(user));
        stamp(visit);
        String next = ServerData.text(r.json, "newSchedualeDate");
        if (next != null && !next.isEmpty()) {
            JsonObject follow = new JsonObject();
            long followId = data.newId();
            follow.addProperty("Id", followId);
            follow.addProperty("UniqueId", UUID.randomUUID().toString());
            follow.addProperty("VisitCode", "V-" + followId);
            follow.addProperty("ScheduleDate", next);
            for (String key : new String[]{"PlanId", "VisitTypeId", "FacilityId", "DepartmentId", "BranchId"})
                if (visit.has(key)) follow.add(key, visit.get(key));
            follow.addProperty("VisitStatusId", 0);
            follow.addProperty("SourceVisitId", id);
            follow.addProperty("CurrentStage", 0);
            follow.addProperty("IsDeleted", false);
            follow.addProperty("CreatorId", userId(user));
            stamp(follow);
            data.visitPart("Visits").add(follow);
            addInspector(follow, userId(user), true);
        }
        return reply(100);
    }

    /** The visit's lists that FinishVisitDialog sends (checklists, answers, violations, forms, fines). */
    private JsonObject saveList(Request r, String bodyKey, String part) {
        if (userOf(r) == null) return reply(103);
        JsonArray items = r.json.getAsJsonArray(bodyKey);
        if (items == null) return failure("No " + bodyKey);
        List<JsonObject> list = data.visitPart(part);
        Set<Long> visits = new HashSet<>();
        for (JsonElement e : items) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            if (ServerData.text(rec, "UniqueId") == null) rec.addProperty("UniqueId", UUID.randomUUID().toString());
            giveIdIfNew(rec, "Id"); // the classes' serverID travels as "Id"
            stamp(rec);
            ServerData.upsert(list, rec, "UniqueId");
            visits.add(ServerData.number(rec, "VisitId"));
        }
        for (long v : visits) touchVisit(v);
        return reply(100);
    }

    /** TB_VisitSignature.toJson_toUploadToServer: the signature and its picture (base64, or null). */
    private JsonObject saveSignature(Request r) {
        if (userOf(r) == null) return reply(103);
        JsonObject item = r.json.getAsJsonObject("item");
        if (item == null) return failure("No item");
        JsonObject rec = item.deepCopy();
        if (ServerData.text(rec, "UniqueID") == null) rec.addProperty("UniqueID", UUID.randomUUID().toString());
        giveIdIfNew(rec, "Id");
        byte[] picture = base64(ServerData.text(r.json, "fileStream"));
        if (picture != null) {
            String name = "signature-" + ServerData.text(rec, "UniqueID") + ".png";
            data.files.put(name, picture);
            // JSON "FilePath" is the app's FileUrl (TB_VisitSignature's @SerializedName)
            rec.addProperty("FilePath", hostRoot + "/Files/" + name);
        }
        stamp(rec);
        ServerData.upsert(data.visitPart("VisitSignatures"), rec, "UniqueID");
        touchVisit(ServerData.number(rec, "VisitId"));
        return reply(100);
    }

    private static byte[] base64(String text) {
        if (text == null || text.isEmpty() || text.equals("null")) return null;
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null; // a device path, not content
        }
    }

    /**
     * A file: multipart (parts fileStream, fileSTR = the TB_SystemFile JSON, authToken) or JSON
     * (authToken, file = the TB_SystemFile, fileStream = base64 content).
     */
    private JsonObject uploadFile(Request r) {
        String token;
        JsonObject file;
        byte[] content;
        if (r.parts != null) {
            Part tokenPart = r.parts.get("authToken");
            Part filePart = r.parts.get("fileSTR");
            Part stream = r.parts.get("fileStream");
            token = tokenPart == null ? null : tokenPart.text();
            file = filePart == null ? null : JsonParser.parseString(filePart.text()).getAsJsonObject();
            content = stream == null ? null : stream.bytes;
            if (file != null && stream != null && stream.fileName != null && ServerData.text(file, "FileName") == null)
                file.addProperty("FileName", stream.fileName);
        } else {
            token = ServerData.text(r.json, "authToken");
            file = r.json.getAsJsonObject("file");
            content = base64(ServerData.text(r.json, "fileStream"));
        }
        if (data.userByToken(token) == null) return reply(103);
        if (file == null) return failure("No file");
        JsonObject rec = file.deepCopy();
        if (ServerData.text(rec, "UniqueId") == null) rec.addProperty("UniqueId", UUID.randomUUID().toString());
        giveIdIfNew(rec, "Id");
        if (content != null) {
            String ext = ServerData.text(rec, "FileExt");
            String name = ServerData.text(rec, "UniqueId") + (ext == null ? "" : (ext.startsWith(".") ? ext : "." + ext));
            data.files.put(name, content);
            // JSON "FilePath" is the app's FileUrl (TB_SystemFile's @SerializedName); the app sent the file name there
            rec.addProperty("FilePath", hostRoot + "/Files/" + name);
        }
        stamp(rec);
        String part = attachmentPart(ServerData.text(rec, "RelatedModule"));
        for (String name : ATTACHMENT_PARTS) {
            List<JsonObject> list = data.visitPart(name);
            JsonObject old = ServerData.find(list, "UniqueId", ServerData.text(rec, "UniqueId"));
            if (old != null) list.remove(old);
        }
        if (part == null) ServerData.upsert(data.otherUploads, rec, "UniqueId");
        else ServerData.upsert(data.visitPart(part), rec, "UniqueId");
        JsonObject o = reply(100);
        o.addProperty("FilePath", ServerData.text(rec, "FilePath"));
        return o;
    }

    /** TB_SystemFile.RelatedModule -> the visit-sync array it comes back in (null: not synced back). */
    private static String attachmentPart(String module) {
        if (module == null) return null;
        switch (module) {
            case "FacilityAttach":
                return "FacilityAttachments";
            case "VisitAttach":
            case "VisitUnablAttach":
                return "VisitAttachments";
            case "VisitAnswerAttach":
                return "VisitAnswerAttachs";
            case "VisitViolationAttach":
                return "VisitViolationAttachs";
            case "VisitSignatureAttach":
            case "VisitSignatureNIDAttach":
                return "VisitSignatureAttach";
            case "VisitGeneralAttach":
                return "VisitGeneralAttach";
            default:
                return null;
        }
    }

    /** FinancialViolationFragment: warns (Error) when the facility was fined for this violation before. */
    private JsonObject violationFineCheck(Request r) {
        if (userOf(r) == null) return reply(103);
        long violationId = ServerData.number(r.json, "violationId");
        long facilityId = ServerData.number(r.json, "facilityId");
        int count = 0;
        for (JsonObject fine : data.visitPart("VisitFineViolations"))
            if (ServerData.number(fine, "ViolationId") == violationId && ServerData.number(fine, "FacilityId") == facilityId
                    && !ServerData.flag(fine, "IsDeleted")) count++;
        JsonObject o = reply(100);
        o.addProperty("Error", count == 0 ? "" : "This facility was fined for this violation " + count + " time(s) before.");
        return o;
    }

    /** CreateFacilityFragment: a new facility; a licence number already in use is refused with 106. */
    private JsonObject createFacility(Request r) {
        JsonObject user = userOf(r);
        if (user == null) return reply(103);
        JsonObject entity = r.json.getAsJsonObject("entity");
        if (entity == null) return failure("No entity");
        String licence = ServerData.text(entity, "LicenceNo");
        if (licence != null && !licence.isEmpty() && ServerData.find(data.facilities, "LicenceNo", licence) != null)
            return reply(106);
        JsonObject facility = entity.deepCopy();
        long id = data.newId();
        facility.addProperty("Id", id);
        facility.addProperty("Code", "F" + id);
        if (ServerData.text(facility, "UniqueId") == null) facility.addProperty("UniqueId", UUID.randomUUID().toString());
        facility.addProperty("CreatorId", userId(user));
        facility.addProperty("IsDeleted", false);
        stamp(facility);
        data.facilities.add(facility);
        JsonObject o = reply(100);
        o.addProperty("Id", id);
        return o;
    }

    /** FacilityInfoFragment / FacilityLocationListener: the changed fields of a facility. */
    private JsonObject updateFacility(Request r) {
        JsonObject user = userOf(r);
        if (user == null) return reply(103);
        JsonObject entity = r.json.getAsJsonObject("entity");
        if (entity == null) return failure("No entity");
        JsonObject facility = ServerData.findById(data.facilities, ServerData.number(entity, "Id"));
        if (facility == null) return failure("Facility not found");
        ServerData.merge(facility, entity);
        facility.addProperty("ModifierId", userId(user));
        stamp(facility);
        return reply(100);
    }

    /** VisitHistoryFragment(2): every visit of a facility, with its inspectors' names. */
    private JsonObject facilityVisits(Request r) {
        if (userOf(r) == null) return reply(103);
        long facilityId = ServerData.number(r.json, "FacilityId");
        List<JsonObject> visits = new ArrayList<>();
        for (JsonObject v : data.visitPart("Visits")) if (ServerData.number(v, "FacilityId") == facilityId) visits.add(v);
        visits.sort((a, b) -> String.valueOf(ServerData.text(b, "ScheduleDate")).compareTo(String.valueOf(ServerData.text(a, "ScheduleDate"))));
        JsonArray list = new JsonArray();
        for (JsonObject v : visits) {
            JsonObject copy = v.deepCopy();
            StringBuilder names = new StringBuilder();
            for (JsonObject vi : data.visitPart("VisitInspectors")) {
                if (ServerData.number(vi, "VisitId") != ServerData.number(v, "Id") || ServerData.flag(vi, "IsDeleted")) continue;
                JsonObject inspector = data.userById(ServerData.number(vi, "InspectorId"));
                if (inspector == null) continue;
                if (names.length() > 0) names.append(", ");
                names.append(ServerData.text(employee(inspector), "ArabicName"));
            }
            copy.addProperty("Inspectors", names.toString());
            list.add(copy);
        }
        JsonObject o = reply(100);
        o.add("VisitList", list);
        return o;
    }

    /** FacilitySearchFragment's WebView posts (search / create): an HTML page of matching facilities. */
    private JsonObject facilityInquiry(Request r) {
        String form = new String(r.body, StandardCharsets.UTF_8);
        String query = "";
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("searchKey")) {
                try {
                    query = URLDecoder.decode(kv[1], "UTF-8");
                } catch (Exception ignored) {
                    query = kv[1];
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : data.facilities) {
            String all = (ServerData.text(f, "LicenceNo") + " " + ServerData.text(f, "RegisterNumber") + " "
                    + ServerData.text(f, "EnglishName") + " " + ServerData.text(f, "ArabicName")).toLowerCase(Locale.US);
            if (query.isEmpty() || all.contains(query.toLowerCase(Locale.US))) found.add(f);
        }
        JsonObject o = new JsonObject();
        o.addProperty("html", "<html><body><h3>Facility inquiry</h3>" + facilityTable(found) + "</body></html>");
        return o;
    }

    /** Gson for tests that want a record as the app's class. */
    public static <T> T as(JsonObject record, Class<T> type) {
        return new Gson().fromJson(record, type);
    }
}
