/*
 * Base view model that exposes one-shot navigation and checked-state events through LiveData and
 * lets data binding observe it as an Observable. Binding callbacks live in a
 * PropertyChangeRegistry that is created lazily on the first add, remove or notify, and
 * notifyPropertyChanged passes a change on to all of them. The checked state exists only as the
 * latest Event posted to checkedEvents, so setChecked and isChecked both read and write that one
 * LiveData.
 */
package app.lorrelio;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavDirections;

import app.ui2.Event;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public class BindableViewModel extends AndroidViewModel implements Observable {
    public final MutableLiveData<Event<NavDirections>> navigationEvents = new MutableLiveData<Event<NavDirections>>();
    /**
     * Same LiveData instance as navigationEvents, not a copy, so a value posted through either
     * name is seen through both.
     */
    public final MutableLiveData<Event<NavDirections>> navigationEventsView = navigationEvents;

    public final MutableLiveData<Event<Boolean>> checkedEvents = new MutableLiveData<Event<Boolean>>();
    /**
     * Same LiveData instance as checkedEvents.
     */
    public final MutableLiveData<Event<Boolean>> checkedEventsView = checkedEvents;

    public final Lazy bindingRegistry = LazyKt.lazy(BindingRegistryInit.INSTANCE);

    public BindableViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final void setChecked(boolean value) {
        // When a value is assigned that's the same, nothing happens.
        if (value==isChecked()) return;

        // LiveData.setValue must be called on the main thread.
        checkedEvents.setValue(new Event(value));
    }

    public final boolean isChecked() {
        Event<Boolean> checked = checkedEvents.getValue();
        // With no event posted yet the state counts as unchecked, so setChecked(false) on a fresh
        // model returns early and posts nothing.
        return (checked!=null && checked.content);
    }

    public final PropertyChangeRegistry getBindingRegistry() {
        // The first call runs BindingRegistryInit to create the registry, and every later call
        // returns that same registry.
        return (PropertyChangeRegistry) bindingRegistry.getValue();
    }

    /**
     * Tells the registered binding callbacks that the property [fieldId] changed (0 for all).
     */
    public final void notifyPropertyChanged(int fieldId) {
        getBindingRegistry().notifyCallbacks(this, fieldId, null);
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getBindingRegistry().add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getBindingRegistry().remove(callback);
    }
}
