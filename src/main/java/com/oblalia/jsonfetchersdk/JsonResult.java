/*
 * Immutable record of one fetch: URL, success flag, raw body, parsed tree, error text, status code
 * and creation time. FetchEngine.parseResponse builds successful results, with the body parsed by
 * Gson into nested Maps and Lists. failure builds a result with no data and status -1. The
 * accessors read the parsed tree, resolving dotted keys through nested maps. They return a default
 * or null when a value is missing or has another type.
 */
package com.oblalia.jsonfetchersdk;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class JsonResult {
    /**
     * Shared Gson used by toObject, which re-parses rawJson into a typed class instead of
     * converting parsedData.
     */
    public static final Gson GSON = new Gson();
    public final String url;
    public final boolean success;
    public final String rawJson;
    public final Object parsedData;
    public final String error;
    public final int statusCode;
    /**
     * Taken from System.currentTimeMillis at construction; JsonDataStore.getResultsByTimeRange
     * filters on it.
     */
    public final long timestamp;

    public JsonResult(String url, boolean success, String rawJson, Object parsedData, String error, int statusCode) {
        this.url = url;
        this.success = success;
        this.rawJson = rawJson;
        this.parsedData = parsedData;
        this.error = error;
        this.statusCode = statusCode;
        this.timestamp = System.currentTimeMillis();
    }

    public static JsonResult failure(String url, String error) {
        return new JsonResult(url, false, null, null, error, -1);
    }

    /**
     * Unchecked cast: only the outer type is checked, and the elements are whatever Gson produced.
     */
    public List<Object> asList() {
        return parsedData instanceof List ? (List<Object>) parsedData : null;
    }

    public Map<String, Object> asMap() {
        return parsedData instanceof Map ? (Map<String, Object>) parsedData : null;
    }

    public boolean containsKey(String key) {
        Map<String, Object> map = asMap();
        return map != null && map.containsKey(key);
    }

    public String getError() {
        return error;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = getValue(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        Object value = getValue(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    /**
     * Gson holds JSON numbers as Double, so intValue truncates; for example, 3.9 gives 3. A
     * numeric string returns the default.
     */
    public int getInt(String key, int defaultValue) {
        Object value = getValue(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = getValue(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public Object getParsedData() {
        return parsedData;
    }

    public String getRawJson() {
        return rawJson;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getString(String key) {
        Object value = getValue(key);
        return value instanceof String ? (String) value : null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Splits on dots and walks one map level per part, returning null as soon as a level is not a
     * map. For example, "data.user.name" on {"data":{"user":{"name":"A"}}} returns "A", while
     * "data.0" where data is an array returns null, since list indices are not supported. A
     * missing final key also gives null. A key that itself contains a dot can't be reached.
     */
    public Object getValue(String key) {
        if (parsedData == null || key == null || key.isEmpty()) return null;

        // Handle nested keys with dot notation: "data.user.name"
        String[] keys = key.split("\\.");
        Object current = parsedData;

        for (String k : keys) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(k);
        }

        return current;
    }

    public boolean isError() {
        return !success;
    }

    public boolean isJsonArray() {
        return parsedData instanceof List;
    }

    public boolean isJsonObject() {
        return parsedData instanceof Map;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Zero for anything but an object or array, including failures and JSON primitives.
     */
    public int size() {
        if (parsedData instanceof Map) return ((Map<?, ?>) parsedData).size();
        if (parsedData instanceof List) return ((List<?>) parsedData).size();
        return 0;
    }

    /**
     * Returns null on any parse failure instead of throwing, so null can mean a failed result, a
     * null class or a body that doesn't fit the class.
     */
    public <T> T toObject(Class<T> clazz) {
        if (rawJson == null || clazz == null) return null;
        try {
            return GSON.fromJson(rawJson, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        if (success) {
            return "JsonResult{success, url='" + url + "', statusCode=" + statusCode +
                    ", dataType=" + (isJsonObject() ? "Object" : isJsonArray() ? "Array" : "Other") +
                    ", size=" + size() + '}';
        }
        return "JsonResult{error, url='" + url + "', error='" + error + "'}";
    }
}
