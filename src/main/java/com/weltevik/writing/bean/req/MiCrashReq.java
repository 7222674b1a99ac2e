/*
 * Crash report body whose device id, OS, model and app version are filled from the platform and
 * app when the object is built; only the three exception fields come from the caller.
 */
package com.weltevik.writing.bean.req;

import android.os.Build;

import com.xiaomi.mistatistic.sdk.MiStatInterface;
import com.weltevik.writing.App;
import com.weltevik.writing.bean.HttpRequest;
import com.weltevik.writing.util.AppInfo;

import java.io.Serializable;

public class MiCrashReq extends HttpRequest implements Serializable {

    public String app_id = "YOUR_MI_APP_ID";
    public String app_key = "YOUR_MI_APP_KEY";
    /**
     * Reads App.getContext() during construction, so the application context must already be
     * available.
     */
    public String device_uuid = MiStatInterface.getDeviceID(App.getContext());
    public String device_os = "Android " + Build.VERSION.SDK_INT;
    public String device_model = Build.MODEL;
    public String app_version = AppInfo.getVersionName(App.getContext());
    public String app_channel = "default channel";
    /**
     * Both times read the clock at construction, so they hold nearly the same instant.
     */
    public long app_start_time = System.currentTimeMillis();
    public long app_crash_time = System.currentTimeMillis();
    public String crash_exception_type;
    public String crash_exception_desc;
    public String crash_callstack;

    public MiCrashReq(String crash_exception_type, String crash_exception_desc, String crash_callstack) {
        this.crash_exception_type = crash_exception_type;
        this.crash_exception_desc = crash_exception_desc;
        this.crash_callstack = crash_callstack;
    }
}
