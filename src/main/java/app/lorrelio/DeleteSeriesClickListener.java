/*
 * Dialog click handler that closes the dialog and then starts stopSeriesAsync for the given Item's
 * series id.
 */
package app.lorrelio;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.alrelio.diamondcore.npvr.model.Item;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DeleteSeriesClickListener implements DialogInterface.OnClickListener {
    public final NpvrViewModelBase viewModel;
    public final Item item;

    public DeleteSeriesClickListener(NpvrViewModelBase viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NpvrViewModelBase npvrViewModel = viewModel;
        Item item = this.item;
        Intrinsics.checkNotNullParameter(npvrViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(item, "$item");
        dialogInterface.dismiss();
        // The series id is read before launching, so the coroutine captures a String rather than
        // the Item.
        String seriesId = item.getSeriesId();

        // Launching in viewModelScope on the main dispatcher ties the work to the view model's
        // lifetime, and it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(npvrViewModel),
        Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> StopSeriesAsyncKt.stopSeriesAsync(npvrViewModel, seriesId, continuation));
    }
}
