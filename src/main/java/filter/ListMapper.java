package filter;

import java.util.List;

import io.reactivex.functions.Function;

import app.feed2.Channel;

/**
 * Simple identity mapper
 */
public final class ListMapper implements Function<Object, List<Channel>> {
    /**
     * Responsible to map input to output
     *
     * @param  object  input
     * @return Mapped output
     */
    @Override
    public List<Channel> apply(Object object) {
        // Returns the same list instance. Only the List type is checked at runtime; element types
        // are not.
        return (List<Channel>) object;
    }
}
