/*
 * Reads device and subscriber identifiers through static accessors that share the context and
 * TelephonyManager set by init. init must be called first. Until then getImei and getImsi return
 * "", and getAndroidId fails on the null context, logs the error and also returns "". The serial
 * number is read by reflection from the ro.serialno system property, with "" if that lookup fails.
 */
package com.fennolio.bal.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class TelephoneUtil {
    private static Context mContext = null;
    private static TelephonyManager telephonyMng = null;

    public static void init(Context con) {
        mContext = con;
        telephonyMng = (TelephonyManager) mContext.getSystemService("phone");
    }

    public static String getImei() {
        if (telephonyMng != null) {
            return telephonyMng.getDeviceId();
        }
        return "";
    }

    public static String getAndroidId() {
        String ANDROID_ID = "";
        try {
            ANDROID_ID = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

    public static String getSerialNo() {
        String serial = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method getParams = c.getMethod("get", String.class, String.class);
            serial = (String) getParams.invoke(c, "ro.serialno", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    public static String getImsi() {
        String imsi = "";
        // A null subscriber ID is turned into "", and imsi also stays "" when init has not been
        // called.
        if (telephonyMng != null && (imsi = telephonyMng.getSubscriberId()) == null) {
            return "";
        }
        return imsi;
    }
}
