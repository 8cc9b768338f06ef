package com.privetix.greword.greendao.manager;

import android.content.Context;

import com.privetix.greword.greendao.DaoMaster;
import com.privetix.greword.greendao.DaoSession;

/**
 * Opens the app database once and hands out its single DaoSession.
 */
public class DaoManager {
    private static final String DB_NAME = "greword.db";
    private static volatile DaoManager instance;
    private DaoSession daoSession;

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

    public synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
