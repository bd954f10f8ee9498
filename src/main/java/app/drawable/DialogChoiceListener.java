package app.drawable;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.details.DetailActionPresenter;
import app.lorrelio.DeleteAllCheckedCoroutine;
import app.lorrelio.NpvrViewModelBase;
import guide.FilterItem;
import app.buttonsbar.PlaybackView;


import com.alrelio.diamondcore.ui.home.HubsActivity;

/**
 * This is the single-choice dialog counterpart of DialogClickDispatcher. Any type above 2 takes
 * the delete-checked branch.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.type) {
            case 0: {
                DurationFormatter owner = (DurationFormatter) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The index is stored first because the header label below is looked up through
                // selectedDayIndex. i2 must lie within getDayItems().
                owner.selectedDayIndex = i2;
                owner.dialogShowing = false;
                ((TextView) owner.getHeaderView().findViewById(GuideIds.programguide_filter_title))
                        .setText(((FilterItem) owner.getDayItems().get(owner.selectedDayIndex)).label);
                dialogInterface.dismiss();
                // The guide reloads only after the header already shows the new day's label.
                DurationFormatter.reloadGuide$default(owner, true, null, 2, null);
                return;
            }
            case 1: {
                DetailActionPresenter detailActionPresenter = (DetailActionPresenter) this.target;
                Intrinsics.checkNotNullParameter(detailActionPresenter, "this$0");
                dialogInterface.dismiss();
                PlaybackView playbackView = detailActionPresenter.getPresenter();
                // Without a presenter the dialog closes and playback does not start.
                if (playbackView != null) {
                    playbackView.startPlayback(detailActionPresenter.context);
                }
                return;
            }
            case 2: {
                HubsActivity hubsActivity = (HubsActivity) this.target;
                HubsActivity.Companion companion = HubsActivity.Companion;
                Intrinsics.checkNotNullParameter(hubsActivity, "this$0");
                dialogInterface.dismiss();
                hubsActivity.clearFragmentsAndLogout();
                return;
            }
            default: {
                NpvrViewModelBase viewModel = (NpvrViewModelBase) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                dialogInterface.dismiss();
                viewModel.deleteAllChecked();
                return;
            }
        }
    }

    public DialogChoiceListener(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }
}
