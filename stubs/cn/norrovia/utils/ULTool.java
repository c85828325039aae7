/*
 * Stand-in for the UL framework's tools, which no registry serves: only the JSON lookup that the
 * plug-ins call.
 */
package cn.norrovia.utils;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULTool {

    /**
     * The string under key, else the default.
     */
    public static String GetJsonVal(JsonObject json, String key, String defaultValue) {
        JsonValue value = json == null ? null : json.get(key);
        return value != null && value.isString() ? value.asString() : defaultValue;
    }
}
