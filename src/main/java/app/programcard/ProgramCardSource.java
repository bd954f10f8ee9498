/*
 * Program-details receiver that the presenter passes setProgram data to during each refreshView.
 */
package app.programcard;

import app.buttonsbar.ProgramDetailsContract;

public interface ProgramCardSource extends ProgramDetailsContract {
}
