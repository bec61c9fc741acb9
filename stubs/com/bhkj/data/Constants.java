// Stand-in for the constants of the bhkj data library (com.bhkj.data), which no registry serves:
// the preference key of the first run, the same key the base library's Constants names.
package com.bhkj.data;

public class Constants {
    /** Preference key: true until the welcome flow has been completed once. */
    public static final String PREFERENCE_FIRST_LOGIN = com.gz.baselibrary.constant.Constants.PREFERENCE_FIRST_LOGIN;
}
