package com.midalor.pubgcalc;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static void putLong(Context context, String key, long value)
    {
        if (value == getLong2(context, key)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig", 0).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, Boolean value)
    {
        if (value == getBoolean2(context, key)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig", 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString2(Context context, String key)
    {
        return context.getSharedPreferences("romconfig", 0).getString(key, null);
    }

    public static long getLong2(Context context, String key)
    {
        return context.getSharedPreferences("romconfig", 0).getLong(key, 0L);
    }

    public static Boolean getBoolean2(Context context, String key)
    {
        return Boolean.valueOf(context.getSharedPreferences("romconfig", 0).getBoolean(key, false));
    }
}
