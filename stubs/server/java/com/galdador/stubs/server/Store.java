/*
 * Stand-in for the claims server (part of the ClaimServer replacement): the server's whole state,
 * kept in memory and seeded from stubs/server/seed.json. Tables are lists of flat string records;
 * keys starting with "_" are server-private and never sent to the app.
 */
package com.galdador.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    /** Seed entries that are not tables of flat records (e.g. the occupation tree). */
    private final Map<String, JsonElement> trees = new LinkedHashMap<>();
    /** TOKEN -> USUS_KY of the user it was issued to. */
    private final Map<String, String> tokens = new LinkedHashMap<>();

    Store(File seed) throws IOException {
        load(seed);
        // Each area may keep its tables in a seed-<area>.json beside the main seed.
        File[] more = seed.getAbsoluteFile().getParentFile().listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
        if (more != null) {
            java.util.Arrays.sort(more);
            for (File f : more) load(f);
        }
    }

    private void load(File seed) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        JsonObject root = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (isFlatTable(e.getValue())) {
                List<Map<String, String>> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    Map<String, String> rec = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet())
                        rec.put(f.getKey(), f.getValue().isJsonNull() ? null : f.getValue().getAsString());
                    rows.add(rec);
                }
            } else {
                trees.put(e.getKey(), e.getValue());
            }
        }
    }

    private static boolean isFlatTable(JsonElement v) {
        if (!v.isJsonArray()) return false;
        for (JsonElement row : v.getAsJsonArray()) {
            if (!row.isJsonObject()) return false;
            for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet())
                if (!f.getValue().isJsonPrimitive() && !f.getValue().isJsonNull()) return false;
        }
        return true;
    }

    /** The named table (created empty when missing). */
    public synchronized List<Map<String, String>> table(String name) {
        List<Map<String, String>> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    public synchronized JsonElement tree(String name) {
        return trees.get(name);
    }

    /** Records whose fields equal the given key/value pairs. */
    public synchronized List<Map<String, String>> all(String table, String... kv) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : table(table)) if (matches(r, kv)) out.add(r);
        return out;
    }

    public synchronized Map<String, String> find(String table, String... kv) {
        for (Map<String, String> r : table(table)) if (matches(r, kv)) return r;
        return null;
    }

    private static boolean matches(Map<String, String> r, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) if (!eq(r.get(kv[i]), kv[i + 1])) return false;
        return true;
    }

    static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Next numeric key for the field: one above the largest in the table, at least 100001. */
    public synchronized String nextKey(String table, String field) {
        long max = 100000;
        for (Map<String, String> r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.get(field)));
            } catch (RuntimeException ignored) {
                // non-numeric or missing key
            }
        }
        return String.valueOf(max + 1);
    }

    public synchronized String issueToken(String ususKy) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, ususKy);
        return token;
    }

    /** The user a token was issued to, or null. */
    public synchronized Map<String, String> userByToken(String token) {
        String ky = token == null ? null : tokens.get(token);
        return ky == null ? null : find("users", "USUS_KY", ky);
    }

    /** A copy without server-private fields (keys starting with "_", the password). */
    public static Map<String, String> pub(Map<String, String> r) {
        if (r == null) return null;
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.entrySet())
            if (!e.getKey().startsWith("_") && !"USUS_PWD".equals(e.getKey())) out.put(e.getKey(), e.getValue());
        return out;
    }

    public static List<Map<String, String>> pub(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) out.add(pub(r));
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** "2024-1-5 10:00:00" -> "2024-01-05"; null when it is not a date. */
    static String day(String s) {
        if (s == null) return null;
        String[] p = s.trim().split("[ T]")[0].split("[-/]");
        if (p.length != 3) return null;
        try {
            return String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
