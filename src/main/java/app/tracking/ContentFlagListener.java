/*
 * Watches class identifiers passed to b and sets host.y when d0_2.c appears. The flag is only ever
 * set, never cleared.
 */
package app.tracking;

import bp.t0_2;

import java.util.Objects;

import jp.d0_2;

import mo.u_2;

import sp.k_2;

import zp.b_2;

public final class ContentFlagListener implements k_2.c_2 {

    public final u_2 host;

    public ContentFlagListener(u_2 host) {
        this.host = host;
    }

    @Override
    public final void a() {
    }

    @Override
    public final k_2.a_2 b(b_2 classId, t0_2 info) {
        d0_2 names = d0_2.a;
        if (Objects.equals(classId, d0_2.c)) {
            host.y = true;
        }
        // Always returns null, whether or not the identifier matched.
        return null;
    }

}
