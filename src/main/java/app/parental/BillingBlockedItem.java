package app.parental;

import app.authority.ParentalControl;

/**
 * A purchase guarded by the parental PIN: it asks for the PIN whenever PIN protection is on.
 */
public final class BillingBlockedItem implements ParentalLockable {
    @Override
    public boolean isParentallyLocked() {
        return ParentalControl.INSTANCE.isPinEnabled();
    }
}
