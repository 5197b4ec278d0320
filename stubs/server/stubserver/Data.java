/*
 * Part of the stand-in backend (see StubServer): the seed data of stubs/server/seed.json, kept in
 * memory and changed by what the app sends.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

class Data {
    final JsonObject seed;
    private int nextId = 1000;

    private Data(JsonObject seed) {
        this.seed = seed;
    }

    static Data load() {
        Path file = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")).toAbsolutePath();
        try {
            return new Data(new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("seed data not found: " + file, e);
        }
    }

    synchronized int nextId() {
        return nextId++;
    }

    JsonArray array(String name) {
        JsonElement element = seed.get(name);
        if (element == null) {
            element = new JsonArray();
            seed.add(name, element);
        }
        return element.getAsJsonArray();
    }

    /** the seeded user with that login name, or null */
    JsonObject user(String username) {
        for (JsonElement element : array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)) {
                return user;
            }
        }
        return null;
    }
}
