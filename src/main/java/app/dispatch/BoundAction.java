/*
 * Runs one of several deferred actions chosen by kind, each casting the three captured objects to
 * its own types, so a mismatch throws ClassCastException. Kinds 0 to 5 cover query callbacks,
 * audio format changes, gauge metrics and a faded bitmap, and any other kind updates an icon
 * panel.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.ArrayList;

import audio.AudioListener;
import decoder.DecoderResult;
import fades.FadeFactory;
import format.ItemSize;
import metrics.GaugeMetric;
import metrics.MetricMessage;
import metrics.SessionState;
import refs.IntHolder;
import sqlite.Query;
import transitions.DrawableFade;
import transport.MetricTransport;
import widgets.IconPanel;

public final class BoundAction
implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public BoundAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                IconPanel panel = (IconPanel) this.first;
                IntHolder visibility = (IntHolder) this.second;
                IntHolder drawableResId = (IntHolder) this.third;
                ImageView imageView = panel.iconView;
                // A panel that has no icon view yet drops the update.
                if (imageView != null) {
                    imageView.setVisibility(visibility.value);
                    int resId = drawableResId.value;
                    // Resource id 0 applies only the visibility change; any other id is loaded at
                    // the view's current width and height.
                    if (resId != 0) {
                        ((com.bumptech.glide.p_2) panel.glide.q(resId).t(imageView.getWidth(), imageView.getHeight())).O(imageView);
                    }
                }
                return;
            }
            case 5: {
                com.bumptech.glide.q_2 glide = (com.bumptech.glide.q_2) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                ImageView imageView = (ImageView) this.third;
                com.bumptech.glide.p_2<Drawable> request = glide.p(bitmap);
                com.bumptech.glide.r_2 transition = new DrawableFade();
                // The bitmap is shown through a DrawableFade transition whose factory is built
                // with 300.
                transition.y = new FadeFactory(300);
                request.Z(transition).O(imageView);
                return;
            }
            case 4: {
                MetricTransport transport = (MetricTransport) this.first;
                GaugeMetric metric = (GaugeMetric) this.second;
                SessionState state = (SessionState) this.third;
                MetricMessage.Builder builder = MetricMessage.newBuilder();
                // prepareWrite runs before the gauge metric is stored in builder.instance, and the
                // transport then sends the finished builder with the session state.
                builder.prepareWrite();
                MetricMessage.setGaugeMetric(builder.instance, metric);
                transport.send(builder, state);
                return;
            }
            case 3: {
                // Delegates entirely to GaugeManager.c with the manager, the string and the
                // session state.
                GaugeManager.c((GaugeManager) this.first, (String) this.second, (SessionState) this.third);
                return;
            }
            case 2: {
                AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) this.first;
                ItemSize format = (ItemSize) this.second;
                DecoderResult result = (DecoderResult) this.third;
                AudioListener listener = dispatcher.listener;
                // The listener is reset before it receives the new format and decoder result, so
                // the format is handled by a freshly reset listener.
                listener.handleReset();
                dispatcher.listener.handleFormat(format, result);
                return;
            }
            case 1: {
                ((ResultHolder) this.first).result.onQuery();
                return;
            }
            case 0: {
                ResultHolder holder = (ResultHolder) this.first;
                Query query = (Query) this.second;
                QueryArgs queryArgs = (QueryArgs) this.third;
                Database.QueryCallback callback = holder.result;
                // Reads the SQL and the argument list, then ends by calling the holder's onQuery,
                // the same call that kind 1 makes.
                query.getSql();
                ArrayList args = queryArgs.args;
                callback.onQuery();
                return;
            }
        }
    }
}
