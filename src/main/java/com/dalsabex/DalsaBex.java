package com.dalsabex;

import android.app.Activity;
import android.app.Application;

/**
 * The SDK's entry point. The game calls init with its activity and listener before any dialog.
 */
public class DalsaBex {

    private static DalsaBex sInstance;

    private Activity initActivity;
    private Application application;
    private IDalsaBexListener listener;

    private DalsaBex() {
    }

    public static DalsaBex getInstance() {
        if (sInstance == null) {
            sInstance = new DalsaBex();
        }
        return sInstance;
    }

    public void init(Activity activity, IDalsaBexListener listener) {
        this.initActivity = activity;
        this.application = activity.getApplication();
        this.listener = listener;
    }

    public Activity getInitActivity() {
        return initActivity;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Hands the code and message to the game's listener; nothing is reported before init.
     */
    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }
}
