/*
 * Lazily creates a single DaoManager through double-checked locking, and that object holds one
 * DaoSession. The session is rebuilt only when the application context changes. The Context passed
 * to getInstance is not used; getDaoSession opens the database.
 */
package com.privetix.greword.greendao.manager;

import android.content.Context;

import com.privetix.greword.greendao.DaoMaster;
import com.privetix.greword.greendao.DaoSession;

/**
 * Opens the app database once and hands out its single DaoSession.
 */
public class DaoManager {
    private static final String DB_NAME = "greword.db";
    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile DaoManager instance;
    private DaoSession daoSession;
    private Context app;

    private DaoManager() {
    }

    public static DaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so two threads cannot each open a helper and build a session at the same time.
     */
    public synchronized DaoSession getDaoSession(Context context) {
        // A new Application (as in tests) opens its own database.
        if (daoSession == null || app != context.getApplicationContext()) {
            app = context.getApplicationContext();
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored rows do not survive an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
