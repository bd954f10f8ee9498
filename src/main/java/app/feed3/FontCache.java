package app.feed3;

import reactive.BaseType;

/**
 * Declares no members; all behaviour comes from BaseType.
 */
public final class FontCache extends BaseType {
}
