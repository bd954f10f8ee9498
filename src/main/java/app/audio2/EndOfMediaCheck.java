/*
 * Runs on the main-thread handler after PositionPollTask posts it, and sends message 4 once the
 * owner's position reaches the target stop time, which stops the player.
 */
package app.audio2;

public final class EndOfMediaCheck implements Runnable {
    public final BasePlayer owner;
    public final long targetPosition;

    public EndOfMediaCheck(BasePlayer owner, long targetPosition) {
        this.owner = owner;
        this.targetPosition = targetPosition;
    }

    @Override
    public final void run() {
        BasePlayer owner = this.owner;
        long targetPosition = this.targetPosition;
        if (owner.getPosition() >= targetPosition) {
            owner.handler.sendMessage(owner.handler.obtainMessage(4));
        }
    }
}
