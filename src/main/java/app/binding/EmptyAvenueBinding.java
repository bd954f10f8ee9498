/*
 * Binds an AvenueData view model to an empty-avenue layout: title, subtitle and description text,
 * plus an image that Glide loads centre-cropped with a cross-fade and a spinning placeholder.
 * Setting the model sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock, and it touches the views only when the model bit or the
 * full-invalidate bit is set. The constructor ends with invalidateAll so the first pass binds
 * everything.
 */
package app.binding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.util.ViewHelpers;
import avenues.EmptyAvenueBinder;
import com.bumptech.glide.RequestBuilder;
import com.alrelio.diamondcore.ui.avenue.EmptyAvenue;
import logging.Logger2;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import data.image.ImageUrlProvider;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui2.WidgetData.AvenueData;

import java.util.Objects;

public final class EmptyAvenueBinding extends ProgramInfoBinding
{
    /**
     * Bit 0x2 means a new view model and 0x4 means invalidateAll; the starting -1 marks everything
     * dirty until the constructor resets it to 0x4.
     */
    public long dirtyFlags = -1L;
    
    public EmptyAvenueBinding(final DataBindingComponent component, final View view) {
        // Maps the layout's five views into an array, indexed the way the private constructor
        // reads it.
        this(component, view, mapBindings(component, view, 5, null, null));
    }

    private EmptyAvenueBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Indexes follow ProgramInfoBinding's parameter order, so bindings[4] is the title, [3]
        // the subtitle and [2] the description.
        super(component, view, (ImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        // Fails early if no binding component is set, because executeBindings needs its
        // EmptyAvenueBinder.
        ensureBindingComponentIsNotNull(EmptyAvenueBinder.class);
        this.imageView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        ((EmptyAvenue)bindings[0]).setTag((Object)null);
        this.descriptionView.setTag((Object)null);
        // Registers this binding on the root view so it can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Returns true for ids 15 and 6 and false otherwise; only id 6 stores a value and
        // schedules a rebind.
        boolean b = true;
        if (15 == variableId) {
            final EmptyAvenueBinder emptyAvenueBinder = (EmptyAvenueBinder)value;
        }
        else {
            if (6 != variableId) {
                b = false;
                return b;
            }
            this.viewModel = (AvenueData)value;
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
        }
        return b;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting in one locked step means a change made during binding sets a
            // fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AvenueData viewModel = this.viewModel;
        // For example, after setVariable(6, data) the flags are 0x2, so n is 0x2 and every view is
        // rebound; with neither bit set, nothing is touched.
        final long n = dirtyFlags & 0x6L;
        String description;
        String title;
        String subtitle;
        if (n != 0L && viewModel != null) {
            description = viewModel.instructions;
            title = viewModel.title;
            subtitle = viewModel.info;
        }
        else {
            // A null model passes null to all three text views.
            description = null;
            title = null;
            subtitle = null;
        }
        if (n != 0L) {
            final EmptyAvenueBinder binder = this.mBindingComponent.getEmptyAvenueBinder();
            final ImageView imageView = this.imageView;
            Objects.requireNonNull(binder);
            if (imageView != null) {
                final CircularProgressDrawable progressDrawable = new CircularProgressDrawable(imageView.getContext());
                progressDrawable.setStrokeWidth(5.0f);
                progressDrawable.setCenterRadius(30.0f);
                progressDrawable.start();
                String imageUrl;
                if (viewModel != null) {
                    imageUrl = viewModel.imageUrl;
                }
                else {
                    imageUrl = null;
                }
                if (imageUrl == null) {
                    // Without a URL, any image from an earlier bind is cleared.
                    imageView.setImageDrawable(null);
                }
                else {
                    // skip loading into a view whose activity is already going away
                    final Activity activity = ViewHelpers.findActivity(imageView.getContext());
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        try {
                            ((RequestBuilder)((RequestBuilder)ImageUrlProvider.companion.getInstance().requestManager.load(imageUrl).centerCrop()).placeholder(progressDrawable))
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
                        }
                        catch (Exception ex) {
                            // Load failures are logged, not thrown, so the text bindings below
                            // still run.
                            Logger2.holder.log(ex);
                        }
                    }
                }
            }
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
