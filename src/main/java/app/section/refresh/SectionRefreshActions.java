package app.section.refresh;

/**
 * Binding adapter of a section row and its header: the data-binding component hands it to
 * Section2BindingImpl and SectionHeaderBinding, which set the more button, the tiles and the title.
 */
public final class SectionRefreshActions {
}
