package app.presenter;

import app.lifecycle.PresenterBase;
import app.rx.CompositeDisposable;
import app.rx.Disposable;

import fragments.BaseView;

public class BaseViewModel<T extends BaseView> extends PresenterBase {
    public CompositeDisposable disposables;

    /**
     * A disposed container is replaced so that subscriptions added after disposeAll are still
     * tracked.
     */
    public final void addDisposable(Disposable rxSubscription) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable(0);
        }
        disposables.add(rxSubscription);
    }

    /**
     * Calling this again, or before anything was added, does nothing.
     */
    public final void disposeAll() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public BaseViewModel() {
        super(7);
    }

}
