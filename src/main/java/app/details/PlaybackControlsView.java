package app.details;

import androidx.leanback.widget.b_2;

import app.buttonsbar.PlaybackView;

/**
 * Playback UI view that also exposes its controls and recording rows.
 */
public interface PlaybackControlsView extends PlaybackView.PlaybackUiView {
  
  PlaybackView getPresenter();
  
  void setControlsRow(b_2 row);

  void setRecordingRow(b_2 row);

  b_2 getControlsRow();

  void hideOverlay();

  void release();

  void refreshProgress();
}
