package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.lorrelio.NpvrViewModelBase;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.diamondcore.npvr.model.Item;

/**
 * The 2 passed to super is the number of observable slots. NpvrItemDataEpisodeViewBindingImpl uses slot 0 for the
 * checked observable and slot 1 for the view model.
 */
public abstract class NpvrItemBinding  extends ViewDataBinding {
    public final MaterialCheckBox checkBox;
    public final AppCompatImageView imageView;
    public Item item;
    public final TextView outcomeView;
    public NpvrViewModelBase viewModel;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * textView, textView2 and textView3 become titleView, subtitleView and outcomeView, in that
     * order.
     */
    public NpvrItemBinding(Object obj, View view, MaterialCheckBox materialCheckBox, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 2);
        this.checkBox = materialCheckBox;
        this.imageView = appCompatImageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.outcomeView = textView3;
    }
}
