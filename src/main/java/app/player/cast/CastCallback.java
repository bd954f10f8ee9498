package app.player.cast;

/**
 * Only g() reacts, by applying the client status again. b(), c() and f() do nothing.
 */
public final class CastCallback extends p8.g_2.a_2 {
    public final PlayerCast player;

    public CastCallback(PlayerCast playerCast) {
        super();
        this.player = playerCast;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void g() {
        PlayerCast.updateStatus(this.player);
    }
}
