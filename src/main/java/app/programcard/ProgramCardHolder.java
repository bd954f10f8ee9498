/*
 * A metadata program presenter over a program details view that can also serve as the program
 * card's source.
 */
package app.programcard;

import app.buttonsbar.MetadataProgramPresenter;
import app.buttonsbar.ProgramDetailsContract;

public final class ProgramCardHolder extends MetadataProgramPresenter<ProgramDetailsContract.ProgramDetailsView> implements ProgramCardSource {
}
