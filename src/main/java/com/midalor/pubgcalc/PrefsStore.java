package com.midalor.pubgcalc;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static void putLong(Context context, String key, long value)
    {
        if (value == getLong(context, key)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, Boolean value)
    {
        if (value == getBoolean(context, key)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key)
    {
        return context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getString(key, null);
    }

    public static long getLong(Context context, String key)
    {
        return context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static Boolean getBoolean(Context context, String key)
    {
        return context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
