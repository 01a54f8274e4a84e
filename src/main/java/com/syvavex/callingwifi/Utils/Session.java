/*
 * Keeps a first-launch flag in a private SharedPreferences file, read through a single instance
 * and written through one editor that the constructor creates and every write reuses.
 */
package com.syvavex.callingwifi.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {

    SharedPreferences pref;

    Context _context;

    SharedPreferences.Editor editor;

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String PREF_NAME = "snow-intro-slider";

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public Session(Context context) {

        _context = context;

        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        editor = pref.edit();

    }

    public void setFirstTimeLaunch(boolean isFirstTime) {

        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);

        // commit writes synchronously and reports success, which is ignored here.
        editor.commit();

    }

    public boolean isFirstTimeLaunch() {

        // Defaults to true when the flag was never stored, so a fresh install counts as a first
        // launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);

    }

}
