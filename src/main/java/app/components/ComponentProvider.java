/*
 * Holds a log writer and a main-thread handler for subclasses, and builds one shared instance at
 * class load by reflection on AndroidComponentsImpl.
 */
package app.components;

import com.bumptech.glide.g_2;

import logging.LogWriter;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import threading.MainThreadHandler;

public abstract class ComponentProvider {
    public static final ComponentProvider INSTANCE;
    public final LogWriter logger;
    public final MainThreadHandler mainThread;

    static {
        ComponentProvider componentProvider = null;
        if (g_2.q()) {
            try {
                // Any failure here, including a failed cast, is swallowed, so INSTANCE stays null;
                // it is also null when g_2.q() returns false.
                componentProvider = (ComponentProvider) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable ignored) {
            }
        }
        INSTANCE = componentProvider;
    }

    public ComponentProvider(LogWriter logger, MainThreadHandler mainThread) {
        this.logger = logger;
        this.mainThread = mainThread;
    }
}
