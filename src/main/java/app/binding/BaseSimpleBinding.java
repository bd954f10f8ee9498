/*
 * Abstract data binding base wrapping a plain root view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSimpleBinding extends ViewDataBinding {
    public BaseSimpleBinding(Object _bindingComponent, View _root) {
        // Passes zero, so nothing is observed.
        super(_bindingComponent, _root, 0);
    }
}
