/*
 * Script function whose mode is fixed by the constructor that built it.
 */
package app.measurement;

import java.util.List;

public final class VersionFunction extends PlaybackSource {

    public final int mode;

    public VersionFunction() {
        super("unmonitored");
        mode = 0;
    }

    public VersionFunction(ScriptHost host, String name) {
        super("getVersion");
        mode = 1;
    }

    /**
     * The no-argument form (mode 0) evaluates to itself. The host-and-name form (mode 1) ignores
     * its arguments and returns a new DurationFormatter built with 0.0.
     */
    @Override
    public final EvaluatedValue evaluate(script.WishListRepository repository, List list) {
        switch (mode) {
            case 0: {
                return this;
            }
            default: {
                return new DurationFormatter(0.0);
            }
        }
    }
}
