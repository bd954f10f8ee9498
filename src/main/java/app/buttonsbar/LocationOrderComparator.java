package app.buttonsbar;

import com.alrelio.diamondcore.base.data.model.Location;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Orders two Locations by where their ids appear in a given id list. It is wrapped by
 * FunctionComparator when LocationsInteractor sorts loaded locations.
 */
public final class LocationOrderComparator extends Lambda implements Function2 {
    public final List<String> orderedIds;

    public LocationOrderComparator(List<String> list) {
        super(2);
        this.orderedIds = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // With ids [a, b, c], comparing c with a gives 2 - 0 = 2, so c sorts after a. An id not in
        // the list gets index -1 and sorts before every listed one.
        return Integer.valueOf(this.orderedIds.indexOf(((Location) obj).getId()) - this.orderedIds.indexOf(((Location) obj2).getId()));
    }
}
