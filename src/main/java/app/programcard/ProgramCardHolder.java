package app.programcard;

import app.buttonsbar.MetadataProgramPresenter;

/**
 * Adds no members; it joins MetadataProgramPresenter with ProgramCardSource.
 */
public final class ProgramCardHolder extends MetadataProgramPresenter<Object> implements ProgramCardSource {
}
