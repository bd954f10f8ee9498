/*
 * Contract between a view that receives widget lists with a finished flag and a refreshable
 * presenter that loads an avenue with options.
 */
package app.home.presenter;

import com.alrelio.diamondcore.base.data.model.Avenue;
import com.alrelio.diamondcore.base.data.model.Widget;

import java.util.List;

import app.feed2.AvenueOptions;

import app.presenter.Refreshable;

import fragments.BaseView;

public interface WidgetContract extends Refreshable {

    interface WidgetView extends BaseView {
        void showWidgets(List<? extends Widget> widgets, boolean finished);
    }

    void loadAvenue(Avenue avenue, AvenueOptions data);
}
