/*
 * Mutable builder for a request's parameters, headers and method, read by
 * FetchEngine.buildRequest. Each put-style method ignores a null key and returns this, so calls
 * can be chained. The list, map, nested and header variants also ignore a null value. Parameters
 * and headers live in separate maps: parameters become a query string or a JSON body depending on
 * the method, while headers are always sent. The method starts as GET.
 */
package com.oblalia.jsonfetchersdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonParameter {
    /**
     * Values are stored as given. A GET request sends each non-null value's toString, so a list
     * goes out in its toString form rather than as repeated keys.
     */
    public final HashMap<String, Object> parameters;
    public final HashMap<String, String> headers;
    public HttpMethod requestMethod;

    public JsonParameter() {
        this.parameters = new HashMap<>();
        this.headers = new HashMap<>();
        this.requestMethod = HttpMethod.GET;
    }
    // ==================== Add Single Parameters ====================
    public JsonParameter put(String key, String value) {
        if (key != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public JsonParameter put(String key, int value) {
        if (key != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public JsonParameter put(String key, long value) {
        if (key != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public JsonParameter put(String key, double value) {
        if (key != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public JsonParameter put(String key, boolean value) {
        if (key != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public JsonParameter put(String key, Object value) {
        if (key != null) {
            parameters.put(key, value);
        }
        return this;
    }

    // ==================== Add Nested Objects ====================
    /**
     * Add a list parameter
     */
    public JsonParameter putList(String key, List<?> value) {
        if (key != null && value != null) {
            parameters.put(key, value);
        }
        return this;
    }

    public JsonParameter putMap(String key, Map<String, ?> value) {
        if (key != null && value != null) {
            parameters.put(key, value);
        }
        return this;
    }

    /**
     * Copies the nested parameter map as it is now, so later changes to nested are not seen; the
     * nested headers and method are not carried over.
     */
    public JsonParameter putNested(String key, JsonParameter nested) {
        if (key != null && nested != null) {
            parameters.put(key, nested.getParametersMap());
        }
        return this;
    }

    public JsonParameter addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    /**
     * Leaves the request method unchanged.
     */
    public void clear() {
        parameters.clear();
        headers.clear();
    }

    // ==================== Utility Methods ====================

    public boolean containsKey(String key) {
        return parameters.containsKey(key);
    }

    public Object get(String key) {
        return parameters.get(key);
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    /**
     * Returns the map's live key set, so removing from it removes headers; FetchEngine only
     * iterates it.
     */
    public Set<String> getHeaderKeys() {
        return headers.keySet();
    }

    public Map<String, String> getHeadersMap() {
        return new HashMap<>(headers);
    }

    public Set<String> getKeys() {
        return parameters.keySet();
    }

    /**
     * Shallow copy: nested lists and maps are still shared with this parameter.
     */
    public Map<String, Object> getParametersMap() {
        return new HashMap<>(this.parameters);
    }

    public HttpMethod getRequestMethod() {
        return requestMethod;
    }

    public boolean hasHeaders() {
        return !headers.isEmpty();
    }

    /**
     * Only parameters count, so a parameter with headers alone still makes FetchEngine send a
     * plain GET.
     */
    public boolean isEmpty() {
        return parameters.isEmpty();
    }

    public Object remove(String key) {
        return parameters.remove(key);
    }

    /**
     * Null is ignored and the current method is kept.
     */
    public JsonParameter setRequestMethod(HttpMethod method) {
        if (method != null) this.requestMethod = method;
        return this;
    }

    public int size() {
        return parameters.size();
    }

    @Override
    public String toString() {
        return "JsonParameter{" +
                "parameters=" + parameters +
                ", headers=" + headers +
                ", method=" + requestMethod +
                '}';
    }
}
