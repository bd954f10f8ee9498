/*
 * Builds the app's alert dialogs, using either a fixed dialog theme or a given one. Its fluent
 * setters return this builder, and its stock OK and Cancel buttons take their labels from string
 * resources. Button handlers fall back to defaultListener, which each constructor sets. create()
 * builds the dialog through the framework builder. When the app configuration asks for it,
 * create() also attaches a DialogFocusListener, so the dialog moves focus to a button as soon as
 * it is shown.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import config.AppConfig;
import app.config.ContextSingletonHolder;
import app.dialogs.MultiActionClickListener;
import app.resources4.StringResources;
import app.resources4.StyleIds;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;

public class AppDialogBuilder extends AlertDialog.Builder {
    /**
     * Handler used by withCancelButton, and by withOkButton when it gets null. It is public and
     * mutable, so a caller may replace it before adding buttons.
     */
    public DialogInterface.OnClickListener defaultListener;

    /**
     * By default there's always a non-null default button handler
     */
    public AppDialogBuilder(Context context) {
        super(context, StyleIds.DialogTheme);
        checkNotNullParameter(context, "context");
        // ClickAction.DISMISS dismisses the dialog on click, so the stock buttons close it.
        defaultListener = ClickAction.DISMISS;
    }

    /**
     * Style can be used to customize the appearance of dialog.
     */
    public AppDialogBuilder(Context context, int theme) {
        super(context, theme);
        checkNotNullParameter(context, "context");
        // This constructor uses a different default handler than the one-argument constructor.
        defaultListener = MultiActionClickListener.DISMISS_ACTION;
    }


    @Override
    public final AlertDialog create() {
        AlertDialog dialog = super.create();

        checkNotNullExpressionValue(dialog, "super.create()");
        ContextSingletonHolder holder = AppConfig.holder;
        Context context = dialog.getContext();

        checkNotNullExpressionValue(context, "context");
        // The flag is read from the configuration instance tied to the dialog's context at create
        // time, so changing it later does not affect dialogs already created.
        if (((AppConfig) holder.getInstance(context)).requestDialogFocus) {
            // The listener looks the buttons up only when the dialog is shown, which is why it is
            // attached as a show listener rather than run here.
            dialog.setOnShowListener(new DialogFocusListener(dialog));
        }

        return dialog;
    }

    public final AppDialogBuilder disableCancel() {
        super.setCancelable(false);
        return this;
    }

    public final AppDialogBuilder withCancelButton() {
        // The label is resolved from the builder's own context. The click goes to defaultListener
        // as it is at this call, so a later change to defaultListener does not reach this button.
        setNegativeButton(getContext().getString(StringResources.s_common_cancel),
                defaultListener);
        return this;
    }

    public final AppDialogBuilder withOkButton(DialogInterface.OnClickListener listener) {
        // Passing null gives the OK button the default handler; for example, withOkButton(null) on
        // a builder made with the one-argument constructor makes OK dismiss the dialog.
        setPositiveButton(getContext().getString(StringResources.s_common_ok),
                listener == null ? defaultListener : listener);
        return this;
    }

    public final AppDialogBuilder setMessageRes(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    public final AppDialogBuilder setMessageText(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    public final AppDialogBuilder withDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    public final AppDialogBuilder setTitleRes(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    public final AppDialogBuilder setTitleText(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    public AppDialogBuilder setCustomView(View view) {
        // Calls super.setView directly, because the setView override below delegates here and
        // calling this.setView would recurse without end.
        super.setView(view);
        return this;
    }

    /**
     * This and the following final overrides only call the framework setter and return this
     * builder, so subclasses cannot change their behaviour.
     */
    @Override
    public final AlertDialog.Builder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public final AlertDialog.Builder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public final AlertDialog.Builder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public final AlertDialog.Builder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public final AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public AlertDialog.Builder setView(View view) {
        return setCustomView(view);
    }

}
