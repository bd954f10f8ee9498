package app.feed3;

import reactive.BaseSource;

/**
 * Declares no members; all behaviour comes from BaseSource.
 */
public final class ConstantFeedSource extends BaseSource {
}
