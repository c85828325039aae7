/*
 * Stand-in for the UL framework's config, which no registry serves: the one config object, which
 * the host fills with main_activity and each ad's position id under the ad's name.
 */
package cn.norrovia.base;

import com.eclipsesource.json.JsonObject;

public class ULConfig {

    private static final JsonObject CONFIG = new JsonObject();

    public static JsonObject getConfigJsonObject() {
        return CONFIG;
    }
}
