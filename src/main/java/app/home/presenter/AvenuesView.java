package app.home.presenter;

import com.alrelio.diamondcore.base.data.model.Avenue;

import java.util.List;

/**
 * Interface for views that show avenues.
 */
public interface AvenuesView extends ItemsView {
    /**
     * Receives the whole avenue list. Item updates go through the inherited showItems.
     */
    void showAvenues(List<? extends Avenue> avenues);
}
