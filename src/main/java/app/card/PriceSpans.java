/*
 * Builds the styled Android text shown on program cards and purchase screens: per-offering price
 * summaries, a recording status line, a purchase price with an optional struck-through promo,
 * remaining license time, and bulleted language, validity and playback-limit lines. A single
 * shared SpanBuilder holds no fields, so its methods only read their arguments, string resources
 * and the clock. Some methods call others: buildRecordingStatus uses recordingLabel, and
 * buildLanguageAndValidity uses parseAudioSubtitleOptions for the track languages and languageName
 * for their names. Price amounts are formatted with a currency NumberFormat, and when formatting
 * fails the option's own display text is used instead.
 */
package app.card;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import androidx.core.content.ContextCompat;

import app.R;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.feed.ui.FeedItemFormatter;
import app.feed.ui.LocationBadges;
import app.feed.ui.PlaybackUrlSelectorKt;
import app.license.LicenseTimeLeft;
import app.license.LicenseTimeLeftSource;
import logging.Logger2;
import app.programcard.ProgramCardView;
import player.PlayerViewModel;
import app.settings4.ScheduledRecordingExtensionsKt;
import app.ui2.BulletSpan;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.PlaybackUrl;
import com.alrelio.diamondcore.base.data.model.PriceOption;
import com.alrelio.diamondcore.base.data.model.PurchaseInfo;
import com.alrelio.diamondcore.base.data.model.UrlParam;
import com.alrelio.diamondcore.base.data.model.UrlParamValue;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Only a holder for the shared builder instance.
 */
public final class PriceSpans {

    /**
     * A single instance that every caller shares; this is possible because SpanBuilder keeps no
     * state between calls.
     */
    public static final SpanBuilder spanBuilder = new SpanBuilder();

    /**
     * Groups the span builders, each of which returns a new Spannable built from its arguments and
     * the Context's resources.
     */
    public static final class SpanBuilder {

        /**
         * Value pair that records whether any audio track is flagged for audio description and
         * whether any subtitle track is flagged as captions.
         */
        public static final class AudioCaptionOptions {
            public final boolean audioDescription;
            public final boolean captions;

            public AudioCaptionOptions(boolean audioDescription, boolean captions) {
                this.audioDescription = audioDescription;
                this.captions = captions;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AudioCaptionOptions)) {
                    return false;
                }
                AudioCaptionOptions options = (AudioCaptionOptions) other;
                if (audioDescription != options.audioDescription) {
                    return false;
                }
                return captions == options.captions;
            }

            @Override
            public final int hashCode() {
                // Combines the two flags as 31 * audioDescription + captions. For example, (true,
                // true) gives 32 and (false, true) gives 1, so equal options hash equally.
                return (audioDescription ? 1 : 0) * 31 + (captions ? 1 : 0);
            }

