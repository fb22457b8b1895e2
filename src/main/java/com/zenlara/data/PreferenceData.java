/*
 * Saves and reads one string under the key "completed" in the "data_ssp" preferences file, which
 * both methods open in multi-process mode.
 */
package com.zenlara.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceData {
    public static String prefName = "data_ssp";

    /**
     * commit() writes synchronously and its boolean result is ignored.
     */
    public static void setCompleted(Context context, String data_completed) {
        SharedPreferences pre = context.getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("completed", data_completed);
        editor.commit();
    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public static String getCompleted(Context context) {
        SharedPreferences pre = context.getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS);
        return pre.getString("completed", null);
    }

}
