/*
 * Keeps a process-wide class loader taken from a dedicated "GmsDynamite" thread. getClassLoader
 * caches the result. getThreadClassLoader finds or starts that thread through
 * getOrCreateLoaderThread and reads its context class loader. Both static fields are volatile and
 * written only inside synchronized methods.
 */
package dynamite;

import android.os.Looper;

public final class DynamiteClassLoaderHolder {

    /**
     * Stays null until a non-null loader is found, so each getClassLoader call retries until one
     * exists.
     */
    public static volatile ClassLoader cachedClassLoader;
    /**
     * Set lazily by getThreadClassLoader and never cleared afterwards.
     */
    public static volatile Thread      loaderThread;

    /** Finds the "GmsDynamite" thread in the "dynamiteLoader" group, starting one if none exists. */
    public static synchronized Thread getOrCreateLoaderThread() {

        // The loader group is created under the main thread's group. With no group there is no
        // parent, so null is returned.
        final ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();

        if (threadGroup == null) {
            return null;
        }

        Thread thread = null;
        // Void.class is a single class that every loader in the process shares, so this lock
        // serializes callers even across separately loaded copies of this class.
        synchronized (Void.class) {

            try {
                int activeCount = threadGroup.activeGroupCount();

                final ThreadGroup[] groups = new ThreadGroup[activeCount];

                threadGroup.enumerate(groups);
                ThreadGroup loaderGroup;
                int groupIndex = 0;

                while (true) {

                    if (groupIndex >= activeCount) {
                        loaderGroup = null;

                        break;
                    }

                    loaderGroup = groups[groupIndex];

                    if ("dynamiteLoader".equals(loaderGroup.getName())) {
                        break;
                    }

                    ++groupIndex;
                }

                // A missing "dynamiteLoader" subgroup is created here, so the thread search below
                // always has a group to enumerate.
                if (loaderGroup == null) {
                    loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                }

                activeCount = loaderGroup.activeCount();

                final Thread[] threads = new Thread[activeCount];

                loaderGroup.enumerate(threads);
                Thread existing;
                int threadIndex = 0;

                while (true) {
                    if (threadIndex >= activeCount) {
                        existing = null;

                        break;
                    }

                    existing = threads[threadIndex];

                    if ("GmsDynamite".equals(existing.getName())) {
                        break;
                    }

                    ++threadIndex;
                }

                if (existing != null) {
                    thread = existing;
                } else {
                    // A new thread starts with a null context class loader. getThreadClassLoader
                    // therefore returns null for it until the loader is set elsewhere.
                    thread = new DynamiteLoaderThread(loaderGroup);
                    thread.setContextClassLoader(null);
                    thread.start();
                }
            }
            catch (SecurityException ex) {
                // A SecurityException leaves thread null, and the caller then sees null.
                ex.getMessage();
            }
        }

        return thread;
    }

    /**
     * A null from getThreadClassLoader is not cached, so a later call asks the thread again.
     */
    public static synchronized ClassLoader getClassLoader() {

        if (cachedClassLoader == null) {
            cachedClassLoader = getThreadClassLoader();
        }

        return cachedClassLoader;
    }

    public static synchronized ClassLoader getThreadClassLoader() {

        ClassLoader classLoader = null;

        if (loaderThread == null) {
            loaderThread = getOrCreateLoaderThread();

            if (loaderThread == null) {
                return null;
            }
        }
        // The loader thread parks inside wait(), which releases its monitor, so this lock does not
        // block on the parked thread.
        synchronized (DynamiteClassLoaderHolder.loaderThread) {

            try {
                classLoader = DynamiteClassLoaderHolder.loaderThread.getContextClassLoader();
            }
            catch (SecurityException ex) {
                ex.getMessage();
            }
        }

        return classLoader;
    }
}