            @Override
            public final String toString() {
                return "Options(audioDescription=" + audioDescription + ", captions=" + captions + ")";
            }
        }

        /**
         * Writes one block per map entry, keyed by offering type. An svod block is just its title.
         * A tvod or est block is "title: definition prices" followed by any "soon available"
         * lines. Blocks are separated by lineSeparator, or by a newline when it is null, and blank
         * blocks are dropped.
         */
        public final Spannable buildPriceOptionsSummary(
                Context context,
                Map<String, ? extends List<ProgramCardView.PriceOptions>> priceOptionsMap,
                String lineSeparator) {
            String colonSeparator = context.getString(R.string.s_common_colon);
            String joinSeparator = context.getString(R.string.join_separator);
            String priceSeparator = context.getString(R.string.names_separator);

            // One formatter is shared by every price in the loop, so its currency is reset before
            // each amount is formatted.
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (Map.Entry<String, ? extends List<ProgramCardView.PriceOptions>> entry : priceOptionsMap.entrySet()) {
                SpannableStringBuilder esb = new SpannableStringBuilder();

                String title;
                // A key other than svod, tvod or est shows the literal title "Unknown".
                switch (entry.getKey()) {
                    case "svod":
                        title = context.getString(R.string.s_vod_type_svod);
                        break;
                    case "tvod":
                        title = context.getString(R.string.s_vod_type_tvod);
                        break;
                    case "est":
                        title = context.getString(R.string.s_vod_type_est);
                        break;
                    default:
                        title = "Unknown";
                        break;
                }

                if ("svod".equals(entry.getKey())) {
                    // type for SVOD has no pricing details
                    esb.append(title);
                } else {
                    ListIterator<ProgramCardView.PriceOptions> iterator = entry.getValue().listIterator();
                    // Controls whether the type title and colon have been written yet. They are
                    // written before the first priced definition, and later definitions are
                    // preceded by the join separator instead.
                    boolean isTypeTitlePending = true;
                    while (iterator.hasNext()) {
                        ProgramCardView.PriceOptions priceOptions = iterator.next();
                        String definition = priceOptions.definition;
                        List<PriceOption> priceOptionsList = priceOptions.priceOptions;
                        // Entries with no definition or no price list are skipped in this pass. An
                        // entry with a null list but a start date is handled by the second pass
                        // below.
                        if (definition == null || priceOptionsList == null) {
                            continue;
                        }
                        if (isTypeTitlePending) {
                            esb.append(title).append(colonSeparator);
                            isTypeTitlePending = false;
                        } else {
                            esb.append(joinSeparator);
                        }
                        SpannableString definitionSS = new SpannableString(definition);
                        definitionSS.setSpan(new StyleSpan(Typeface.BOLD), 0, definitionSS.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A limit of -1 means no truncation, so the "..." marker is never added.
                        // Each price is joined with the names separator.
                        esb.append(definitionSS).append(" ").append(
                                CollectionsKt.joinToString(priceOptionsList, priceSeparator, "", "", -1, "...", item -> {
                                    PriceOption option = (PriceOption) item;
                                    try {
                                        // Currency.getInstance throws for a null or unrecognised
                                        // code, and format for a missing or unparseable amount.
                                        // The option's own display text, or an empty string, is
                                        // then used instead of a formatted amount.
                                        currencyFormat.setCurrency(Currency.getInstance(option.getCurrency()));
                                        // An amount that does not parse gives null, and formatting
                                        // null throws, which sends control to the display-text
                                        // fallback.
                                        return currencyFormat.format(
                                                option.getAmount() != null ? StringsKt.toDoubleOrNull(option.getAmount()) : null);
                                    } catch (Throwable ignored) {
                                        return option.getDisplay() != null ? option.getDisplay() : "";
                                    }
                                }));
                    }
                    // This second pass adds a "soon available" line for each entry that has no
                    // price list but does have an availability start date.
                    ListIterator<ProgramCardView.PriceOptions> iterator2 = entry.getValue().listIterator();
                    while (iterator2.hasNext()) {
                        ProgramCardView.PriceOptions priceOption = iterator2.next();
                        List<PriceOption> item = priceOption.priceOptions;
                        Date date = priceOption.availabilityStartDate;
                        if (item == null && date != null) {
                            // A newline is written only when a priced line was written before it.
                            // Otherwise the soon line starts the block.
                            if (!isTypeTitlePending) {
                                esb.append('\n');
                            }
                            String soonTitle;
                            switch (entry.getKey()) {
                                case "svod":
                                    soonTitle = context.getString(R.string.s_vod_soon_available_svod);
                                    break;
                                case "tvod":
                                    soonTitle = context.getString(R.string.s_vod_soon_available_tvod);
                                    break;
                                case "est":
                                    soonTitle = context.getString(R.string.s_vod_soon_available_est);
                                    break;
                                default:
                                    soonTitle = "Unknown";
                                    break;
                            }
                            // The date is rendered as two-digit day and month in the default time
                            // zone and inserted into the type-specific resource pattern.
                            esb.append(String.format(soonTitle, new SimpleDateFormat("dd/MM").format(date)));
                        }
                    }
                }

                // Skips a block that holds nothing or only whitespace, for example a tvod entry
                // whose options all lack a definition and a start date.
                if (!StringsKt.isBlank(esb)) {
                    // The separator goes only between blocks, never before the first one.
                    if (!StringsKt.isBlank(ssb)) {
                        if (lineSeparator == null) {
                            ssb.append('\n');
                        } else {
                            ssb.append(lineSeparator);
                        }
                    }
                    ssb.append(esb);
                }
            }
            return ssb;
        }

        /**
         * Joins up to four parts in this order: the location type label, the recording label, the
         * recording failure with its icon, and an expiry or availability countdown. A null context
         * or feedItem returns an empty builder.
         */
        public final SpannableStringBuilder buildRecordingStatus(
                Context context,
                FeedItemLocationAll feedItem,
                FeedItemLocationAll recordingLocation,
                boolean isExpanded,
                FeedItemLocationAll scheduledLocation) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (context == null || feedItem == null) {
                return ssb;
            }

            String joinSeparator = context.getString(R.string.join_separator);

            // A fresh availability window is passed to the type label helper.
            LocationBadges.AvailabilityWindow availabilityOptions = new LocationBadges.AvailabilityWindow();

            SpannableString recordingOutcomeSS = null;
            String outcome = recordingLocation != null ? recordingLocation.getRecordingOutcome() : null;
            if (outcome != null) {
                String outcomeLabel;
                // Only these four outcome strings get a failure label. Any other outcome,
                // including a successful one, adds no outcome part.
                switch (outcome) {
                    case "ServerError":
                        outcomeLabel = context.getString(R.string.s_npvr_outcome_fatal_server_error_label);
                        break;
                    case "OutOfQuota":
                        outcomeLabel = context.getString(R.string.s_npvr_outcome_fatal_out_of_quota_label);
                        break;
                    case "ExceededConcurrency":
                        outcomeLabel = context.getString(R.string.s_npvr_outcome_fatal_concurrency_label);
                        break;
                    case "Unknown":
                        outcomeLabel = context.getString(R.string.s_npvr_outcome_fatal_unknown_label);
                        break;
                    default:
                        outcomeLabel = null;
                        break;
                }
                if (outcomeLabel != null) {
                    // the leading space is replaced by the error icon
                    recordingOutcomeSS = new SpannableString("  " + outcomeLabel);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_error);
                    // Without the drawable, the label is kept with its two leading spaces and no
                    // icon.
                    if (drawable != null) {
                        int width = context.getResources().getDimensionPixelSize(R.dimen.npvr_outcome_icon_width);
                        int height = context.getResources().getDimensionPixelSize(R.dimen.npvr_outcome_icon_height);
                        // The ImageSpan is sized by the drawable's bounds, so the bounds are set
                        // from the two dimension resources first.
                        drawable.setBounds(0, 0, width, height);
                        recordingOutcomeSS.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // A type label is produced only for recording-like items.
            SpannableString typeLabel = feedItem.isRecordingLike()
                    ? LocationBadges.getLocationTypeLabel(context, feedItem, availabilityOptions)
                    : null;

            // The recording label appears only in the expanded card.
            String recordingLabel = isExpanded
                    ? recordingLabel(context, feedItem, recordingLocation, scheduledLocation)
                    : null;

            String exportLabel;
            // Items of kind app or svod never get a countdown.
            if (!Objects.equals(feedItem.getKind(), "app") && !Objects.equals(feedItem.getKind(), "svod")) {
                Date availabilityEnd = feedItem.getAvailabilityEndDate();
                Date availabilityStart = feedItem.getAvailabilityStartDate();
                long now = System.currentTimeMillis();
                String recordingOutcome = feedItem.getRecordingOutcome();
                // A null outcome counts as Recorded. For a recorded item whose end is 3 hours
                // away, formatTimeSpan receives 10,800,000 ms. If that test fails but the start is
                // still in the future, an "available in" countdown to the start is shown instead.
                if (Objects.equals(recordingOutcome == null ? "Recorded" : recordingOutcome, "Recorded")
                        && availabilityEnd != null && availabilityEnd.getTime() > now) {
                    exportLabel = context.getString(R.string.s_card_expire_in,
                            FeedItemFormatter.formatTimeSpan(context, availabilityEnd.getTime() - now));
                } else if (availabilityStart != null && availabilityStart.getTime() > now) {
                    exportLabel = context.getString(R.string.s_card_available_in,
                            FeedItemFormatter.formatTimeSpan(context, availabilityStart.getTime() - now));
                } else {
                    exportLabel = null;
                }
            } else {
                exportLabel = null;
            }
            // The parts are passed in a fixed order, so their order on screen is set here.
            ssb.append(FeedItemFormatter.joinWithSeparator(joinSeparator, typeLabel, recordingLabel,
                    recordingOutcomeSS, exportLabel));
            return ssb;
        }

        /**
         * Chooses a recording label in priority order. An ongoing recording comes first. A
         * scheduled recording for a not-yet-available item comes next, labelled failed or
         * scheduled. Otherwise the result is null.
         */
        public final String recordingLabel(
                Context context,
                FeedItemLocationAll feedItem,
                FeedItemLocationAll recordingLocation,
                FeedItemLocationAll scheduledLocation) {
            // Needs a recording location, an item that is available now, and a recording that has
            // not failed.
            if (recordingLocation != null && FeedItemFormatter.isAvailableNow(feedItem)
                    && !ScheduledRecordingExtensionsKt.isRecordingFailed(recordingLocation)) {
                return context.getString(R.string.s_location_type_recording_now);
            }
            // Only reached when the first check fails. A failed scheduled recording is labelled
            // failed rather than scheduled.
            if (scheduledLocation != null && FeedItemFormatter.isNotYetAvailable(feedItem)) {
                return ScheduledRecordingExtensionsKt.isRecordingFailed(scheduledLocation)
                        ? context.getString(R.string.s_location_type_recording_failed)
                        : context.getString(R.string.s_location_type_scheduled_recording);
            }
            return null;
        }

        /**
         * Builds up to three lines: the offering with the definition (such as "HD"), the first
         * option's price, and a promo price when currentPrice differs. Kinds other than tvod or est,
         * and a missing definition, return empty text. priceLocation must be non-null.
         */
        public final Spannable buildPurchasePrice(Context context, Location priceLocation, String currentPrice) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // The offering kind is read from the location's feed item id.
            String kind = priceLocation.getFeedItemId();
            String offering;
            if ("tvod".equals(kind)) {
                offering = context.getString(R.string.s_purchase_tunnel_rent);
            } else if ("est".equals(kind)) {
                offering = context.getString(R.string.s_purchase_tunnel_buy);
            } else {
                return new SpannableString("");
            }

            PurchaseInfo priceInfo = priceLocation.getPurchaseInfo();
            String definition = priceInfo != null ? priceInfo.getDefinition() : null;
            if (definition == null) {
                return new SpannableString("");
            }
            SpannableString firstLine = new SpannableString(offering + " " + definition);
            firstLine.setSpan(new TextAppearanceSpan(context, R.style.PayConfirmationTextAppearanceSummary), 0,
                    firstLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString promoPrice = null;

            List<PriceOption> priceOptions = priceInfo.getPriceOptions();
            // Only the first price option is shown. An empty or null list leaves priceOption null,
            // and the fallback then gives an empty price.
            PriceOption priceOption = priceOptions != null ? CollectionsKt.firstOrNull(priceOptions) : null;

            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();

            // A missing or unparseable amount becomes null. It is later used both for formatting
            // and for the promo comparison.
            Double currentPriceAmount = priceOption != null && priceOption.getAmount() != null
                    ? StringsKt.toDoubleOrNull(priceOption.getAmount())
                    : null;

            String currentPriceText;
            try {
                // Any failure here, including a null or unknown currency code or a missing amount,
                // falls back to the option's display text or an empty string.
                String currencyCode = priceOption != null ? priceOption.getCurrency() : null;
                currencyFormat.setCurrency(Currency.getInstance(currencyCode));
                currentPriceText = currencyFormat.format(currentPriceAmount);
            } catch (Throwable ignored) {
                String amountDisplay = priceOption != null ? priceOption.getDisplay() : null;
                currentPriceText = amountDisplay != null ? amountDisplay : "";
            }
            SpannableString currentPriceSS = new SpannableString(currentPriceText);
            currentPriceSS.setSpan(new TextAppearanceSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub),
                    0, currentPriceSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A null or empty currentPrice means no promo comparison, so the output is exactly two
            // lines.
            if (currentPrice != null && currentPrice.length() != 0) {
                Double promoPriceAmount = StringsKt.toDoubleOrNull(currentPrice);
                // Two unparseable values count as the same price. With an option amount of "4.99",
                // a currentPrice of "4.99" is the same and "2.99" is not. A currentPrice of "abc"
                // differs unless the option amount is also unparseable.
                boolean samePrice = promoPriceAmount == null
                        ? currentPriceAmount == null
                        : currentPriceAmount != null
                                && promoPriceAmount.doubleValue() == currentPriceAmount.doubleValue();
                if (!samePrice) {
                    // The regular price is struck through whenever a differing promo price follows
                    // it.
                    currentPriceSS.setSpan(new StrikethroughSpan(), 0, currentPriceSS.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String promoPriceText;
                    // A promo amount of exactly zero shows the free text instead of a formatted
                    // zero.
                    if (promoPriceAmount != null && promoPriceAmount == 0.0) {
                        promoPriceText = context.getString(R.string.s_purchase_free);
                    } else {
                        // falls back to the current price text when the promo price cannot be formatted
                        promoPriceText = currentPriceText;
                        try {
                            // This uses the currency set above. If setting that currency failed,
                            // the formatter keeps its locale default. A null promo amount throws
                            // here and is logged.
                            promoPriceText = currencyFormat.format(promoPriceAmount);
                        } catch (Throwable ignored) {
                            Logger2.instance.logError(ignored);
                        }
                    }
                    promoPrice = new SpannableString(promoPriceText);
                    promoPrice.setSpan(new TextAppearanceSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub),
                            0, promoPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The layout is the offering line, a newline, the price, and the promo price on a
            // third line when there is one.
            ssb.append(firstLine).append('\n').append(currentPriceSS);
            if (promoPrice != null) {
                ssb.append('\n').append(promoPrice);
            }

            return ssb;
        }

        /**
         * Returns rent or purchase status text for the purchased location. tvod gives the
         * remaining rental time, est gives fixed purchased text, and any other kind gives empty
         * text.
         */
        public final Spannable buildLicenseInfo(
                Context context,
                Pair<? extends Location, ? extends LicenseTimeLeftSource> purchase,
                boolean expanded) {
            if (purchase == null) {
                return new SpannableString("");
            }

            String kind = purchase.getFirst().getFeedItemId();
            String text = "";
            if ("tvod".equals(kind)) {
                // Uses the largest non-zero unit. For example, 0 days, 5 hours and 20 minutes
                // gives the plural hours string for 5. When all three are zero, the
                // less-than-a-minute text is used.
                LicenseTimeLeft licenseTimeLeft = purchase.getSecond().getTimeLeft();
                String timeString;
                if (licenseTimeLeft.days > 0) {
                    timeString = context.getResources().getQuantityString(R.plurals.s_datetime_days_long,
                            licenseTimeLeft.days, licenseTimeLeft.days);
                } else if (licenseTimeLeft.hours > 0) {
                    timeString = context.getResources().getQuantityString(R.plurals.s_datetime_hours_long,
                            licenseTimeLeft.hours, licenseTimeLeft.hours);
                } else if (licenseTimeLeft.minutes > 0) {
                    timeString = context.getResources().getQuantityString(R.plurals.s_datetime_minutes_long,
                            licenseTimeLeft.minutes, licenseTimeLeft.minutes);
                } else {
                    timeString = context.getString(R.string.s_datetime_less_than_1minute);
                }
                // The expanded view uses the long rent text. Both resources take the time string
                // as their argument.
                int rentInfoRes = expanded ? R.string.s_vod_ongoing_rent_info_long : R.string.s_vod_ongoing_rent_info;
                text = context.getResources().getString(rentInfoRes, timeString);
            } else if ("est".equals(kind)) {
                text = context.getString(R.string.s_vod_purchased_info);
            }

            return new SpannableString(text);
        }

        /**
         * Maps a language code to a display name. languageCode must be non-null, because a switch
         * on a null String throws NullPointerException. An empty code means no language, the qad,
         * qaa and qahi codes have their own strings, both "fra" and "fr" share one string, and any
         * other code uses Locale's display language in the default locale.
         */
        public final String languageName(Context context, String languageCode) {
            switch (languageCode) {
                case "":
                    return context.getResources().getString(R.string.s_language_none);
                case "qad":
                    return context.getResources().getString(R.string.s_language_qad);
                case "qaa":
                    return context.getResources().getString(R.string.s_language_qaa);
                case "qahi":
                    return context.getResources().getString(R.string.s_language_qahi);
                case "fra":
                case "fr":
                    return context.getResources().getString(R.string.s_language_fra_alt);
                default:
                    return new Locale(languageCode).getDisplayLanguage();
            }
        }

        /**
         * Builds up to three lines. The first is an optional bulleted language line. The second is
         * the license validity line, which is always appended even when empty. The third is a
         * playback limitation line for tvod or est. currentPrice is compared with the audio
         * language codes.
         */
        public final Spannable buildLanguageAndValidity(Context context, Location priceLocation, String currentPrice) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // A null result, meaning no track properties were found, means no language line is
            // added.
            Triple<List<String>, List<String>, AudioCaptionOptions> tracks =
                    parseAudioSubtitleOptions(priceLocation);
            SpannableStringBuilder languageSS;
            if (tracks != null) {
                List<String> audioLanguages = tracks.getFirst();
                List<String> subtitleLanguages = tracks.getSecond();
                AudioCaptionOptions options = tracks.getThird();
                List<String> bullets = new ArrayList<>();

                // "qaa" marks a multi-language audio track, "qad" an audio-description track and
                // "qahi" captions. Track flags can also turn on the last two.
                boolean hasMultilanguageAudioTrack = audioLanguages.contains("qaa");
                boolean hasAudioDescription = audioLanguages.contains("qad") || options.audioDescription;
                boolean hasCaptions = subtitleLanguages.contains("qahi") || options.captions;
                // A currentPrice found among the audio codes adds its language name as the first
                // bullet.
                if (audioLanguages.contains(currentPrice)) {
                    bullets.add(languageName(context, currentPrice));
                }
                // Set when any audio code differs from currentPrice. With a null currentPrice, any
                // audio track counts.
                boolean hasOtherAudioLanguage = false;
                for (String language : audioLanguages) {
                    if (!Objects.equals(language, currentPrice)) {
                        hasOtherAudioLanguage = true;
                        break;
                    }
                }
                // other audio languages with subtitles, or a single multi-language track
                if ((hasMultilanguageAudioTrack || hasOtherAudioLanguage) && !subtitleLanguages.isEmpty()
                        || hasMultilanguageAudioTrack && audioLanguages.size() == 1) {
                    bullets.add(context.getResources().getString(R.string.s_language_qaa_with_subtitles));
                }
                if (hasAudioDescription) {
                    bullets.add(context.getResources().getString(R.string.s_language_qad_short));
                }
                if (hasCaptions) {
                    bullets.add(context.getResources().getString(R.string.s_language_qahi_short));
                }
                languageSS = new SpannableStringBuilder(
                        CollectionsKt.joinToString(bullets, ", ", "", "", -1, "...", null));
                // An empty bullet list leaves languageSS null, so no empty bullet line is added.
                if (languageSS.length() != 0) {
                    languageSS.setSpan(
                            new TextAppearanceSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub_Extra),
                            0, languageSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    languageSS = null;
                }
            } else {
                languageSS = null;
            }

            if (languageSS != null) {
                // One BulletSpan covers the whole comma-joined text, so the languages show as a
                // single bulleted line.
                SpannableString bulletSS = new SpannableString(languageSS);
                bulletSS.setSpan(new BulletSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet),
                        0, bulletSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(bulletSS);
                ssb.append('\n');
            }

            PurchaseInfo purchaseInfo = priceLocation.getPurchaseInfo();
            String rentalDuration = purchaseInfo != null ? purchaseInfo.getLicenseDuration() : null;
            if (rentalDuration == null) {
                // A missing license duration defaults to zero, which gives 0 hours.
                rentalDuration = "PT0S";
            }
            // If parseDurationMillis returns 172,800,000 ms, toHours gives 48. That value picks
            // the plural form and is also the format argument.
            long availabilityLengthHours =
                    TimeUnit.MILLISECONDS.toHours(FeedItemFormatter.parseDurationMillis(rentalDuration));
            String kind = priceLocation.getFeedItemId();
            String validity;
            if ("tvod".equals(kind)) {
                String hours = context.getResources().getQuantityString(R.plurals.s_datetime_hours_long,
                        (int) availabilityLengthHours, availabilityLengthHours);
                validity = context.getString(R.string.s_vod_license_validity_tvod, hours);
            } else if ("est".equals(kind)) {
                validity = context.getString(R.string.s_vod_license_validity_est);
            } else {
                // For kinds other than tvod and est, an empty string carrying both spans is still
                // appended.
                validity = "";
            }
            SpannableString validitySS = new SpannableString(validity);
            validitySS.setSpan(new TextAppearanceSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub_Extra),
                    0, validitySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            validitySS.setSpan(new BulletSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet),
                    0, validitySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(validitySS);

            String limitationKind = priceLocation.getFeedItemId();
            String item;
            if ("tvod".equals(limitationKind)) {
                item = context.getString(R.string.s_vod_tvod_playback_limitation);
            } else if ("est".equals(limitationKind)) {
                item = context.getString(R.string.s_vod_est_playback_limitation);
            } else {
                item = null;
            }
            if (item != null && item.length() != 0) {
                SpannableString limitationSS = new SpannableString(item);
                limitationSS.setSpan(
                        new TextAppearanceSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub_Extra),
                        0, limitationSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                limitationSS.setSpan(
                        new BulletSpan(context, R.style.PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet),
                        0, limitationSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The limitation line is placed after the validity line on its own line.
                ssb.append('\n');
                ssb.append(limitationSS);
            }

            return ssb;
        }

        /**
         * Reads language and accessibility flags from the playback start request. It prefers the
         * URL chosen for the local player and falls back to the location's single playback URL. It
         * then takes the start endpoint's first param value and that value's first argument as a
         * map. It returns null when the map or its "properties" entry is missing.
         */
        public final Triple<List<String>, List<String>, AudioCaptionOptions> parseAudioSubtitleOptions(
                Location priceItem) {
            List<PlaybackUrl> playbackUrls = priceItem.getPlaybackUrls();
            PlaybackUrl url;
            // A null URL list, or no URL for the local player, falls back to getPlaybackUrl.
            if (playbackUrls == null || (url = PlaybackUrlSelectorKt.findUrlForPlayer(playbackUrls,
                    PlayerViewModel.PlaybackTarget.LocalPlayer)) == null) {
                url = priceItem.getPlaybackUrl();
            }
            PlatformApiEndpoint endpoint;
            List<UrlParam> params;
            UrlParam param;
            UrlParamValue value;
            List<Object> values;
            Object first;
            // Every link must be present. Any null, or an empty params or args list, leaves first
            // as null and the method returns null.
            if (url != null && (endpoint = url.getStart()) != null && (params = endpoint.getParams()) != null
                    && (param = CollectionsKt.firstOrNull(params)) != null
                    && (value = param.getValue()) != null && (values = value.getArgs()) != null) {
                first = CollectionsKt.firstOrNull(values);
            } else {
                first = null;
            }
            // The first argument must be a Map or null, because the cast fails for any other type.
            Map<?, ?> uri = (Map<?, ?>) first;
            if (uri == null) {
                return null;
            }
            Map<?, ?> properties = (Map<?, ?>) uri.get("properties");
            if (properties == null) {
                return null;
            }
            // A missing audio or subtitles list is treated as empty, so the result then holds
            // empty lists and false flags.
            List<?> audio = (List<?>) properties.get("audio");
            if (audio == null) {
                audio = CollectionsKt.emptyList();
            }
            List<?> subtitles = (List<?>) properties.get("subtitles");
            if (subtitles == null) {
                subtitles = CollectionsKt.emptyList();
            }
            List<String> audioLanguages = new ArrayList<>();
            // Each track must be a Map. A language that is missing or not a String is skipped.
            for (Object track : audio) {
                Object language = ((Map<?, ?>) track).get("language");
                if (language instanceof String) {
                    audioLanguages.add((String) language);
                }
            }
            List<String> subtitleLanguages = new ArrayList<>();
            for (Object track : subtitles) {
                Object language = ((Map<?, ?>) track).get("language");
                if (language instanceof String) {
                    subtitleLanguages.add((String) language);
                }
            }
            List<String> audioLanguageList = CollectionsKt.toList(audioLanguages);
            List<String> subtitleLanguageList = CollectionsKt.toList(subtitleLanguages);
            boolean hasAudioDescription = false;
            // Audio description is true if any audio track has audioDescription set to
            // Boolean.TRUE, and captions is true if any subtitle track has captions set to
            // Boolean.TRUE.
            for (Object track : audio) {
                if (Objects.equals(((Map<?, ?>) track).get("audioDescription"), Boolean.TRUE)) {
                    hasAudioDescription = true;
                    break;
                }
            }
            boolean hasCaptions = false;
            for (Object track : subtitles) {
                if (Objects.equals(((Map<?, ?>) track).get("captions"), Boolean.TRUE)) {
                    hasCaptions = true;
                    break;
                }
            }

            // The audio codes and subtitle codes are kept in track order and may contain
            // duplicates.
            return new Triple<>(audioLanguageList, subtitleLanguageList,
                    new AudioCaptionOptions(hasAudioDescription, hasCaptions));
        }
    }
}
