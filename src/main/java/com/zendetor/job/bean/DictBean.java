/*
 * Each field is a JSON object whose keys are codes as strings. SystemConst reads them and gives ""
 * for a missing object or key.
 */
package com.zendetor.job.bean;

import com.google.gson.JsonObject;

/** The app's dictionaries (assets/settings.json, "dict"): code → name. */
public class DictBean {
    private JsonObject COMPANY_LABEL_LIST;
    private JsonObject REGION_LIST;

    public JsonObject getcOMPANY_LABEL_LIST() {
        return COMPANY_LABEL_LIST;
    }

    public JsonObject getREGION_LIST() {
        return REGION_LIST;
    }
}
