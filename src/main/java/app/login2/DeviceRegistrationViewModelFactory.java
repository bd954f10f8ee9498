/*
 * Factory that builds a DeviceRegistrationViewModel around the repository given to its
 * constructor, for ViewModelProvider to call.
 */
package app.login2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.result.DeviceRegistrationRepository;

public final class DeviceRegistrationViewModelFactory implements ViewModelProvider.Factory {
    public final DeviceRegistrationRepository repository;

    public DeviceRegistrationViewModelFactory(DeviceRegistrationRepository deviceRegistrationRepository) {
        this.repository = deviceRegistrationRepository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        if (cls.isAssignableFrom(DeviceRegistrationViewModel.class)) {
            return (T) new DeviceRegistrationViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unable to construct viewmodel");
    }

}
