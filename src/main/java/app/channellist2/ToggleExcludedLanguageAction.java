/*
 * Click action for an excluded-language row. Each invoke flips the language's excluded flag and
 * saves it. It then posts ExcludedLanguagesUpdated on the default EventBus and returns Unit.
 */
package app.channellist2;

import app.feed2.ExcludedLanguage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class ToggleExcludedLanguageAction extends Lambda implements Function0 {
    public final ExcludedLanguage language;

    @Override
    public final Object invoke() {
        ExcludedLanguage excludedLanguage = this.language;
        excludedLanguage.excluded = !excludedLanguage.excluded;
        excludedLanguage.save();
        EventBus.getDefault().post(new ExcludedLanguagesUpdated(this.language));
        return Unit.INSTANCE;
    }

    public ToggleExcludedLanguageAction(ExcludedLanguage excludedLanguage) {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
        this.language = excludedLanguage;
    }
}
