// In-memory stand-in for the Supabase REST server: the small PostgREST subset the app uses
// (GET with eq/neq/gt/gte filters, select, order, limit; POST one row; PATCH by filters) plus
// public storage reads. Used by the tests and by the start; data lives only in memory.
package supabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SupabaseStandIn {

    private static final List<String> TABLES = Arrays.asList(
            "users", "offers", "offer_completions", "redeem_requests", "broadcasts", "app_version");
    private static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String REST = "/rest/v1/";
    private static final String STORAGE = "/storage/v1/object/public/";

    private final int port;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private HttpServer server;

    public SupabaseStandIn(int port) {
        this.port = port;
        clear();
    }

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** A JSON object mapping table name to an array of rows; each row is inserted like a POST. */
    public synchronized void load(String json) {
        try {
            JSONObject data = new JSONObject(json);
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String table = it.next();
                JSONArray rows = data.getJSONArray(table);
                for (int i = 0; i < rows.length(); i++) insert(table, rows.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad data: " + e.getMessage(), e);
        }
    }

    public void loadFile(String path) {
        try {
            load(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + path, e);
        }
    }

    /** Copies of the table's rows in insertion order. */
    public synchronized List<JSONObject> rows(String table) {
        List<JSONObject> copies = new ArrayList<>();
        for (JSONObject row : table(table)) copies.add(copy(row));
        return copies;
    }

    public synchronized void clear() {
        for (String t : TABLES) {
            tables.put(t, new ArrayList<>());
            lastId.put(t, 0L);
        }
        objects.clear();
    }

    public synchronized void putObject(String bucket, String path, byte[] data) {
        objects.put(bucket + "/" + path, data.clone());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(STORAGE) && "GET".equals(ex.getRequestMethod())) {
                byte[] data;
                synchronized (this) { data = objects.get(decode(path.substring(STORAGE.length()))); }
                if (data == null) error(ex, 404, "Object not found");
                else send(ex, 200, URLConnection.guessContentTypeFromName(path), data);
            } else if (path.startsWith(REST)) {
                if (ex.getRequestHeaders().getFirst("apikey") == null) {
                    error(ex, 401, "No API key found in request");
                    return;
                }
                String table = path.substring(REST.length());
                if (!TABLES.contains(table)) {
                    error(ex, 404, "relation \"" + table + "\" does not exist");
                    return;
                }
                rest(ex, table, query(ex.getRequestURI().getRawQuery()));
            } else {
                error(ex, 404, "Not found");
            }
        } catch (BadRequest | JSONException e) {
            error(ex, 400, e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void rest(HttpExchange ex, String table, List<String[]> params) throws IOException, JSONException {
        String method = ex.getRequestMethod();
        if ("GET".equals(method)) {
            JSONArray out;
            synchronized (this) { out = select(table(table), params); }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } else if ("POST".equals(method)) {
            JSONObject body = body(ex);
            synchronized (this) { insert(table, body); }
            send(ex, 201, null, new byte[0]);
        } else if ("PATCH".equals(method)) {
            JSONObject body = body(ex);
            synchronized (this) {
                for (JSONObject row : table(table)) {
                    if (!matches(row, params)) continue;
                    for (Iterator<String> it = body.keys(); it.hasNext(); ) {
                        String col = it.next();
                        row.put(col, body.get(col));
                    }
                }
            }
            send(ex, 204, null, null);
        } else {
            // DELETE falls through to 405 here, while PostgREST deletes the rows that match the
            // filters.
            error(ex, 405, "Method not allowed");
        }
    }

    private JSONObject body(HttpExchange ex) throws IOException, JSONException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        // Only a single JSON object is accepted, so an array body gives 400 here, while PostgREST
        // inserts every row of an array.
        if (!text.startsWith("{")) throw new BadRequest("Body must be a JSON object");
        return new JSONObject(text);
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        String body = "{\"message\":" + JSONObject.quote(message == null ? "error" : message) + "}";
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (data == null) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    // ---- table operations (callers hold the lock) ----

    private List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) throw new IllegalArgumentException("unknown table " + name);
        return rows;
    }

    private void insert(String table, JSONObject given) throws JSONException {
        List<JSONObject> rows = table(table);
        JSONObject row = copy(given);
        Object id = row.opt("id");
        if (id == null || id == JSONObject.NULL) {
            long next = lastId.get(table) + 1;
            lastId.put(table, next);
            row.put("id", next);
        } else if (id instanceof Number) {
            lastId.put(table, Math.max(lastId.get(table), ((Number) id).longValue()));
        }
        if (row.isNull("created_at")) row.put("created_at", TIMESTAMP.format(Instant.now()));
        if ("users".equals(table)) {
            fill(row, "points", 0);
            fill(row, "banned", false);
            fill(row, "streak_day", 0);
        } else if ("redeem_requests".equals(table)) {
            fill(row, "status", "pending");
        } else if ("offer_completions".equals(table)) {
            fill(row, "status", "pending");
            fill(row, "credited", false);
        }
        rows.add(row);
    }

    private static JSONObject copy(JSONObject row) {
        try {
            return new JSONObject(row.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(JSONObject row, String col, Object value) throws JSONException {
        if (!row.has(col)) row.put(col, value);
    }

    private JSONArray select(List<JSONObject> rows, List<String[]> params) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) if (matches(row, params)) found.add(row);
        String order = param(params, "order");
        if (order != null) {
            // Only one column with an optional direction is read here, so comma-separated columns
            // or a nullsfirst/nullslast modifier give 400, while PostgREST accepts both.
            int dot = order.lastIndexOf('.');
            String col = dot < 0 ? order : order.substring(0, dot);
            String dir = dot < 0 ? "asc" : order.substring(dot + 1);
            if (!dir.equals("asc") && !dir.equals("desc")) throw new BadRequest("Bad order: " + order);
            int sign = dir.equals("desc") ? -1 : 1;
            found.sort((a, b) -> sign * compareValues(a.opt(col), b.opt(col)));
        }
        String limit = param(params, "limit");
        if (limit != null) {
            int n;
            try { n = Integer.parseInt(limit); } catch (NumberFormatException e) { throw new BadRequest("Bad limit: " + limit); }
            if (n < 0) throw new BadRequest("Bad limit: " + limit);
            if (found.size() > n) found = found.subList(0, n);
        }
        String select = param(params, "select");
        JSONArray out = new JSONArray();
        for (JSONObject row : found) {
            if (select == null || select.trim().equals("*")) {
                out.put(copy(row));
                continue;
            }
            JSONObject picked = new JSONObject();
            for (String col : select.split(",")) {
                col = col.trim();
                if (col.isEmpty()) continue;
                Object v = row.opt(col);
                // A selected column the row lacks comes back as null here, where PostgREST rejects
                // the request with 400.
                picked.put(col, v == null ? JSONObject.NULL : v);
            }
            out.put(copy(picked));
        }
        return out;
    }

    private static boolean matches(JSONObject row, List<String[]> params) {
        for (String[] p : params) {
            String col = p[0];
            if (col.equals("select") || col.equals("order") || col.equals("limit")) continue;
            String filter = p[1];
            int dot = filter.indexOf('.');
            // A query part with no operator, such as offset=10, gives 400 here, while PostgREST
            // accepts offset for paging.
            if (dot < 0) throw new BadRequest("Bad filter: " + col + "=" + filter);
            String op = filter.substring(0, dot);
            String value = filter.substring(dot + 1);
            // A filter on a column the row lacks just matches nothing here, while PostgREST
            // rejects a filter on an unknown column with 400.
            Object stored = row.opt(col);
            boolean isNull = stored == null || stored == JSONObject.NULL;
            boolean ok;
            switch (op) {
                case "eq": ok = !isNull && compare(stored, value) == 0; break;
                case "neq": ok = !isNull && compare(stored, value) != 0; break;
                case "gt": ok = !isNull && compare(stored, value) > 0; break;
                case "gte": ok = !isNull && compare(stored, value) >= 0; break;
                // Only eq, neq, gt and gte exist in this stub; PostgREST also supports lt, lte,
                // like, ilike, in, is and more.
                default: throw new BadRequest("Unsupported operator: " + op);
            }
            if (!ok) return false;
        }
        return true;
    }

    /** Stored value against filter text: numerically when both are numbers, else as text. */
    private static int compare(Object stored, String value) {
        BigDecimal a = number(stored), b = number(value);
        if (a != null && b != null) return a.compareTo(b);
        return String.valueOf(stored).compareTo(value);
    }

    /** Ordering of two stored values; nulls sort after everything else (before, when descending). */
    private static int compareValues(Object a, Object b) {
        boolean an = a == null || a == JSONObject.NULL, bn = b == null || b == JSONObject.NULL;
        if (an || bn) return an == bn ? 0 : (an ? 1 : -1);
        BigDecimal x = number(a), y = number(b);
        if (x != null && y != null) return x.compareTo(y);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static BigDecimal number(Object v) {
        if (!(v instanceof Number) && !(v instanceof String)) return null;
        try { return new BigDecimal(v.toString().trim()); } catch (NumberFormatException e) { return null; }
    }

    /** The last value given for a reserved query parameter, or null. */
    private static String param(List<String[]> params, String name) {
        String value = null;
        for (String[] p : params) if (p[0].equals(name)) value = p[1];
        return value;
    }

    /** The query as decoded name/value pairs, in order (a column may be filtered more than once). */
    private static List<String[]> query(String raw) {
        List<String[]> params = new ArrayList<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            if (eq < 0) throw new BadRequest("Bad query part: " + part);
            params.add(new String[] {decode(part.substring(0, eq)), decode(part.substring(eq + 1))});
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            throw new BadRequest("Bad encoding: " + s);
        }
    }

    private static class BadRequest extends RuntimeException {
        BadRequest(String message) { super(message); }
    }
}
