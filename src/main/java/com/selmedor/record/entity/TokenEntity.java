package com.selmedor.record.entity;

/**
 * The OAuth token answer of aip.baidubce.com/oauth/2.0/token, read by Gson.
 */
public class TokenEntity {
    /**
     * Gson fills it from the JSON key access_token; it stays null when the answer has none, for
     * example an error reply.
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
