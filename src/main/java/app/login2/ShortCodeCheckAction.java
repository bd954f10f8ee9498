/*
 * Action that makes sure a short code is usable and resets the idle state. It requests a new code
 * when the last stored one is missing or expired. Then it hides the refresh button, sets idleSince
 * to 0 and moves focus to the separation view.
 */
package app.login2;

import app.result.ShortCodeRepository;
import app.subscription2.AppUtils;
import com.alrelio.diamondcore.auth.ShortCodeData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortCodeCheckAction extends Lambda implements Function0 {
    public final ShortCodeFragment fragment;

    @Override
    public final Object invoke() {
        ShortCodeData shortCodeData = ShortCodeRepository.Companion.getLastShortCodeData();
        boolean hasValidCode = shortCodeData != null && !AppUtils.isExpired(shortCodeData);
        if (!hasValidCode) {
            ShortCodeFragment fragment = this.fragment;
            int flags = ShortCodeFragment.ZERO;
            fragment.requestShortCode();
        }
        // These steps run whether or not a new code was requested.
        ShortCodeFragment fragment = this.fragment;
        int flags = ShortCodeFragment.ZERO;
        // 8 is View.GONE.
        fragment.getRefreshCodeButton().setVisibility(8);
        this.fragment.idleSince = 0L;
        this.fragment.getSeparationView().requestFocus();
        return Unit.INSTANCE;
    }

    // kotlin.jvm.functions.Function0
    public ShortCodeCheckAction(ShortCodeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
