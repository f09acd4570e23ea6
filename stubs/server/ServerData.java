/*
 * Part of the stand-in of the inspection back end (stubs/server): its data, kept in memory and seeded
 * from stubs/server/seed.json. Records are kept as JSON objects under the app's own field names (the
 * TB_* classes), so what the app sends is stored as it comes and handed back in the next sync.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public final class ServerData {

    /** A login session: the captcha code shown to it and the OTP state of its user. */
    public static final class Session {
        public final String id;
        public String captcha;

        Session(String id) {
            this.id = id;
        }
    }

    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> devices = new ArrayList<>();
    public final Map<String, List<JsonObject>> mainData = new LinkedHashMap<>();
    public final List<JsonObject> facilities = new ArrayList<>();
    public final Map<String, List<JsonObject>> visitData = new LinkedHashMap<>();
    public final List<JsonObject> errorLogs = new ArrayList<>();
    public final List<JsonObject> comments = new ArrayList<>();
    public final List<JsonObject> actions = new ArrayList<>();
    public final List<JsonObject> otherUploads = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** authToken -> user id */
    public final Map<String, Long> tokens = new HashMap<>();
    /** authToken -> device id the login came from */
    public final Map<String, Long> tokenDevices = new HashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /** OTP codes sent, by user name (a test reads the code here, as a person reads the SMS). */
    public final Map<String, String> sentOtps = new HashMap<>();
    public int newDeviceStatus = 171;
    public Float apiVersion;
    private long nextId = 100000;

    /** Reads the seed file; hostRoot replaces "@base" in values (e.g. the company logo URL). */
    public static ServerData load(File seedFile, String hostRoot) throws IOException {
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        resolve(seed, hostRoot);
        ServerData data = new ServerData();
        data.users.addAll(objects(seed.getAsJsonArray("users")));
        data.devices.addAll(objects(seed.getAsJsonArray("devices")));
        if (seed.has("newDeviceStatus")) data.newDeviceStatus = seed.get("newDeviceStatus").getAsInt();
        if (seed.has("apiVersion") && !seed.get("apiVersion").isJsonNull())
            data.apiVersion = seed.get("apiVersion").getAsFloat();
        for (Entry<String, JsonElement> e : seed.getAsJsonObject("mainData").entrySet())
            data.mainData.put(e.getKey(), objects(e.getValue().getAsJsonArray()));
        data.facilities.addAll(objects(seed.getAsJsonArray("facilities")));
        for (Entry<String, JsonElement> e : seed.getAsJsonObject("visitData").entrySet())
            data.visitData.put(e.getKey(), objects(e.getValue().getAsJsonArray()));
        return data;
    }

    /** Finds the seed file: -Dserver.data, else stubs/server/seed.json in the working directory or above it. */
    public static File findSeedFile() {
        String given = System.getProperty("server.data");
        if (given != null) return new File(given);
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/seed.json");
            if (candidate.isFile()) return candidate;
            candidate = new File(dir, "main/stubs/server/seed.json");
            if (candidate.isFile()) return candidate;
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + System.getProperty("user.dir"));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array == null) return list;
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    /**
     * Replaces "@day+N" or "@day-N" at the start of a text by the date N days from today, "@now+N" or "@now-N" by the
     * date and time N hours from now, "@base" by hostRoot.
     */
    private static void resolve(JsonElement element, String hostRoot) {
        if (element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            for (Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String s = v.getAsString();
                    String r = resolveText(s, hostRoot);
                    if (!r.equals(s)) e.setValue(new JsonPrimitive(r));
                } else {
                    resolve(v, hostRoot);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) resolve(e, hostRoot);
        }
    }

    private static String resolveText(String s, String hostRoot) {
        if (s.startsWith("@base")) return hostRoot + s.substring(5);
        boolean hours = s.startsWith("@now");
        if (!hours && !s.startsWith("@day")) return s;
        int i = 4;
        int sign = 1;
        if (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) {
            sign = s.charAt(i) == '-' ? -1 : 1;
            i++;
        }
        int j = i;
        while (j < s.length() && Character.isDigit(s.charAt(j))) j++;
        int amount = j > i ? Integer.parseInt(s.substring(i, j)) : 0;
        Calendar c = Calendar.getInstance();
        c.add(hours ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, sign * amount);
        return new SimpleDateFormat(hours ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd", Locale.US).format(c.getTime()) + s.substring(j);
    }

    // ---- helpers used by the handlers ----

    public synchronized long newId() {
        return ++nextId;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date());
    }

    /** True when the record changed at or after since (an empty since means a full sync). */
    public static boolean changedSince(JsonObject record, String since) {
        if (since == null || since.isEmpty()) return true;
        String stamp = text(record, "ModifyDate");
        if (stamp == null) stamp = text(record, "CreationDate");
        return stamp != null && stamp.compareTo(since) >= 0;
    }

    public static String text(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long number(JsonObject o, String key) {
        String t = text(o, key);
        if (t == null || t.isEmpty()) return 0;
        try {
            return (long) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean flag(JsonObject o, String key) {
        String t = text(o, key);
        return t != null && t.equals("true");
    }

    public static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) if (value.equals(text(o, key))) return o;
        return null;
    }

    public static JsonObject findById(List<JsonObject> list, long id) {
        for (JsonObject o : list) if (o.has("Id") && number(o, "Id") == id) return o;
        return null;
    }

    /** Copies every field of from into to (null values included, as the app sent them). */
    public static void merge(JsonObject to, JsonObject from) {
        for (Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue().deepCopy());
    }

    /** Stores record in list, replacing the one with the same key value. */
    public static void upsert(List<JsonObject> list, JsonObject record, String key) {
        String value = text(record, key);
        for (int i = 0; i < list.size(); i++) {
            if (value != null && value.equals(text(list.get(i), key))) {
                list.set(i, record);
                return;
            }
        }
        list.add(record);
    }

    public JsonObject userByName(String userName) {
        if (userName == null) return null;
        for (JsonObject u : users)
            if (userName.equalsIgnoreCase(text(u.getAsJsonObject("employee"), "UserName"))) return u;
        return null;
    }

    public JsonObject userById(long id) {
        for (JsonObject u : users) if (number(u.getAsJsonObject("employee"), "Id") == id) return u;
        return null;
    }

    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    public List<JsonObject> visitPart(String name) {
        List<JsonObject> list = visitData.get(name);
        if (list == null) {
            list = new ArrayList<>();
            visitData.put(name, list);
        }
        return list;
    }
}
