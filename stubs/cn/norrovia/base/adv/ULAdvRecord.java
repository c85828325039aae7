/*
 * Stand-in for the UL framework's ad record, which no registry serves: a record is its parts
 * joined, and updating it logs it.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

public class ULAdvRecord {

    private static final ULAdvRecord INSTANCE = new ULAdvRecord();

    public static ULAdvRecord getInstance() {
        return INSTANCE;
    }

    public String getRecordFormat(String... parts) {
        return String.join("|", parts);
    }

    public void upDateAdvRecord(String record) {
        ULLog.i("ULAdvRecord", record);
    }
}
