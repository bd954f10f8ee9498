/*
 * Applies one of two transforms chosen by kind. Kind 0 runs the SQL string held as argument on the
 * given connection and returns null. Any other kind turns a load state into a map from the model's
 * selected item to the checked items in that state's data.
 */
package app.dispatch;

import com.alrelio.diamondcore.npvr.model.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import codeless.Maps;
import collections.EmptyMapImpl;
import functions.Transform;
import recordings.RecordingSelectionModel;
import sqlite.Connection;
import state.LoadState;
import tuples.ValuePair;

public final class ResultMapper
implements Transform {
    public final Object argument;
    public final int kind;

    public ResultMapper(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        if (kind != 0) {
            RecordingSelectionModel model = (RecordingSelectionModel) this.argument;
            LoadState state = (LoadState) input;
            Item item = model.selectedItem;
            Map map;
            // With no selected item the result is an empty map. Otherwise, for data [a checked, b,
            // c checked] and selected item s, the result is {s=[a, c]}, and null data maps s to
            // null.
            if (item != null) {
                ArrayList checked = null;
                List items = (List) state.getData();
                if (items != null) {
                    checked = new ArrayList<>();
                    for (Object entry : items) {
                        if (((Item) entry).getChecked()) {
                            checked.add(entry);
                        }
                    }
                }
                map = Maps.mapOf(new ValuePair<>(item, checked));
            } else {
                map = EmptyMapImpl.INSTANCE;
            }
            return map;
        }
        ((Connection) input).execSql((String) this.argument);
        return null;
    }
}
