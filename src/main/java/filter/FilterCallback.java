package filter;

import java.util.List;

import app.feed2.Channel;

/**
 * Represents an interface for receiving different Callbacks using for filter purposes
 */
public interface FilterCallback {

    /**
     * It's called with the result of the filtering
     *
     * @param list the list of items resulted from the operation
     */
    void onListLoaded(List<Channel> list);

    /**
     * It's called when an error occurs during filtering
     *
     * @param e the error which occurred during the operation
     */
    void onLoadError(Throwable e);
}
