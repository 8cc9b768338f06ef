package com.privetix.common.common.app;

/**
 * App base: keeps the instance for code without a Context and runs init() once it is set.
 */
public class Application extends android.app.Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    protected void init() {
    }
}
