package com.selmedor.record.loading;

import com.alibaba.fastjson.JSONObject;

/**
 * Credentials for the Aliyun speech service: the ticket that NativeNui.tts_initialize takes starts
 * from this object (the caller adds the service url, workspace and mode).
 */
public class Auth {

    public static JSONObject getAliYunTicket(String appKey) {
        // A new object on every call, so a caller can add its keys without touching another
        // caller's ticket.
        JSONObject object = new JSONObject();
        object.put("app_key", appKey);
        object.put("token", "");
        return object;
    }
}
