// Stand-in for the app's HTTP JSON backend, which can't be had: its data, in memory.
// Loaded from the seed files seed/<area>.json (one Gson JsonObject per file, keyed by area name,
// mutable); reset() re-reads them. Also holds live tokens and uploaded files.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class State {

    /** An uploaded file, served back at its path. */
    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final Path seedDir;
    /** Seed data by area name ("core" = seed/core.json, ...). */
    public final Map<String, JsonObject> areas = new LinkedHashMap<>();
    /** Live token -> username. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Uploaded files by URL path ("/upload/avatar/1002_1.png"). */
    public final Map<String, StoredFile> files = new HashMap<>();
    private long nextId;

    public State(Path seedDir) {
        this.seedDir = seedDir;
        reset();
    }

    /** The seed directory: -Dstandin.seed, else stubs/backend/seed found from the working directory up. */
    public static State load() {
        String prop = System.getProperty("standin.seed");
        if (prop != null && !prop.isEmpty()) return new State(Paths.get(prop));
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/backend/seed");
            if (Files.isDirectory(p)) return new State(p);
        }
        throw new IllegalStateException("seed directory stubs/backend/seed not found; set -Dstandin.seed");
    }

    public synchronized void reset() {
        areas.clear();
        tokens.clear();
        files.clear();
        nextId = 90000;
        try (Stream<Path> list = Files.list(seedDir)) {
            list.filter(p -> p.getFileName().toString().endsWith(".json")).sorted().forEach(p -> {
                String name = p.getFileName().toString();
                try {
                    areas.put(name.substring(0, name.length() - 5),
                            JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject());
                } catch (IOException | RuntimeException e) {
                    throw new IllegalStateException("bad seed file " + p + ": " + e, e);
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed directory " + seedDir, e);
        }
    }

    /** An area's data (created empty when there is no seed file for it). */
    public JsonObject area(String name) {
        return areas.computeIfAbsent(name, k -> new JsonObject());
    }

    /** The array `key` of an area (created empty when missing). */
    public JsonArray list(String area, String key) {
        JsonObject a = area(area);
        if (!a.has(key) || !a.get(key).isJsonArray()) a.add(key, new JsonArray());
        return a.getAsJsonArray(key);
    }

    /** First object of area.key whose field equals value (as string); null if none. */
    public JsonObject find(String area, String key, String field, String value) {
        for (JsonElement e : list(area, key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** A new id, as a string, unique within this run. */
    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    // --- core area helpers, used by several areas ---

    public JsonObject employee(String username) {
        return find("core", "employees", "username", username);
    }

    public JsonObject employeeById(String employeeId) {
        return find("core", "employees", "employeeId", employeeId);
    }

    public JsonObject employeeByUserId(String userId) {
        return find("core", "employees", "userId", userId);
    }

    /** String field of a JSON object, "" when absent or null. */
    public static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
