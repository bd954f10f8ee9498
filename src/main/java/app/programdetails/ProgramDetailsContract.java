package app.programdetails;

/**
 * <p>
 * Program details screen contract interface
 */
public interface ProgramDetailsContract extends app.buttonsbar.ProgramDetailsContract {

    /**
     * Sets the program id that the details screen looks up.
     */
    void setProgramId(String programId);

    /**
     * <p>
     * Program details screen contract view interface
     */
    interface ProgramDetailsView extends app.buttonsbar.ProgramDetailsContract.ProgramDetailsView {

    }

}
