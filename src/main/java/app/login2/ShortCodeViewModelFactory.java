/*
 * Factory that builds a ShortCodeViewModel around the repository passed in, for ViewModelProvider
 * to call.
 */
package app.login2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.result.ShortCodeRepository;

public final class ShortCodeViewModelFactory implements ViewModelProvider.Factory {
    public final ShortCodeRepository repository;

    public ShortCodeViewModelFactory(ShortCodeRepository shortCodeRepository) {
        this.repository = shortCodeRepository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        if (cls.isAssignableFrom(ShortCodeViewModel.class)) {
            return (T) new ShortCodeViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unable to construct viewmodel");
    }

}
