/*
 * Click listener whose onClick ignores every click it receives.
 */
package app.core2;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public void onClick(View view) {
    }
}
