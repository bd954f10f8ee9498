/*
 * Binds a toggle row through ViewBinding: bind looks up the title, description and switch views by
 * id under a given root and wraps them with the root. Callers must pass the row's root view, which
 * is cast to ConstraintLayout, and then reach each view through the public fields.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.R;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final Switch toggleSwitch;

    
    public SwitchRowBinding(
            @NonNull ConstraintLayout rootView, 
            @NonNull TextView titleView, 
            @NonNull TextView descriptionView, 
            @NonNull Switch toggleSwitch) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.toggleSwitch = toggleSwitch;
    }

    /** Binds an item_key_value_switch row: its key and message texts and its switch. */
    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        TextView titleView = rootView.findViewById(R.id.key);
        TextView descriptionView = rootView.findViewById(R.id.message);
        Switch toggleSwitch = rootView.findViewById(R.id.toggle_switch);
        // Fails fast with a NullPointerException naming the root if any of the three ids is
        // absent, instead of returning a binding with null fields.
        if (titleView == null || descriptionView == null || toggleSwitch == null) {
            throw new NullPointerException("Missing a view of item_key_value_switch in " + rootView);
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new SwitchRowBinding((ConstraintLayout) rootView, titleView, descriptionView, toggleSwitch);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
