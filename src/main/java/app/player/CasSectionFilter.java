package app.player;

import android.content.Context;

import cas.CasAgent;

/**
 * Section filter with native ECM filter hooks; its Java methods do nothing.
 */
public final class CasSectionFilter {

  /**
   * Neither constructor keeps any state.
   */
  public CasSectionFilter() {}

  /**
   * Does nothing.
   */
  public CasSectionFilter(Context context, AdPlayer player) {
  }

  /**
   * Sets a VO media CAS agent; currently does nothing.
   */
  public void setVOMediaCasAgent(CasAgent agent) {}

  private native void nativeMP_sectionFilterCallback(int idCode, byte[] attributeData, int btyestartCamFilterRequest, long lastEmmData);

  private native void nativeMP_setEcmFilter(long channel, int ecmPid, boolean enable);

  /** Release resources (does nothing). */
  public void release() {}
}
