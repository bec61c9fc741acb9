/*
 * Read-only holder of the user's id, account, nickname, avatar and vip flag; it has no setters or
 * constructor, so its values come only from deserializing that JSON.
 */
package com.selmedor.record.bean;

/**
 * The logged-in user, stored as JSON under Cons.PREFERENCE_LOGIN_DATA.
 */
public class UserBean {
    private String id;
    private String account;
    private String nickname;
    private String avatar;
    private boolean vip;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isVip() {
        return vip;
    }
}
