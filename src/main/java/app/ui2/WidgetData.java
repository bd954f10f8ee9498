/*
 * Row models for a screen built from an Avenue, where each subclass wraps one widget and adds what
 * its view needs. AvenueData.create walks the avenue's widgets, turning sections into SectionData
 * through SectionDataFactory and searches into SearchData, and it reads the empty-screen texts
 * from the avenue's config. equals and hashCode decide which rows a list diff keeps. Each subclass
 * sets its own rule: SectionData compares the widget alone, SearchData compares title and widget,
 * and AvenueData compares every field.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.Avenue;
import com.alrelio.diamondcore.base.data.model.Search;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.base.data.model.Translation;
import com.alrelio.diamondcore.base.data.model.Widget;
import com.alrelio.diamondcore.base.data.model.WidgetConfig;

import app.authority.LocaleManager;
import app.feed2.AvenueOptions;

import tile.TileData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Default equality for subclasses that do not override it: rows with equal widgets are equal,
 * whatever their kind.
 */
public abstract class WidgetData<W extends Widget> {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetData)) {
            return false;
        }
        return Intrinsics.areEqual(getWidget(), ((WidgetData) obj).getWidget());
    }

    public abstract W getWidget();

    @Override
    public int hashCode() {
        // A null widget hashes to 0, which matches equals, because areEqual treats two null
        // widgets as equal.
        W widget = getWidget();
        return widget == null ? 0 : widget.hashCode();
    }

    public static final class AvenueData extends WidgetData {
        public static final Companion companion = new Companion();
        /**
         * An avenue holding a single search section with one translation, built once when the
         * class loads.
         */
        public static final Avenue defaultSearchAvenue;
        public final boolean hasOnEmptyAvenueConfig;
        public final String imageUrl;
        public final String info;
        public final String instructions;
        public final String title;
        public final Avenue widget;
        public final List<WidgetData<?>> widgetDataList;

        public static final class Companion {
        }

        static {
            Integer defaultIndex = 2;
            // The Kotlin defaults written out: the search section's kind and title, no config and no title on either.
            defaultSearchAvenue = new Avenue("_default_tv_search_avenue_", "avenue", defaultIndex, null, null,
                    java.util.Collections.singletonList(new Search("_default_tv_search_section_", "search", defaultIndex, null,
                            java.util.Collections.singletonList(new Translation("", "", "")))));
        }

        /**
         * The avenue's widgets as rows: a section as SectionData titled in the app's locale, a
         * search as SearchData carrying the avenue's options; other kinds are left out. The
         * onEmptyAvenue config gives the texts and image shown when no row has content. Null for a
         * null avenue.
         */
        public static AvenueData create(Avenue avenue, AvenueOptions urlParams) {
            if (avenue == null) {
                return null;
            }
            // Read once, so every title in this avenue is localized in the same locale.
            Locale locale = LocaleManager.getInstance().getLocale();
            List<WidgetData<?>> rows = new ArrayList<>();
            // A null widget list gives an AvenueData with no rows rather than null.
            List<Widget> widgets = avenue.getSections();
            if (widgets != null) {
                for (Widget widget : widgets) {
                    // A null entry fails both instanceof checks, so it is skipped.
                    if (widget instanceof Section) {
                        rows.add(SectionData.factory.fromSection((Section) widget, locale));
                    } else if (widget instanceof Search) {
                        Search search = (Search) widget;
                        // The options are set on the avenue's own Search object, and the
                        // SearchData row then holds that same object as its widget.
                        search.setContextData(urlParams);
                        // Search titles are localized here with localized(), while section titles
                        // come from Section.getLocalizedTitle.
                        rows.add(new SearchData(localized(search.getTitle(), locale), search));
                    }
                }
            }
            WidgetConfig config = avenue.getWidgetConfig();
            // Each missing level of config turns the later lookups into null instead of throwing.
            WidgetConfig.OnEmptyAvenue onEmpty = config != null ? config.getOnEmptyAvenue() : null;
            WidgetConfig.EmptyAvenueWidgetConfig empty = onEmpty != null ? onEmpty.getWidgetConfig() : null;
            // The flag is true whenever onEmptyAvenue exists, even if its inner widget config is
            // absent and the three texts below are therefore null.
            return new AvenueData(onEmpty != null,
                    empty != null ? localized(empty.get_title(), locale) : null,
                    empty != null ? empty.getImageUri() : null,
                    empty != null ? localized(empty.get_instructions(), locale) : null,
                    rows, avenue);
        }

        /** The translation in the locale's language, else the first one; null when there is none. */
        static String localized(List<Translation> translations, Locale locale) {
            // A null or empty list gives null, so the caller stores a missing text.
            if (translations == null || translations.isEmpty()) {
                return null;
            }
            // The first match in list order wins, and only the language part is compared, so a
            // translation tagged en serves both en_US and en_GB.
            for (Translation translation : translations) {
                String lang = translation.getLang();
                if (locale != null && new Locale(lang != null ? lang : "").getLanguage().equals(locale.getLanguage())) {
                    return translation.getValue();
                }
            }
            // Reached when no language matches or the locale is null.
            return translations.get(0).getValue();
        }

        public AvenueData(boolean hasOnEmptyAvenueConfig, String title, String imageUrl, String instructions, List widgetDataList, Avenue widget) {
            this.hasOnEmptyAvenueConfig = hasOnEmptyAvenueConfig;
            this.title = title;
            // No constructor argument sets info, so it is always null, yet it still counts in
            // equals, hashCode and toString.
            this.info = null;
            this.imageUrl = imageUrl;
            this.instructions = instructions;
            this.widgetDataList = widgetDataList;
            this.widget = widget;
        }

        /**
         * Every field must match; widgetDataList is compared with List.equals, which calls each
         * row's own equals in order.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AvenueData)) {
                return false;
            }
            AvenueData avenueData = (AvenueData) obj;
            if (this.hasOnEmptyAvenueConfig != avenueData.hasOnEmptyAvenueConfig) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, avenueData.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.info, avenueData.info)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, avenueData.imageUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instructions, avenueData.instructions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.widgetDataList, avenueData.widgetDataList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.widget, avenueData.widget)) {
                return false;
            }
            return true;
        }

        @Override
        public final Widget getWidget() {
            return this.widget;
        }

        @Override
        public final int hashCode() {
            // A standard fold with multiplier 31 over the same fields that equals uses, with the
            // flag counted as 1 or 0. For example, a false flag with every other field null hashes
            // to 0.
            int flagHash = 1;
            boolean hasConfig = this.hasOnEmptyAvenueConfig;
            if (!hasConfig) {
                flagHash = 0;
            }
            int result = flagHash * 31;
            String title = this.title;
            int widgetHash = 0;
            int titleHash = (result + (title == null ? 0 : title.hashCode())) * 31;
            String info = this.info;
            int infoHash = (titleHash + (info == null ? 0 : info.hashCode())) * 31;
            String imageUrl = this.imageUrl;
            int imageUrlHash = (infoHash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
            String instructions = this.instructions;
            int instructionsHash = (imageUrlHash + (instructions == null ? 0 : instructions.hashCode())) * 31;
            List<WidgetData<?>> widgetDataList = this.widgetDataList;
            int listHash = (instructionsHash + (widgetDataList == null ? 0 : widgetDataList.hashCode())) * 31;
            Avenue widget = this.widget;
            if (widget != null) {
                widgetHash = widget.hashCode();
            }
            return listHash + widgetHash;
        }

        @Override
        public final String toString() {
            boolean hasConfig = this.hasOnEmptyAvenueConfig;
            String title = this.title;
            String info = this.info;
            String imageUrl = this.imageUrl;
            String instructions = this.instructions;
            List<WidgetData<?>> widgetDataList = this.widgetDataList;
            Avenue widget = this.widget;
            return "AvenueData(hasOnEmptyAvenueConfig=" + hasConfig + ", title=" + title + ", info=" + info + ", imageUrl=" + imageUrl + ", instructions=" + instructions + ", widgetDataList=" + widgetDataList + ", widget=" + widget + ")";
        }
    }

    public static final class SectionData extends WidgetData {
        /**
         * A shared, stateless factory that create uses for every Section.
         */
        public static final SectionDataFactory factory = new SectionDataFactory();
        public final boolean horizontal;
        public final boolean showMoreButton;
        /**
         * title and tileDataList can be changed after construction, and tileDataList starts as
         * null. Neither takes part in equals or hashCode, so updating them leaves the row's diff
         * identity unchanged.
         */
        public List<TileData> tileDataList;
        public String title;
        public final Section widget;

        public static final class SectionDataFactory {
            /**
             * Returns null for a null section; otherwise the title comes from getLocalizedTitle in
             * the given locale.
             */
            public final SectionData fromSection(Section section, Locale locale) {
                boolean showMoreButton;
                if (section == null) {
                    return null;
                }
                String localizedTitle = section.getLocalizedTitle(locale);
                String groupMode = section.getGroupMode();
                // Switches on the hash code, and each branch confirms the string with equals, so a
                // different string with the same hash falls through to false.
                int hashCode = groupMode.hashCode();
                // "always" and "ifEnough" show the more button; "never" and anything else do not
                if (hashCode != -1414557169) {
                    if (hashCode != 104712844) {
                        showMoreButton = hashCode == 722974957 && groupMode.equals("ifEnough");
                    } else {
                        groupMode.equals("never");
                        showMoreButton = false;
                    }
                } else {
                    showMoreButton = groupMode.equals("always");
                }
                // areEqual is null-safe, so a missing orientation counts as not horizontal.
                boolean horizontal = Intrinsics.areEqual(section.getOrientation(), "horizontal");
                return new SectionData(localizedTitle, showMoreButton, horizontal, section);
            }
        }

        public SectionData(String title, boolean showMoreButton, boolean horizontal, Section widget) {
            this.title = title;
            this.showMoreButton = showMoreButton;
            this.horizontal = horizontal;
            this.tileDataList = null;
            this.widget = widget;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SectionData)) {
                return false;
            }
            // The type is checked first, so a SearchData or AvenueData with an equal widget is
            // never equal to a SectionData, unlike under the base rule.
            return Intrinsics.areEqual(this.widget, ((SectionData) obj).widget);
        }

        @Override
        public final Widget getWidget() {
            return this.widget;
        }

        /**
         * A null widget or a null id hashes to 0.
         */
        @Override
        public final int hashCode() {
            // Uses only the section's id, while equals compares whole Section objects.
            Section section = this.widget;
            String id = null;
            if (section != null) {
                id = section.getId();
            }
            if (id == null) {
                return 0;
            }
            return id.hashCode();
        }

        @Override
        public final String toString() {
            String title = this.title;
            boolean showMoreButton = this.showMoreButton;
            boolean horizontal = this.horizontal;
            List<TileData> tileDataList = this.tileDataList;
            Section widget = this.widget;
            return "SectionData(title=" + title + ", showMoreButton=" + showMoreButton + ", horizontal=" + horizontal + ", tileDataList=" + tileDataList + ", widget=" + widget + ")";
        }
    }

    public static final class SearchData extends WidgetData {
        public final String title;
        public final Search widget;

        public SearchData(String title, Search widget) {
            this.title = title;
            this.widget = widget;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SearchData)) {
                return false;
            }
            SearchData searchData = (SearchData) obj;
            // Both title and widget must match, so a search with a new title becomes a different
            // row in the diff and is removed and inserted rather than kept.
            if (!Intrinsics.areEqual(this.title, searchData.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.widget, searchData.widget)) {
                return false;
            }
            return true;
        }

        @Override
        public final Widget getWidget() {
            return this.widget;
        }

        @Override
        public final int hashCode() {
            String title = this.title;
            int widgetHash = 0;
            // Computes 31 times the title hash plus the widget hash, with each null counted as 0,
            // so equal rows hash alike.
            int titleHash = (title == null ? 0 : title.hashCode()) * 31;
            Search widget = this.widget;
            if (widget != null) {
                widgetHash = widget.hashCode();
            }
            return titleHash + widgetHash;
        }

        @Override
        public final String toString() {
            return "SearchData(title=" + this.title + ", widget=" + this.widget + ")";
        }
    }
}
