/*
 * RecyclerView holder base that requires every details row to implement the prepare and unbind
 * hooks.
 */
package app.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void prepare();

    public abstract void unbind();
}
