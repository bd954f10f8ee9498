/*
 * Adds only a shared DEFAULT instance to LocationsRepository, whose network setup it keeps
 * unchanged.
 */
package app.locations;

public final class StubLocationsRepository extends LocationsRepository {

    public static final StubLocationsRepository DEFAULT = new StubLocationsRepository();

    public StubLocationsRepository() {
        super();
    }
}
