package avenues;

/**
 * Binding adapter of the empty-avenue view: the data-binding component hands it to
 * EmptyAvenueBinding, which loads the avenue's image and sets its texts.
 */
public final class EmptyAvenueBinder {
}
