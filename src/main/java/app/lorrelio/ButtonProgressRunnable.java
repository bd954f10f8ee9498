package app.lorrelio;

import app.result2.Resource;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries a button, a loading flag and a result, and on run reverts the button's animation, then
 * hands all three to a ResetButtonOnResult.
 */
public final class ButtonProgressRunnable implements Runnable {
    public final CircularProgressButton button;
    public final boolean isLoading;
    public final Resource result;

    @Override
    public final void run() {
        CircularProgressButton circularProgressButton = this.button;
        boolean z = this.isLoading;
        Resource resource = result;
        Intrinsics.checkNotNullParameter(circularProgressButton, "$button");
        // The button and the result must be non-null. A null throws before the button is used.
        Intrinsics.checkNotNullParameter(resource, "$it");

        circularProgressButton.revertAnimation(new ResetButtonOnResult(circularProgressButton, z, resource));
    }

    public ButtonProgressRunnable(CircularProgressButton circularProgressButton, boolean z, Resource resource) {
        this.button = circularProgressButton;
        this.isLoading = z;
        this.result = resource;
    }
}
