/*
 * Android view model for a section screen. It publishes section results through live data,
 * forwards feed-item button actions to a handler and disposes its Rx subscription when cleared.
 */
package app.ui4;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.feed2.AvenueOptions;
import app.result2.Resource;
import app.ui2.FeedItemActionHandler;
import app.ui2.FeedItemStateUpdater;
import app.ui2.WidgetData;
import com.alrelio.diamondcore.base.data.model.Section;
import tile.ButtonsData;

public final class SectionViewModel extends AndroidViewModel implements FeedItemStateUpdater.ActionCallback {
    public final FeedItemActionHandler actionHandler = new FeedItemActionHandler();
    public io.reactivex.disposables.Disposable subscription;
    /**
     * Same object as resultsLiveData, held under a second field, so observers of either field see
     * every value posted to it.
     */
    public final MutableLiveData resultsView;
    public Section section;
    public AvenueOptions deviceConfig;
    public final MutableLiveData<Resource<WidgetData.SectionData>> resultsLiveData = new MutableLiveData<>();
    public WidgetData.SectionData selectedState;

    public SectionViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        MutableLiveData<Resource<WidgetData.SectionData>> mutableLiveData = this.resultsLiveData;
        this.resultsView = mutableLiveData;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        io.reactivex.disposables.Disposable disposable = this.subscription;
        // The isDisposed check skips a subscription that has already ended, and a null field means
        // nothing was subscribed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public final void handle(Context context, ButtonsData buttonsData) {
        // The context and buttons data pass unchanged to the shared action handler.
        this.actionHandler.handle(context, buttonsData);
    }
}
