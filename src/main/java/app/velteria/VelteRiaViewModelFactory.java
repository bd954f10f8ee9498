package app.velteria;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrelio.wifimeshlib.login.VelteRiaManager2;

public final class VelteRiaViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public final Application application;
    public final VelteRiaManager2 loginManager;

    public VelteRiaViewModelFactory(Application application, VelteRiaManager2 loginManager) {
        super(application);
        this.application = application;
        this.loginManager = loginManager;
    }

    /**
     * Ignores modelClass and always returns a VelteRiaViewModel built from the stored application
     * and login manager. The cast is unchecked, so request only that type.
     */
    @Override // androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory, androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new VelteRiaViewModel(this.application, this.loginManager);
    }
}
