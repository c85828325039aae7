/*
 * Stand-in for the UL framework's ad object base, which no registry serves: the ad's key, type and
 * name, its states, its show data, and the methods that each ad plug-in implements.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULConfig;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public abstract class ULAdvObjectBase {

    protected int preLoadState;
    protected boolean initState;
    protected String onLoadFailMsg;

    private final String advKey;
    private final String type;
    private final String name;
    private String statisticsAdvertiser;
    private JsonObject showData;
    private boolean opened;

    public ULAdvObjectBase(String advKey, String type, String name) {
        this.advKey = advKey;
        this.type = type;
        this.name = name;
    }

    public void setStatisticsAdvertiser(String statisticsAdvertiser) {
        this.statisticsAdvertiser = statisticsAdvertiser;
    }

    public String getAdvKey() {
        return advKey;
    }

    public void setShowData(JsonObject showData) {
        this.showData = showData;
    }

    public JsonObject getShowData() {
        return showData;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /**
     * The position id: the config string under the ad's name, "" when absent.
     */
    public String getArg() {
        return ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), name, "");
    }

    protected abstract void initAdv();

    protected abstract void loadAdv();

    public abstract void showAdv(JsonObject data);

    public abstract void closeAdv(JsonValue data);

    protected abstract void receiveMainActivityCreate();

    public abstract void onDisposeModule();

    protected abstract void receiveSetVersion();

    public abstract void receiveInitState(boolean state);

    public abstract String getMainClassName();

    public abstract JsonObject onResultChannelInfo(JsonObject orderInfo);

    public abstract void onInitModule();

    public abstract String onJsonRpcCall(String param);

    public abstract String onJsonAPI(String param);
}
