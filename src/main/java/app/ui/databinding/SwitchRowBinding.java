package app.ui.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps a row's title, description and Switch. It only holds references; nothing here sets text or
 * switch state. getRoot returns the ConstraintLayout.
 */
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

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
