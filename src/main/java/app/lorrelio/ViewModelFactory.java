/*
 * Creates the details view model with its selected item already set, so the screen can read the
 * item as soon as the model exists.
 */
package app.lorrelio;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelio.diamondcore.npvr.model.Item;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final Item item;

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Application application = this.application;
        Item npvrItem = item;
        Intrinsics.checkNotNullParameter(application, "application");
        NpvrDetailsViewModel viewModel = new NpvrDetailsViewModel(application);
        viewModel.setSelectedItem(npvrItem);
        return viewModel;
    }

    public ViewModelFactory(Application application2, Item item2) {
        this.application = application2;
        this.item = item2;
    }
}
