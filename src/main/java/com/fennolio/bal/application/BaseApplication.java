/*
 * Gives subclasses two startup hooks and a registry of activities that shutdown finishes before
 * ending the process.
 */
package com.fennolio.bal.application;

import android.app.Activity;
import android.app.Application;

import com.fennolio.bal.system.BaseSystem;

import java.util.Collection;
import java.util.HashMap;

public abstract class BaseApplication extends Application {
    protected HashMap aliveHashMap;
    protected BaseSystem baseSystem;

    protected abstract void initInstance();

    protected abstract void initSystem();

    public void reboot() {
    }

    public HashMap getAliveHashMap() {
        return this.aliveHashMap;
    }

    public BaseSystem getBaseSystem() {
        return this.baseSystem;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        initInstance();
        initSystem();
        // The map is created after both hooks run, so getAliveHashMap returns null inside
        // initInstance and initSystem.
        this.aliveHashMap = new HashMap();
    }

    public void shutdown() {
        // Every registered activity is finished, the registry is emptied, then System.exit kills
        // the process.
        for (Activity act : (Collection<Activity>) this.aliveHashMap.values()) {
            act.finish();
        }
        this.aliveHashMap = new HashMap();
        System.exit(0);
    }
}
