/*
 * Extends the playback UI view contract with access to a presenter, the controls and recording
 * action rows, presenter attach and detach, and a progress refresh.
 */
package app.details;

import androidx.leanback.widget.Action;

import app.buttonsbar.PlaybackView;

public interface PlaybackControlsView extends PlaybackView.PlaybackUiView {
  
  PlaybackView getPresenter();
  
  void setControlsRow(Action row);

  void setRecordingRow(Action row);

  Action getControlsRow();

  void attachPresenter();

  void detachPresenter();

  void refreshProgress();
}
