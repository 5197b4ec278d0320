/*
 * Part of the stand-in backend (see StubServer): the seed data of stubs/server/seed.json, kept in
 * memory and changed by what the app sends. The seed's "records" become the first documents of the
 * store; everything the app saves is added to the same list.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Data {
    /** seed tables whose entries carry an "id" and a "name" that a saved "x.id" may point at */
    private static final String[] NAMED = {"employees", "departments", "factories", "products"};

    final JsonObject seed;
    /** the documents of all modules, in the order they were made (ids ascending) */
    final List<JsonObject> records = new ArrayList<>();
    private int nextId = 1000;

    private Data(JsonObject seed) {
        this.seed = seed;
        for (JsonElement record : array("records")) {
            records.add(record.getAsJsonObject());
        }
        seed.remove("records");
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

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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

    /** the stored document with that id, or null */
    JsonObject record(int id) {
        for (JsonObject record : records) {
            if (record.get("id").getAsInt() == id) {
                return record;
            }
        }
        return null;
    }

    /** the province, city or county with that id as {id, name, path "省--市--区"}, or null */
    JsonObject region(int id) {
        for (JsonElement p : array("provinces")) {
            JsonObject province = p.getAsJsonObject();
            String pName = province.get("name").getAsString();
            if (province.get("id").getAsInt() == id) {
                return place(id, pName, pName);
            }
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                String cName = city.get("name").getAsString();
                if (city.get("id").getAsInt() == id) {
                    return place(id, cName, pName + "--" + cName);
                }
                for (JsonElement k : city.getAsJsonArray("counties")) {
                    JsonObject county = k.getAsJsonObject();
                    if (county.get("id").getAsInt() == id) {
                        String name = county.get("name").getAsString();
                        return place(id, name, pName + "--" + cName + "--" + name);
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject place(int id, String name, String path) {
        JsonObject place = new JsonObject();
        place.addProperty("id", id);
        place.addProperty("name", name);
        place.addProperty("path", path);
        return place;
    }

    /** the ids of the region and the regions above it (province, city, county), or an empty list */
    List<Integer> regionIds(int id) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement p : array("provinces")) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement c : province.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                for (JsonElement k : city.getAsJsonArray("counties")) {
                    if (k.getAsJsonObject().get("id").getAsInt() == id) {
                        ids.add(k.getAsJsonObject().get("id").getAsInt());
                    }
                }
                if (!ids.isEmpty() || city.get("id").getAsInt() == id) {
                    ids.add(city.get("id").getAsInt());
                    ids.add(province.get("id").getAsInt());
                    return ids;
                }
            }
            if (province.get("id").getAsInt() == id) {
                ids.add(id);
                return ids;
            }
        }
        return ids;
    }

    /**
     * {id, name} of the catalogue (seed "dataCatalogs") whose ucode holds the data item with that
     * id, or an empty object
     */
    JsonObject catalogOf(int itemId) {
        JsonObject catalog = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> items : seed.getAsJsonObject("dataItems").entrySet()) {
            if (nameIn(items.getValue().getAsJsonArray(), "id", itemId) != null) {
                for (JsonElement element : array("dataCatalogs")) {
                    JsonObject seeded = element.getAsJsonObject();
                    if (items.getKey().equals(seeded.get("ucode").getAsString())) {
                        catalog.add("id", seeded.get("id"));
                        catalog.add("name", seeded.get("name"));
                    }
                }
            }
        }
        return catalog;
    }

    /** the name of the data item, employee, department, factory, agent or product with that id, or null */
    String nameOf(int id) {
        for (java.util.Map.Entry<String, JsonElement> items : seed.getAsJsonObject("dataItems").entrySet()) {
            String name = nameIn(items.getValue().getAsJsonArray(), "id", id);
            if (name != null) {
                return name;
            }
        }
        for (String table : NAMED) {
            String name = nameIn(array(table), "id", id);
            if (name != null) {
                return name;
            }
        }
        return nameIn(array("agents"), "memberId", id);
    }

    private static String nameIn(JsonArray items, String idKey, int id) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(idKey).getAsInt() == id) {
                return item.get("name").getAsString();
            }
        }
        return null;
    }

    /** the first entry of a seed table whose field has that int value, or null */
    JsonObject find(String table, String field, int value) {
        for (JsonElement element : array(table)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsInt() == value) {
                return item;
            }
        }
        return null;
    }
}
