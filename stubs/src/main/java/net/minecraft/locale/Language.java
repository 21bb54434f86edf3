// Stand-in for the game API: the translation table, read from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ClasspathResources;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> table;

    protected Language(Map<String, String> table) { this.table = table; }

    public static synchronized Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    public static synchronized Language load() {
        Map<String, String> t = new HashMap<>();
        ClasspathResources.readAll("assets", p -> p.matches("assets/[^/]+/lang/en_us\\.json")).forEach((path, text) -> {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) t.put(e.getKey(), e.getValue().getAsString());
        });
        instance = new Language(t);
        return instance;
    }

    public String m_6834_(String key) { return table.getOrDefault(key, key); }

    public boolean has(String key) { return table.containsKey(key); }

    public int size() { return table.size(); }
}
