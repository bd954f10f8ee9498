package app.ui4;

/**
 * Binding adapter of the section list screen: the data-binding component hands it to
 * MoreActivity2BindingImpl, which fills the tiles, the refresh spinner and the toolbar from the section's
 * resource.
 */
public final class SectionScreenBinder {
}
