/*
 * Looks up Serializer instances by key from a fixed map built once when the class loads. Unknown
 * keys return null.
 */
package biz.gallelor.serial;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SerializerRegistry {

    public static final String GSON_KEY = "gson";
    public static final String JSON_KEY = "json";

    /**
     * Wrapped as unmodifiable, so no code can add or replace entries in it.
     */
    private static final Map<String, Serializer> serializers = Collections.unmodifiableMap(new HashMap<String, Serializer>() {{
        put(GSON_KEY, new GsonSerializer());
        put(JSON_KEY, new JsonSerializer());
    }});

    /**
     * Returns the Gson-backed instance stored under GSON_KEY.
     */
    public static Serializer defaultSerializer() {
        return serializerFor(GSON_KEY);
    }

    public static Serializer serializerFor(String key) {
        return serializers.get(key);
    }
}
