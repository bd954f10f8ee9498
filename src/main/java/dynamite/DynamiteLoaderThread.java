/*
 * A daemon-like parking thread named "GmsDynamite" that runs at the lowest priority and only
 * exists so other code can find it and read its context class loader.
 */
package dynamite;

import android.os.Process;

public final class DynamiteLoaderThread extends Thread {

    public DynamiteLoaderThread(final ThreadGroup threadGroup) {

        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {

        // 19 is Android's lowest thread priority.
        Process.setThreadPriority(19);

        // Keeps the thread parked until it is interrupted.
        synchronized (this) {

            try {
                while (true) {
                    // A notify or a spurious wakeup simply loops back to wait.
                    this.wait();
                }
            }
            catch (InterruptedException ex) {
            }
        }
    }
}
