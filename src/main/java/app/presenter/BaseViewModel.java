/*
 * Tracks the attached view and a lazily created CompositeDisposable of Rx subscriptions.
 * addDisposable replaces a disposed container, because RxJava disposes anything added to a
 * disposed CompositeDisposable at once.
 */
package app.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import fragments.BaseView;

public class BaseViewModel<T extends BaseView> extends PresenterBase<T> {
    public CompositeDisposable disposables;

    public final void addDisposable(Disposable rxSubscription) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(rxSubscription);
    }

    /**
     * The container stays disposed afterwards. The next addDisposable creates a fresh one, so
     * subscriptions can be collected again.
     */
    public final void disposeAll() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public BaseViewModel() {
        super();
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

}
