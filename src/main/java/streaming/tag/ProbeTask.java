/*
 * Base for the owner's periodic probes, holding shared owner, active and disabled state.
 */
package streaming.tag;

import java.util.TimerTask;

public abstract class ProbeTask extends TimerTask {
    public boolean active = false;

    public StreamingTagImpl owner;
    public boolean disabled = false;

    public abstract void reset(int position);
}
