package app.resources2;

import java.util.Comparator;

/** Orders the plans of an offer by their sort order (see OfferListAdapter). */
public final class OfferComparator<T extends SubscriptionItem2> implements Comparator<T> {
  @Override
  public int compare(T first, T second) {
    return Integer.compare(first.getSortOrder(), second.getSortOrder());
  }
}
