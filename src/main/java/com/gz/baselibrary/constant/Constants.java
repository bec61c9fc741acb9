package com.gz.baselibrary.constant;

public class Constants {
    /** Preference key: true until the welcome flow has been completed once. */
    public static final String PREFERENCE_FIRST_LOGIN = "first_login";
}
