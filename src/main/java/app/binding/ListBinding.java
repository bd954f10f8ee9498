/*
 * Abstract base for a list section layout. It exposes its button, recycler view and text view, and
 * holds the section data as a public view model for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.WidgetData;

public abstract class ListBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageButton button;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView textView;

    public WidgetData.SectionData viewModel;

    public ListBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatImageButton button, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView textView) {
        // A local field count of zero means this base registers no observable fields for change
        // tracking.
        super(_bindingComponent, _root,  0);
        this.button = button;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
