/*
 * Wraps one named, private SharedPreferences file so callers can read and write typed values by
 * key. The file name is fixed when the object is built, with a default used if none is given.
 * Every put opens a new editor and calls commit, which writes to disk synchronously before
 * returning.
 */
package com.veldazo.juma001.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingHelper {
    Context mContext;
    /**
     * Default file name, used when the constructor is given no name.
     */
    private final String TAG = "juma_tag_setting";
    private String mPrefName;
    public SettingHelper(Context context){
        super();
        mContext=context;
        mPrefName=TAG;
    }

    public SettingHelper(Context context,String preName){
        super();
        mContext=context;
        mPrefName=preName;
    }

    public SharedPreferences getPreferecnce(){
        // The preferences are looked up again on every call; nothing is cached in the helper.
        return mContext.getSharedPreferences(mPrefName, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEdit(){
        return getPreferecnce().edit();
    }

    public void putLongPreference(String k,long v){
        SharedPreferences.Editor editor=getEdit();
        editor.putLong(k, v);
        editor.commit();
    }

    public Long getLongPreference(String k,long def){
        // The stored primitive long is boxed into the Long that is returned.
        return getPreferecnce().getLong(k,def);
    }

    public void putStringPreference(String k,String v){
        SharedPreferences.Editor editor=getEdit();
        editor.putString(k, v);
        editor.commit();
    }

    public String getStringPreference(String k,String def){
        return getPreferecnce().getString(k,def);
    }

    public void putIntPreference(String k,int v){
        SharedPreferences.Editor editor=getEdit();
        editor.putInt(k, v);
        editor.commit();
    }

    public int getIntPreference(String k,int def){
        return getPreferecnce().getInt(k, def);
    }

    public void putBooleanPrefenerce(String k,boolean v){
        SharedPreferences.Editor editor = getEdit();
        editor.putBoolean(k, v);
        editor.commit();
    }

    public boolean getBooleanPreference(String k,boolean def){
        return getPreferecnce().getBoolean(k, def);
    }

    /**
     * Removes every key from the file named mPrefName. The file is opened through the given
     * context rather than mContext.
     */
    public void clearPreference(Context context){
        SharedPreferences pref=context.getSharedPreferences(mPrefName, Context.MODE_APPEND);
        SharedPreferences.Editor tmpEditor=pref.edit();
        tmpEditor.clear();
        tmpEditor.commit();
    }
}
