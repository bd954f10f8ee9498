package seriesinfo;

import app.programdetails.ProgramDetailsContract;

/**
 * Contract of the series details row: a series view shows the same program details as a single
 * program's row, under its own type.
 */
public interface SeriesDetailsContract {

    interface SeriesView extends ProgramDetailsContract.ProgramDetailsView {
    }
}
