/*
 * Callback pair that receives either the loaded avenue list or the error that ended loading.
 */
package avenue;

import com.alrelio.diamondcore.base.data.model.Avenue;

import java.util.List;

public interface AvenuesListener {
  void onAvenuesLoaded(List<Avenue> avenuesObservable);
  void onAvenuesError(Throwable throwable);
}
