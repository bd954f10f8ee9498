/*
 * Builds a tree of item filters from a FeedFilter description and evaluates it against feed items.
 * create reads the operator string and recursively converts FeedFilter operands for and, or and
 * not. It maps leaf operators to filter classes, several of which receive the current time read
 * once while the tree is built. During evaluation, and and or stop early over their children, and
 * not negates one child. Null filters, null operators and unknown operators become match-all
 * filters; operands that are not FeedFilters become match-nothing filters.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedFilter;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import app.authority.ChannelsManager;
import logging.Logger2;
import app.sylenix.SyleNixManager;

import java.util.ArrayList;
import java.util.List;

public final class FeedFilters {

  /** Filter for a feed item. */
  public interface ItemFilter {
    /**
     * Tests whether or not the specified feed item fits the filter.
     *
     * @param feedItem The feed item to test.
     * @return true if the feed item matches the filter, false otherwise.
     */
    boolean matches(FeedItemLocationAll feedItem);
  }

  /** Base class for filter tree nodes. */
  public abstract static class FilterNode implements ItemFilter {
    public final ChannelsManager channelsManager;
    /**
     * Child filters in evaluation order; leaf filters leave this empty.
     */
    public ArrayList<ItemFilter> items;

    public FilterNode() {
      channelsManager = ChannelsManager.INSTANCE;
      items = new ArrayList<>();
    }

    /**
     * A null child is not added, leaving the list empty.
     */
    public FilterNode(ItemFilter child) {
      channelsManager = ChannelsManager.INSTANCE;
      items = new ArrayList<>();
      if (child != null) {
        items.add(child);
      }
    }

    /**
     * The children are copied into a new list, so later changes to the caller's list do not affect
     * the node.
     */
    public FilterNode(List<ItemFilter> children) {
      channelsManager = ChannelsManager.INSTANCE;
      items = new ArrayList<>();
      items.addAll(children);
    }
  }

  public static final class TrueFilter extends FilterNode {
    @Override
    public boolean matches(FeedItemLocationAll feedItem) {
      return true;
    }
  }

  public static final class FalseFilter extends FilterNode {
    @Override
    public boolean matches(FeedItemLocationAll feedItem) {
      return false;
    }
  }

  public static final class OrFilter extends FilterNode {
    public OrFilter(List<ItemFilter> children) {
      super(children);
    }

    @Override
    public boolean matches(FeedItemLocationAll feedItem) {
      // Returns true at the first matching child; with no children nothing matches.
      for (ItemFilter filter : items) {
        if (filter.matches(feedItem)) {
          return true;
        }
      }
      return false;
    }
  }

  public static final class AndFilter extends FilterNode {
    public AndFilter(List<ItemFilter> children) {
      super(children);
    }

    @Override
    public boolean matches(FeedItemLocationAll feedItem) {
      // Returns false at the first failing child; with no children every item matches, so an empty
      // and acts as true.
      for (ItemFilter filter : items) {
        if (!filter.matches(feedItem)) {
          return false;
        }
      }
      return true;
    }
  }

  /** Inverts the result of its child filter. */
  public static final class NotFilter extends FilterNode {
    public NotFilter(ItemFilter child) {
      super(child);
    }

    @Override
    public boolean matches(FeedItemLocationAll feedItem) {
      // Only the first child is consulted.
      return !items.get(0).matches(feedItem);
    }
  }

  /**
   * Recursive factory: each nested FeedFilter operand goes through create again, so the tree
   * mirrors the description's nesting.
   */
  public static FilterNode create(FeedFilter filter) {
    if (filter == null) {
      return new TrueFilter();
    }

    String op = filter.getOp();
    if (op == null) {
      return new TrueFilter();
    }

    FilterNode out;

    double parentalRating;
    String locationType;
    String assetId;

    switch (op) {
      case "false":
        {
          out = new FalseFilter();
        }
        break;

      case "true":
        {
          out = new TrueFilter();
        }
        break;

      case "and":
        {
          List<Object> operands = filter.getArgs();
          List<ItemFilter> children = new ArrayList<>();
          for (Object operand : operands) {
            if (operand instanceof FeedFilter) {
              children.add(create((FeedFilter) operand));
            } else {
              // A non-FeedFilter operand becomes FalseFilter, which makes an and fail but adds
              // nothing to an or.
              children.add(new FalseFilter());
            }
          }
          out = new AndFilter(children);
        }
        break;

      case "or":
        {
          List<Object> operands = filter.getArgs();
          List<ItemFilter> children = new ArrayList<>();
          for (Object operand : operands) {
            if (operand instanceof FeedFilter) {
              children.add(create((FeedFilter) operand));
            } else {
              children.add(new FalseFilter());
            }
          }
          out = new OrFilter(children);
        }
        break;

      case "not":
        {
          List<Object> operands = filter.getArgs();
          // Only the first operand is used; any further operands are ignored.
          Object operand = operands.get(0);
          if (operand instanceof FeedFilter) {
            out = new NotFilter(create((FeedFilter) operand));
          } else {
            out = new FalseFilter();
          }
        }
        break;

      case "live":
        {
          // The current time is read once when the tree is built and handed to the filter.
          final long now = System.currentTimeMillis();
          out = new LiveFilter(now);
        }
        break;

      case "future":
        {
          final long now = System.currentTimeMillis();
          out = new FutureFilter(now);
        }
        break;

      case "past":
        {
          final long now = System.currentTimeMillis();
          out = new PastFilter(now);
        }
        break;

      case "expires":
        {
          final List<Object> args = filter.getArgs();
          // Exactly one argument is taken as seconds; any other count gives 0. Example: 3600
          // seconds becomes 3,600,000 ms.
          double seconds = (args != null && args.size() == 1) ? (Double) args.get(0) : 0;

          final double millis = seconds * 1000;
          final long now = System.currentTimeMillis();
          out = new EndTimeFilter(now, millis);
        }
        break;

      case "assetId":
        {
          final List<Object> args = filter.getArgs();
          // With no arguments the filter gets a null id.
          assetId = (args != null && !args.isEmpty()) ? (String) args.get(0) : null;
          out = new ItemIdFilter(assetId);
        }
        break;

      case "locationType":
        {
          final List<Object> args = filter.getArgs();
          locationType = (args != null && !args.isEmpty()) ? (String) args.get(0) : null;
          out = new TypeFilter(locationType);
        }
        break;

      case "parentalRating":
        {
          final List<Object> args = filter.getArgs();
          // hasRating tells the filter whether a rating was supplied; the Double is truncated to
          // int, so 12.7 becomes 12.
          boolean hasRating = args != null && !args.isEmpty();
          parentalRating = hasRating ? (Double) args.get(0) : 0;
          out = new ParentalRatingFilter(hasRating, (int) parentalRating);
        }
        break;

      case "channelList":
        {
          out = new ChannelListFilter(filter);
        }
        break;

      case "soon":
        {
          final List<Object> args = filter.getArgs();
          // Expects at least one Double argument in seconds; 300 becomes 300,000 ms.
          final double millis = (Double) args.get(0) * 1000;   // seconds to millis
          out = new StartingSoonFilter(millis);
        }
        break;

      case "starting":
        {
          final List<Object> args = filter.getArgs();
          final double millis = (Double) args.get(0) * 1000;   // seconds to millis
          out = new RunningEventFilter(millis);
        }
        break;

      case "starting1":
        {
          final List<Object> args = filter.getArgs();
          // The argument is a percentage: 25 becomes 0.25.
          final double fraction = (Double) args.get(0) / 100.0;
          out = new FractionRunningFilter(fraction);
        }
        break;

      case "bookmark":
        {
          SyleNixManager syleNixManager = SyleNixManager.getInstance();
          // Defaults span the full 0 to 100 range; only exactly two arguments replace both bounds.
          Double dmin = 0.0;
          Double dmax = 100.0;
          final List<Object> args = filter.getArgs();
          if( args!=null && args.size() == 2 ) {
            dmin = (Double) args.get(0);
            dmax = (Double) args.get(1);
          }
          out = new BookmarkRangeFilter( syleNixManager, dmin, dmax );
        }
        break;

      case "playable":
        {
          final long now = System.currentTimeMillis();
          double seconds = 0;
          final List<Object> args = filter.getArgs();
          // A missing or empty argument list keeps a zero window.
          if( args != null && !args.isEmpty() ) seconds = (double) args.get(0);
          // Example: 120 seconds gives a 120,000 ms window, passed with the build time.
          final double window = seconds * 1000;
          out = new PlayableFilter(window, now);
        }
        break;

      default:
        {
          // Unknown operators are logged and treated as match-all, so an unrecognized filter hides
          // no items.
          String message = "fromSectionFeedFilter: unhandled filter operator '" + op + "'";
          Logger2.INSTANCE.log(message, new Object[0]);
          out = new TrueFilter();
        }
        break;
    }
    return out;
  }
}
