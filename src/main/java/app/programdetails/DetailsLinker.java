package app.programdetails;

import app.buttonsbar.PlaybackView;
import app.home.presenter.WidgetContract;
import app.programcard.ProgramCardView;

/**
 * <p>
 * Program details linker interface
 */


public interface DetailsLinker {

    /**
     * Sets the program details presenter
     *
     * @param view presenter to use
     */
    void attachDetailsView(ProgramDetailsContract view);

    /**
     * Sets the adapter for displaying buttons
     *
     * @param adapterPrimary - primary linker buttons adapter
     */
    void setAdapter(PlaybackView adapterPrimary);

    /**
     * <p> 'Linker' view interface extends {@linkplain ProgramCardView}, {@linkplain WidgetContract.WidgetView}
     */
    interface LinkerView extends ProgramCardView, WidgetContract.WidgetView {
    }

}
