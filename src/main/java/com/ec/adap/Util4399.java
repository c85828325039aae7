/*
 * Reads the game key from the application meta-data entry m4399_game_key; PayAgent passes it into
 * the SDK configuration builder.
 */
package com.ec.adap;

import android.content.Context;

import com.ec.union.ecu.spg.tool.EPTool;
import com.ec.union.ecu.spg.tool.LogTool;

public class Util4399 {

    private static final String GAME_KEY = "m4399_game_key";

    /**
     * 获取gameKey
     */
    public static String getGameKey(Context context) {
        // Stays null for a null context; otherwise the meta-data lookup is given an empty string
        // as its default.
        String gameKey = null;
        if (context != null) {
            gameKey = EPTool.getMetaDataFromApplication(context, GAME_KEY, "");
            LogTool.d("获取到的gameKey为" + gameKey);
        }
        return gameKey;
    }

}
