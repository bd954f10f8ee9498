/*
 * Recolors a row's delete icon whenever the row container gains or loses focus. Each change loads
 * a fresh copy of the delete drawable, tints it with the accent color while focused and white
 * otherwise, and sets it on the icon view.
 */
package app.device.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alrelio.diamondcore.R;
import app.resources4.DrawableIds;

public final class DeleteIconFocusListener implements View.OnFocusChangeListener {
    public final ImageView deleteIcon;
    public final LinearLayout deviceContainer;

    public DeleteIconFocusListener(ImageView imageView, LinearLayout linearLayout) {
        this.deleteIcon = imageView;
        this.deviceContainer = linearLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        Drawable drawable;
        Drawable.ConstantState constantState;
        Drawable constantState2;
        Drawable mutate;
        ImageView imageView = this.deleteIcon;
        LinearLayout linearLayout = this.deviceContainer;
        // Both the drawable and the tint color are resolved through the container's context.
        Drawable icon = ContextCompat.getDrawable(linearLayout.getContext(), DrawableIds.ic_delete2);
        // newDrawable().mutate() yields an instance with its own state, so the tint below does not
        // spread to other drawables built from the same cached resource; if any step in this chain
        // yields null, the icon is cleared instead.
        if (icon == null || (constantState = icon.getConstantState()) == null || (constantState2 = constantState.newDrawable()) == null || (mutate = constantState2.mutate()) == null) {
            drawable = null;
        } else {
            // Wrapping lets DrawableCompat apply the tint on older API levels as well.
            drawable = DrawableCompat.wrap(mutate);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(linearLayout.getContext(), hasFocus ? R.color.color_accent : R.color.white));
        }
        imageView.setImageDrawable(drawable);
    }
}
