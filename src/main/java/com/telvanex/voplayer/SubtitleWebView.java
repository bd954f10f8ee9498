/*
 * Renders subtitle cues, and holds handlers for ad banners, as HTML inside a WebView that ignores
 * scrolling and touch. The constructor loads one self-contained page whose script defines the
 * rendering functions. Every later update is a javascript: URL built by a method here and passed
 * to loadUrl, with each text argument escaped by jsString into a single-quoted literal. Cues are
 * keyed by an integer id: the show methods create or replace the element 'sub-<id>', and
 * removeSubtitle deletes it, so a caller must reuse the same id to update a cue or remove it.
 * State is split between the Java fields and the page's script variables, and the page's variables
 * change only through these calls.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Locale;

/**
 * The page has two absolutely positioned layers that each cover the view: #banners first, then
 * #subtitles. Neither has a z-index, so the later one, #subtitles, paints above the banners. Plain
 * and WebVTT cues sit directly in #subtitles as divs of class subdiv. TTML cues sit one level
 * deeper, inside a 'region-<id>' div of class regiondiv. Built-in CSS places regions at the bottom
 * with a 5vh font.
 */
public final class SubtitleWebView extends WebView {
    /**
     * Holds the last value given to setUiOnTop. It is stored even while ready is false, when
     * nothing is sent to the page.
     */
    public boolean uiOnTop = false;
    /**
     * Checked only by setUiOnTop. The constructor sets it false and none of the methods here sets
     * it true. The show, remove, style and resolution calls send their scripts without looking at
     * it.
     */
    public boolean ready = false;
    /**
     * Holds the last CSS text passed to setCustomStyle, stored as given. A null stays null here
     * even though the page receives an empty string.
     */
    public String customStyle = null;
    /**
     * Holds the video width last passed to setMaxResolution, stored even when it is zero. In that
     * case the page keeps its previous TTML reference size, so this field and the page can differ.
     */
    public int maxWidth = 0;
    /**
     * Holds the video height from setMaxResolution. Like maxWidth, it is stored even when the page
     * ignores the pair because one value is zero.
     */
    public int maxHeight = 0;
    public boolean pendingUpdate = false;

    public String lastStyle = null;

    // The overlay never scrolls and never takes touch input.
    @Override
    public final void scrollTo(int x, int y) {
    }

    /**
     * Left empty so that scroller-driven motion such as a fling never moves the content. Together
     * with scrollTo, this keeps the page pinned at its origin.
     */
    @Override
    public final void computeScroll() {
    }

    /**
     * Replaces the whole text of the page's empty style element with id injectedStyle, so each
     * call discards the previous custom CSS instead of adding to it. That element follows the
     * built-in style block. By cascade order, a custom rule with the same selector and specificity
     * as a built-in one wins: for example, .text-srt { font-size: 4vh; } shrinks SRT text. Classes
     * that callers attach to cues, and the empty .text-sub-fileid-0 to .text-sub-fileid-9 rules,
     * can be targeted the same way.
     */
    public final void setCustomStyle(String style) {
        // The field is stored before the page call, so it reflects the request even if the page
        // has not loaded yet.
        this.customStyle = style;
        // Null is mapped to an empty string here, because jsString would otherwise send the four
        // letters null as CSS. An empty argument clears the injected style.
        loadUrl("javascript:injectCustomStyle('" + jsString(style == null ? "" : style) + "')");
    }

    // Encodes a value as the content of a single-quoted JS string literal inside a javascript: URL.
    private static String jsString(String value) {
        // String.valueOf turns a null argument into the text null. A caller that passes null, such
        // as a null styleXml or a null cue field, therefore sends that word to the page instead of
        // raising an exception.
        String s = String.valueOf(value);
        // Sixteen characters of headroom cover a few escapes before the builder has to grow. Each
        // escape adds one to five characters: a quote becomes two characters, and a percent sign
        // becomes six.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        // The loop walks UTF-16 code units. A character outside the Basic Multilingual Plane
        // passes through as its two surrogate halves, both above every escaped range, and JS
        // rebuilds the same character from them.
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Each input character is handled exactly once, so a backslash from the input never
            // merges with an escape produced for a later character. Example: the input a\'b
            // becomes a\\\'b, which JS reads back as a\'b.
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                // The single quote is the character that would end the literal early, because
                // every caller wraps the result in single quotes.
                case '\'': sb.append("\\'"); break;
                // Escaping double quotes does no harm inside a single-quoted JS literal, where \"
                // reads as a plain quote. It also keeps the result valid inside a double-quoted
                // literal.
                case '"': sb.append("\\\""); break;
                // A raw newline may not appear inside a JS string literal. Multi-line cue text
                // therefore arrives as Line1\nLine2, and JS restores the real line break before
                // the text reaches the page.
                case '\n': sb.append("\\n"); break;
                // A carriage return is escaped for the same reason as a newline. For example,
                // Windows-style line endings arrive as \r\n and are decoded back to both
                // characters.
                case '\r': sb.append("\\r"); break;
                default:
                    if (ch < 0x20 || ch == '%' || ch == 0x2028 || ch == 0x2029) {
                        sb.append(String.format(Locale.ROOT, "\\u%04x", (int) ch));
                    } else {
                        // Every other character, including <, > and &, is copied unchanged. The
                        // page inserts cue text as HTML, so markup in the text is rendered rather
                        // than shown as characters.
                        sb.append(ch);
                    }
            }
        }
        // Apart from the escapes, the result is the original text, and it contains only characters
        // that are legal inside a single-quoted JS literal.
        return sb.toString();
    }

    /**
     * On the page, setUIOnTop(true) adds the ui-up class, which gives #subtitles a 50px bottom
     * padding. It then shifts each TTML region, or each plain cue div when no region exists,
     * upward in proportion to its distance from the top: delta = -top × padding / containerHeight.
     * Example: in a container 720px high, a region at top 90% has top 648px, so delta is -45px. A
     * region with top 0 and height 100% is not translated; instead the container's margin-bottom
     * is set to its inline padding-bottom. setUIOnTop(false) removes the class and resets every
     * translate to 0.
     */
    public final void setUiOnTop(boolean onTop) {
        // The flag is stored before the ready check, so the field always holds the latest request
        // even when the page is not told.
        this.uiOnTop = onTop;
        // Only an explicit true or false sent from here starts the 0.5 s transition. When the page
        // re-applies the offset after each new cue, it passes no argument, reuses its stored flag
        // and clears the transition, so new cues appear at their final position at once. While
        // ready is false, only the Java field changes, and the page's own flag keeps its earlier
        // value.
        if (ready) loadUrl(onTop ? "javascript:setUIOnTop(true)" : "javascript:setUIOnTop(false)");
    }
    /**
     * Sets the reference frame the page uses to turn TTML pixel lengths into viewport units. With
     * the default 1280×720, a region extent of 640px 360px becomes width 50vw and height 50vh.
     * After setMaxResolution(1920, 1080), the same extent becomes about 33.3vw and 33.3vh. Cell
     * lengths on the vw/vh path do not use this size: x cells divide by 32 columns and y cells by
     * 15 rows, so 16c across is 50vw and 3c down is 20vh.
     */
    public final void setMaxResolution(int videoWidth, int videoHeight)
    {
        // Both values are stored as given, including zero and negative values.
        maxWidth =  videoWidth;
        maxHeight = videoHeight;
        // The script is sent whether or not ready is set. The page replaces its values only when
        // both are non-zero, so (0, 0), or a zero from an unknown video size, keeps the previous
        // or default 1280×720 frame. The width also drives pixel conversion in text outlines: a
        // percent is taken of the width, and one cell is a fifteenth of it, so 1c at width 1280 is
        // about 85.3px.
        loadUrl("javascript:setMaxResolutionForTTML("+videoWidth+","+videoHeight+")");
    }

    /**
     * Creates or reuses the div 'sub-<id>' directly under #subtitles. It replaces that div's
     * inline style with cue.css and its content with cue.text as HTML, and appends cue.mClass to
     * its class list when non-empty. It then re-applies the current ui-on-top offset without
     * animation. Calling again with the same id updates the cue in place rather than adding a
     * second one. The div keeps class subdiv, which setUIOnTop falls back to when no TTML region
     * exists.
     */
    public final void showSubtitle(int id, SubtitleStyler.SubtitleCueStyle cue) {
        // The text is escaped first so that quotes, line breaks and % signs in dialogue cannot end
        // or corrupt the JS literal built below.
        String text = jsString(cue.text);

        // The id is sent quoted, as a string, and the page builds 'sub-' + id from it, so 7
        // addresses element sub-7, the same element removeSubtitle(7) deletes. cue.css and
        // cue.mClass are escaped like the text; a null field arrives as the word null, which the
        // page then uses as that CSS text or class name.
        String jsCall = "javascript:newSubtitle('" + id + "', '" + text + "', '" + jsString(cue.css) + "', '" + jsString(cue.mClass) + "')";
        loadUrl(jsCall);

    }
    /**
     * Draws a TTML cue. The page parses styleXml by loading it into a detached element, after
     * renaming every '<style ' to '<sqp_style ', because an HTML parser treats the content of a
     * style element as raw CSS text. Styling is computed only when the markup holds exactly one
     * ttml_styling element. Its regionId attribute selects a region from the layout element,
     * looked up under region_<xml:id>, and the style elements inside styling are collected under
     * style_<xml:id>. Without that wrapper, the cue goes to the region named anonymous and none of
     * the style computation runs.
     */
    public final void showTtmlSubtitle(int id, SubtitleStyler.SubtitleCueStyle cue,String styleXml) {
        // The text is escaped only for transport. Inside the page, each opening <span ...> tag
        // that has attributes is rewritten as a <span style="...">. Its declarations come first
        // from the named style it references, minus layout properties such as width, height, top,
        // left, padding, opacity and z-index, and then from its own tts attributes. Example: <span
        // style="s1" tts:color="red">, where s1 sets italic, becomes <span
        // style="font-style:italic; color:red; ">. Closing tags and plain text are left as they
        // are.
        String text = jsString(cue.text);
        // For the region, the page applies the chain of styles that the referenced style inherits
        // from, parents before children, then the region's own attributes, then the chain once
        // more. A property set in both the style and the region therefore ends with the style's
        // value. The attributes of styles_body, styles_div and styles_p, merged with any style
        // they reference, are then split. Layout properties go into the region style, with later
        // layers winning: position, size, opacity, overflow, padding, alignment, z-index and
        // writing mode. The rest become inline styles on three nested inner divs.
        String xmlStyle = jsString(styleXml);
        // Attribute names are matched in lowercase, with or without the tts: prefix, because the
        // HTML parser lowercases them. Values are translated to CSS. Examples: displayAlign after
        // becomes align-content flex-end; textAlign start becomes justify-content flex-start;
        // wrapOption noWrap becomes white-space nowrap; xml:space preserve becomes pre-wrap;
        // writingMode tbrl becomes vertical-rl with upright glyphs. An rgba colour with an alpha
        // from 0 to 255 is rescaled, so rgba(255,0,0,128) becomes rgba(255,0,0,0.50196…). Padding
        // with one to four values expands to the four-value CSS form, with vertical parts in vh
        // and horizontal parts in vw.
        String jsCall = "javascript:newTtmlSubtitle('" + id + "', '" + text + "', '" + xmlStyle + "', '" + jsString(cue.mClass) + "')";
        // A textOutline attribute becomes a stack of text-shadows. The thickness is halved, with a
        // floor of 0.2px, and drawn as rings 0.2px apart. Each ring is eight shadows placed around
        // the glyph, blurred by the larger of 0.6 × thickness and half the radius. Example:
        // tts:textOutline="2px" takes the colour from tts:color, or white, and gives thickness
        // 1px. That produces five rings at 0.2 to 1.0px, each blurred 0.6px, with no extra ring
        // because 1 / 0.2 divides evenly.
        loadUrl(jsCall);
    }
    /**
     * Draws a WebVTT cue in a 'sub-<id>' div the same way showSubtitle does, after rewriting class
     * spans first. Each <c.name.name> tag becomes a padded <span> whose colours come from names in
     * a fixed list: white, lime, cyan, red, yellow, magenta, blue and black. A bg_ prefix selects
     * the background colour. One </c> is turned into </span> for each tag found. Example:
     * <c.yellow.bg_blue>Hi</c> becomes <span
     * style="padding:5.2px;color:yellow;background-color:blue;">Hi</span>. Names outside the list
     * add no colour.
     */
    public final void showWebVttSubtitle(int id, SubtitleStyler.SubtitleCueStyle cue, boolean snapToLine, int line) {
        // The text is escaped before transport, so once JS decodes the literal, the class-span
        // rewrite sees the text exactly as the caller passed it.
        String text = jsString(cue.text);
        String jsCall = "javascript:newWebVttSubtitle('"+ id + "', '" + text + "', '" + jsString(cue.css) +"', '" + jsString(cue.mClass) + "', '" + snapToLine + "', '" + line + "')";
        loadUrl(jsCall);
    }


    /**
     * Returns false without calling the superclass, so no scroll change is applied through the
     * View overscroll path and no clamping is reported.
     */
    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return false;
    }

    /**
     * Reports every touch as unhandled without passing it to WebView. The page never receives
     * taps, and the parent layout can offer the gesture to views behind this one.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Deletes the div 'sub-<id>' wherever it sits. If its parent was a TTML region left empty by
     * the removal, the region is deleted too; #subtitles itself is never removed, and an id with
     * no element is ignored. The page applies the same clean-up when a TTML cue with a known id
     * moves to a different region: the cue leaves its old region, which is dropped once empty, and
     * joins the new region, which is appended to #subtitles.
     */
    public final void removeSubtitle(int id) {
        // The id is written unquoted, so the page receives a number. 'sub-' + 7 and 'sub-' + '7'
        // name the same element, which keeps removal matched with the quoted ids sent by the show
        // methods.
        loadUrl("javascript:removeSubtitle(" + id + ")");
    }
    /**
     * Settings and the client are applied before the page is loaded, so they are already in effect
     * when the renderer page starts.
     */
    public SubtitleWebView(Context c) {
        super(c);
        // getSettings returns the settings object of this WebView, so changes made through this
        // reference and through the later getSettings() call both apply to this view.
        WebSettings webSettings = getSettings();

        // JavaScript is required because every call into the page goes through a javascript: URL,
        // and all rendering and layout logic lives in the page's script.
        webSettings.setJavaScriptEnabled(true);

        // Network loads stay allowed, so resources that cue HTML or banner markup point at, such
        // as the media URI placed in a banner's img element, can be fetched.
        webSettings.setBlockNetworkLoads(false);
        // Network images are allowed as well; both img elements in cue HTML and banner images load
        // through this setting.
        webSettings.setBlockNetworkImage(false);
        // Nothing in the page uses location, and geolocation stays off.
        webSettings.setGeolocationEnabled(false);

        // With mixed content always allowed, http resources referenced by cue or banner markup are
        // not blocked by the WebView's secure-content rules.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // VideoPageClient is given this view, so its page callbacks can reach this view's public
        // fields and methods.
        setWebViewClient(new VideoPageClient(SubtitleWebView.this));

        // ready is cleared before the page load starts. setUiOnTop only forwards its flag once
        // ready has been set true after this point.
        ready = false;
        // Page holding the subtitle and banner containers plus the JS renderers driven via loadUrl.
        String str ="<html>" +
                "    <head>" +
                "        <style>" +

                "               html { margin: 0px; padding: 0px; }" +
                "               body { margin: 0px; padding: 0px; width:100%; height:100%; color: white;}" +
                "               p { -webkit-margin-before: 0px; -webkit-margin-after: 0px;unicode-bidi:inherit;}"+
                "               #subtitles { position:absolute; top:0px; left:0px; width:100%; bottom:0%; transition: margin-bottom 0.5s;}" +
                "               #banners { position:absolute; top:0px; left:0px; width:100%; bottom:0px; }" +
                "               .sqp-subtitle-rendering {overflow: hidden; color: white;font-family: sans-serif;}" +
                "                .banner-close-btn {position: absolute;float: right;margin-right: 3px;width: 25px;left: calc(100% - 24px);height: 25px;display: inline-block;text-align: center;line-height: 18px;vertical-align: top;-webkit-app-region: no-drag; pointer-events: inherit;background-size:contain;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAIAAAACACAIAAABMXPacAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsQAAA7EAZUrDhsAAAImSURBVHhe7dtRUsJADIBhxmNxg56dM/DOBXjWaFZwOpV2N5tNaP/vATvMuEv/iALCCQAAAAAAAAAAAAAAAAAAAAAAAADe1vl8vlwu1+tVLuW4XOssZNOM5ORvt9vnLzkekCNk04xmIZR3jpBNM1oMofxyhGya0YsQyiNHyKYZrYZQfXOEbJrRxhCqV46QTTOqCqHsOUI2TUoedJdTrGHJ0VBfyU0tS+yJPPEp51epbQbN9YXc1LLKnrTdA1TtDCz1xT7vAcYo22cwbKP3MyAN9Ve4BqL+Jk6ZqF+heyzqV7Mnm6ZJl5ID6rcwzuB+v8sDdiEH5ap6x62vjDMwOnp9FTUD6j+NnwH150bOgPrLxsyA+q94z4D66/xmQP2tPGZA/Tp9Z0D9FtM0WZ7iPsgijxctUOfa+l/Mv2SRslxKH+UrMMOvoEj8EY7Ut75iBlt51FfMYJ1ffcUMXvGur5jBsjH1FTOYG1lfMYOn8fUVM/gWVV8dfQbG+vIU9+ddKbwtpYmxvnzv4wUGOTAudbgZ2OvPknVfcM+cYjGDTVwzMYMVAwIxg38NS8MMlvEhvWDygL2cX6W2H0nLDOSmllX2pO0eYPmF0DwDPqZaWOqrkE3zqsrRK0TIpnltzNE3RMimea3m8AgRsmleL3L4hQjZNK/FHN4hQjbNa5ZjTIiQTfOSk5cH3fLERy6HhQjZFAAAAAAAAAAAAAAAAAAAAAAAAAC6O52+AHGyqQJcT+xuAAAAAElFTkSuQmCC')}" +
                "               .sqp-banner-text {position: absolute;top: 70%;text-align: center;width: 94%;left: 3%;height: 27%;}" +

                "               .sqp-subtitle-rendering > div {display: flex; position: absolute; justify-content: center; text-align: center; bottom: 0px; line-height:normal;}" +
                "               .regiondiv { display: grid !important; align-content: flex-start; overflow: hidden; position: absolute; bottom: 0px; width: 100%; font-size: 5vh; text-align: center; justify-content: center; color: white; line-height:normal; font-family: sans-serif; }" +
                "               .textshadow { text-shadow: -1px -1px 0 #000, 1px -1px 0 #000, -1px 1px 0 #000, 1px 1px 0 #000; }" +

                "               .text-sub {}" +
                "                .text-sub-fileid-0 {}" +
                "                .text-sub-fileid-1 {}" +
                "                .text-sub-fileid-2 {}" +
                "                .text-sub-fileid-3 {}" +
                "                .text-sub-fileid-4 {}" +
                "                .text-sub-fileid-5 {}" +
                "                .text-sub-fileid-6 {}" +
                "                .text-sub-fileid-7 {}" +
                "                .text-sub-fileid-8 {}" +
                "                .text-sub-fileid-9 {}" +
                "               .text-srt { background-color:rgba(0,0,0,0.5); padding:5px; font-size: 5vh; }" +
                "               .text-webvtt { display:inline-table; background-color:rgba(0,0,0,0.8);padding:5px; font-size: 5vh;}" +
                "               .text-png { max-width:100%; max-height:100%; }" +
                "               .text-ttml {background-color:transparent; direction:ltr; display:block; align-items:flex-start; padding-bottom:3px; padding-top:3px; padding-left:0px; padding-right:0px; width:100%; height:100%; font-family:initial; font-size:5vh; font-style:normal; font-weight:normal; line-height:normal; opacity:1.0; top:0%; left:0%; overflow:hidden; justify-content:flex-start; text-decoration:none; unicode-bidi:normal; visibility:visible; white-space:normal; z-index:initial;}" +
                "                .ui-up { padding-bottom: 50px; }" +
                "        </style>" +
                "       <style id='injectedStyle'></style>" +
                "       <script>" +

                "       var currentRegionSuffixForTTML = 0;"+
                "       var maxVideoWidthForTTML = 1280;" +
                "        var maxVideoHeightForTTML = 720;" +

                "        var uiOnTop = false;" +
                "        function setUIOnTop(up) {" +
                "            if (up != undefined) {" +
                "                uiOnTop = up;" +
                "            }" +
                "            var lOnTop = uiOnTop;" +
                "            var container = document.getElementById('subtitles');" +
                "            var regions = document.getElementsByClassName('regiondiv');" +
                "            if (regions.length == 0) {" +
                "                regions = document.getElementsByClassName('subdiv');" +
                "            }" +
                "            if(regions.length != 0) {" +
                "                var containerHeight = container.getBoundingClientRect().height;" +
                "                if (lOnTop) {" +
                "                    var classes = container.classList;" +
                "                    classes.add('ui-up');" +
                "                    for (var i=0; i<regions.length; i++) {" +
                "                        var parsedTop = parseInt(regions[i].style.top);" +
                "                        var parsedHeight = parseInt(regions[i].style.height);" +
                "                        var rtop = 0;" +
                "                        var rheightUnit = '';" +
                "                        if (!isNaN(parsedHeight)) {" +
                "                            rheightUnit = regions[i].style.height.substring(regions[i].style.height.length - 1, regions[i].style.height.length );" +
                "                        }" +
                "                        if (isNaN(parsedTop)) {" +
                "                            rtop = regions[i].getBoundingClientRect().top;" +
                "                        } else {" +
                "                            rtop = parsedTop * containerHeight/100;" +
                "                        }" +
                "                       if((rtop == 0) && (parsedHeight == 100) && (rheightUnit == '%')) {" +
                "                            container.style.marginBottom = container.style.paddingBottom;" +
                "                            if(up != undefined) {" +
                "                                container.style.transition = 'margin-bottom 0.5s';" +
                "                           } else {" +
                "                                container.style.transition = '';" +
                "                           }" +
                "                        } else {" +
                "                            var uiOnTopOffset = 0;" +
                "                            uiOnTopOffset = parseInt(getComputedStyle(container).paddingBottom);" +
                "                            if (isNaN(uiOnTopOffset)) {" +
                "                                uiOnTopOffset = 0;" +
                "                            }" +
                "                            var delta = -rtop * (uiOnTopOffset / containerHeight);" +
                "                            regions[i].style.transform = 'translate(0px,'+delta+'px)';" +
                "                            if(up != undefined) {" +
                "                                regions[i].style.transition = 'transform 0.5s';" +
                "                           } else {" +
                "                                regions[i].style.transition = '';" +
                "                           }" +
                "                        }" +
                "                    }" +
                "                } else {" +
                "                    var classes = container.classList;" +
                "                    classes.remove('ui-up');" +
                "                    for (var i=0; i<regions.length; i++) {" +
                "                        var parsedTop = parseInt(regions[i].style.top);" +
                "                        var parsedHeight = parseInt(regions[i].style.height);" +
                "                        var rtop = 0;" +
                "                        var rheightUnit = '';" +
                "                        if (!isNaN(parsedHeight)) {" +
                "                            rheightUnit = regions[i].style.height.substring(regions[i].style.height.length - 1, regions[i].style.height.length );" +
                "                        }" +
                "                        if (isNaN(parsedTop)) {" +
                "                            rtop = regions[i].getBoundingClientRect().top;" +
                "                        } else {" +
                "                            rtop = parsedTop * containerHeight/100;" +
                "                        }" +
                "                       if((rtop == 0) && (parsedHeight == 100) && (rheightUnit == '%')) {" +
                "                            container.style.marginBottom = container.style.paddingBottom;" +
                "                            if(up != undefined) {" +
                "                                container.style.transition = 'margin-bottom 0.5s';" +
                "                           } else {" +
                "                                container.style.transition = '';" +
                "                           }" +
                "                        } else {" +
                "                            regions[i].style.transform = 'translate(0px,0px)';" +
                "                            if(up != undefined) {" +
                "                                regions[i].style.transition = 'transform 0.5s';" +
                "                           } else {" +
                "                                regions[i].style.transition = '';" +
                "                           }" +
                "                        }" +
                "                    }" +
                "                }" +
                "            }" +
                "         }" +

                "         function setMaxResolutionForTTML(w,h) {" +
                "            if((0!=w)&(h!=0)) {" +
                "                maxVideoWidthForTTML = w;" +
                "                maxVideoHeightForTTML = h;" +
                "            }" +
                "         }" +

                "        function injectCustomStyle(style) {" +
                "          var injectedStyle = document.getElementById('injectedStyle');" +
                "          injectedStyle.innerHTML = style;" +
                "        }" +

                "        function newSubtitle(subId, subtitleContent, subStyle, classes) {" +
                "          var existingDiv = document.getElementById('sub-' + subId);" +
                "          var subDiv;" +
                "          if (!existingDiv) {" +
                "             subDiv = document.createElement('div');" +
                "             subDiv.id = 'sub-' + subId;" +
                "             subDiv.className = 'subdiv';" +
                "          }" +
                "          else {" +
                "             subDiv = existingDiv;" +
                "          }" +
                "          subDiv.style.cssText = subStyle; " +
                "           subDiv.innerHTML = subtitleContent;" +
                "           if(classes) { subDiv.className += ' ' + classes; }" +
                "           if (null == existingDiv) { document.getElementById('subtitles').appendChild(subDiv); }" +
                "           setUIOnTop();" +
                "        }" +

                "        function newWebVttSubtitle(subId, subtitleContent, subStyle, classes, snapToLine, line) {" +
                "           var existingDiv = document.getElementById('sub-' + subId);" +
                "           var subDiv;" +
                "           if (!existingDiv) {" +
                "              subDiv = document.createElement('div');" +
                "              subDiv.id = 'sub-' + subId;" +
                "              subDiv.className = 'subdiv';" +
                "           }" +
                "           else {" +
                "              subDiv = existingDiv;" +
                "           }" +
                "            var CEAColor =['white', 'lime', 'cyan', 'red', 'yellow', 'magenta', 'blue', 'black'];" +
                "            var index,idx;" +
                "            var beginString,endString;" +
                "            var color, bgColor = null;" +
                "            var checkColor,colorstyle,bg;" +

                "            do {"+
                "                index = subtitleContent.indexOf('<c.');"+
                "                if(index != -1) {"+
                "                    subtitleContent = subtitleContent.replace('</c>','</span>');"+
                "                    var spanString = '<span style=\"padding:5.2px;';"+
                "                    beginString = subtitleContent.substring(0,index);"+
                "                    colorstyle = subtitleContent.substring(index+3);"+
                "                    idx = colorstyle.indexOf('>');"+
                "                    endString = colorstyle.substring(idx+1);"+
                "                    colorstyle = colorstyle.substring(0, idx);"+
                "                    do {"+
                "                        idx = colorstyle.indexOf('.');"+
                "                        if(idx != -1) {"+
                "                            checkColor = colorstyle.substring(0, idx);"+
                "                            colorstyle = colorstyle.substring(idx+1);"+
                "                        } else {"+
                "                            checkColor = colorstyle;"+
                "                        }"+
                "                        bg = 0;"+
                "                        if (checkColor.indexOf('bg_') != -1){"+
                "                            checkColor = checkColor.substring(checkColor.indexOf('bg_')+3);"+
                "                            bg = 1;"+
                "                        }"+
                "                        for(var i=0;i< CEAColor.length;i++){"+
                "                            if(checkColor == CEAColor[i]) {"+
                "                                if(bg==1){"+
                "                                    bgColor = CEAColor[i];"+
                "                                } else {"+
                "                                    color = CEAColor[i];"+
                "                                }"+
                "                                break;"+
                "                            }"+
                "                        }"+
                "                    } while (idx != -1)"+
                "                    if(null != color){"+
                "                        spanString += 'color:'+color+';';"+
                "                    }"+
                "                    if(null != bgColor){"+
                "                        spanString += 'background-color:'+bgColor+';';"+
                "                    }"+
                "                    spanString += '\">';"+
                "                    subtitleContent = beginString + spanString + endString;"+
                "                }"+
                "            } while (index != -1)"+
                "            subDiv.style.cssText = subStyle; " +
                "           subDiv.innerHTML = subtitleContent;" +
                "           if(classes) { subDiv.className += ' ' + classes; }" +
                "           if (null == existingDiv) { document.getElementById('subtitles').appendChild(subDiv); }" +

                "           if ('true' == snapToLine) {" +
                "               subStyle += ' top: auto; bottom: 0 px;';" +
                "           } else {" +
                "               var H = subDiv.parentNode.clientHeight;" +
                "               var h = subDiv.clientHeight;" +
                "               var m = parseInt(line)/100*H;" +
                "               var t = m-h/2;" +
                "               var b = m+h/2;" +
                "               if (t<0) {" +
                "                   subStyle += ' top: 0%; bottom: auto; ';" +
                "               } else if (b > H) {" +
                "                   subStyle += ' bottom: 0%; ';" +
                "               } else {" +
                "                   subStyle += ' top: ' + (t/H)*100 + '%; bottom: auto; ';" +
                "               }" +
                "           }" +
                "           subDiv.style.cssText = subStyle;" +

                "           setUIOnTop();" +


                "        }" +
                "        function removeSubtitle(subId) {" +
                "            var subDiv = document.getElementById('sub-' + subId);" +
                "            if (subDiv) { " +
                "                 var regionNode = subDiv.parentNode;" +
                "                var container = document.getElementById('subtitles');" +
                "                regionNode.removeChild(subDiv);" +
                "                if ((!regionNode.hasChildNodes()) && (regionNode != container)) {" +
                "                    regionNode.parentNode.removeChild(regionNode);" +
                "                }" +
                "            }" +
                "        }" +
                "        function clearAllSubtitles() {" +
                "            document.getElementById('subtitles').innerHTML = '';" +
                "        }" +
                "         function subtitleTtmlStyleProcessSpan(ttmlText,allStyles) {" +
                "             var textSplit = [];" +
                "             var currentSpanStartPos = ttmlText.indexOf('<span',0);" +
                "             var currentSpanEndPos = 0;" +
                "             if (currentSpanStartPos >= 0) {" +
                "                 do {" +
                "                     if(currentSpanEndPos != currentSpanStartPos) {" +
                "                         textSplit.push(ttmlText.substring(currentSpanEndPos,currentSpanStartPos));" +
                "                     }" +
                "                     currentSpanEndPos = ttmlText.indexOf('>',currentSpanStartPos)+1;" +
                "                     textSplit.push(ttmlText.substring(currentSpanStartPos,currentSpanEndPos));" +
                "                 } while ((currentSpanStartPos=(ttmlText.indexOf('<span',currentSpanEndPos))) >= 0)" +
                "             }" +
                "             if(currentSpanEndPos!=ttmlText.length) {" +
                "                 textSplit.push(ttmlText.substring(currentSpanEndPos,ttmlText.length));" +
                "             }" +
                "             for (var idxTxt in textSplit) {" +
                "                 if (textSplit[idxTxt].indexOf('<span',0) != -1) {" +
                "                      var modifiedSpans = [];" +
                "                     var parser = document.createElement('div');" +
                "                     parser.innerHTML = textSplit[idxTxt];" +
                "                     var ttmlSpanList = parser.getElementsByTagName('span');" +
                "                     if((undefined != ttmlSpanList) && (0 != ttmlSpanList.length)) {" +
                "                         for (var idxSpan=0; idxSpan < ttmlSpanList.length; idxSpan++) {" +
                "                             var ttmlSpan = ttmlSpanList[idxSpan];" +
                "                              if((ttmlSpan.attributes != undefined) && (0!= ttmlSpan.attributes.length )) {" +
                "                                 var spanAttributes = subtitleTtmParseStyleAttributes(ttmlSpan);" +
                "                                 var newSpanAttributes = {};" +
                "                                 if(spanAttributes['style']!=undefined) {" +
                "                                     if(allStyles[spanAttributes['style']]!=undefined) {" +
                "                                         for(var spanAttr in allStyles[spanAttributes['style']]) {" +
                "                                             if (" +
                "                                                 (spanAttr != 'justify-content')" +
                "                                                 && (spanAttr != 'width')" +
                "                                                 && (spanAttr != 'height')" +
                "                                                 && (spanAttr != 'line-height')" +
                "                                                 && (spanAttr != 'opacity')" +
                "                                                 && (spanAttr != 'top')" +
                "                                                 && (spanAttr != 'left')" +
                "                                                 && (spanAttr != 'overflow')" +
                "                                                 && (spanAttr != 'padding')" +
                "                                                 && (spanAttr != 'align-content')" +
                "                                                 && (spanAttr != 'align-items')" +
                "                                                 && (spanAttr != '-webkit-writing-mode')" +
                "                                                 && (spanAttr != '-webkit-text-orientation')" +
                "                                                 && (spanAttr != 'z-index')" +
                "                                             ) {" +
                "                                                 newSpanAttributes[spanAttr]=allStyles[spanAttributes['style']][spanAttr];" +
                "                                             }" +
                "                                         }" +
                "                                     }" +
                "                                 }" +
                "                                 for (var spanAttr in spanAttributes){" +
                "                                     if (spanAttr != 'style') {" +
                "                                         newSpanAttributes[spanAttr] = spanAttributes[spanAttr];" +
                "                                     }" +
                "                                 }" +
                "                                 var newSpanTxt = '';" +
                "                                 newSpanTxt = '<span style=\"';" +
                "                                 for(var newSpanAttr in newSpanAttributes) {" +
                "                                     newSpanTxt += newSpanAttr+':'+newSpanAttributes[newSpanAttr]+'; ';" +
                "                                 }" +
                "                                  newSpanTxt += '\">';" +
                "                                 textSplit[idxTxt] = newSpanTxt;" +
                "                              }" +
                "                         }" +
                "                      }" +
                "                  }" +
                "             }" +
                "             var processTtmlText = '';" +
                "             for (var idxTxt in textSplit) {" +
                "                processTtmlText+=textSplit[idxTxt];" +
                "            }" +
                "             return processTtmlText;" +
                "        }" +
                "        function subtitleTtmlConvertRgba(initialString) {" +
                "            var rgbaSplit =  initialString.split(',');" +
                "            var alpha = parseInt(rgbaSplit[3]);" +
                "            return rgbaSplit[0]+','+rgbaSplit[1]+','+rgbaSplit[2]+','+alpha/255+')';" +
                "        }" +
                "         function subtitleTtmlConvertLengthX(initialString) {" +
                "             var convertedLength = undefined ;" +
                "             var initialLength = parseFloat(initialString);" +
                "             var unit1 = initialString.substring(initialString.length - 1, initialString.length );" +
                "             var unit2 = initialString.substring(initialString.length - 2, initialString.length );" +
                "             if(initialLength != undefined) {" +
                "                 if(unit1 == 'c') {" +
                "                     convertedLength = (initialLength * 100 / 32) + 'vw';" +
                "                 } else if (unit2 == 'px') {" +
                "                     convertedLength = (initialLength * 100 / maxVideoWidthForTTML) + 'vw';" +
                "                 } else {" +
                "                     convertedLength = initialString;" +
                "                 }" +
                "             }" +
                "             return convertedLength;" +
                "         }" +
                "         function subtitleTtmlConvertLengthInPx(initialString) {" +
                "             var convertedLength = undefined ;" +
                "             var initialLength = parseFloat(initialString);" +
                "             var unit1 = initialString.substring(initialString.length - 1, initialString.length );" +
                "             if(initialLength != undefined) {" +
                "                 if(unit1 == 'c') {" +
                "                     convertedLength = (initialLength / 15 * maxVideoWidthForTTML) + 'px';" +
                "                 } else if (unit1 == '%') {" +
                "                     convertedLength = (initialLength * maxVideoWidthForTTML / 100) + 'px';" +
                "                 } else {" +
                "                     convertedLength = initialString;" +
                "                 }" +
                "             }" +
                "             return convertedLength;" +
                "         }" +
                "         function subtitleTtmlConvertLengthY(initialString) {" +
                "             var convertedLength = undefined;" +
                "             var initialLength = parseFloat(initialString);" +
                "             var unit1 = initialString.substring(initialString.length - 1, initialString.length );" +
                "             var unit2 = initialString.substring(initialString.length - 2, initialString.length );" +
                "             if(initialLength != undefined) {" +
                "                 if(unit1 == 'c') {" +
                "                     convertedLength = (initialLength * 100 / 15) + 'vh';" +
                "                 } else if (unit2 == 'px') {" +
                "                     convertedLength = (initialLength * 100 / maxVideoHeightForTTML) + 'vh';" +
                "                 } else {" +
                "                     convertedLength = initialString;" +
                "                 }" +
                "             }" +
                "             return convertedLength;" +
                "         }" +
                "         function subtitleTtmParseStyleAttributes(box) {" +
                "            var boxElement = {};" +
                "             if(box.attributes == undefined) {" +
                "                 return boxElement;" +
                "             }" +
                "             for (var idxAttr=0;idxAttr<box.attributes.length; idxAttr++) {" +
                "                 switch(box.attributes[idxAttr].nodeName.toLowerCase()) {" +
                "                     case 'style':" +
                "                     case 'tt:style':" +
                "                         boxElement['style'] = 'style_'+box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'xml:space':" +
                "                        var spaceValueString = box.attributes[idxAttr].value;" +
                "                         if(spaceValueString.indexOf('preserve') != -1) {" +
                "                             boxElement['white-space'] = 'pre-wrap';" +
                "                         } else {" +
                "                             boxElement['white-space'] = 'normal';" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:backgroundcolor':" +
                "                     case 'backgroundcolor':" +
                "                         var colorValueString = box.attributes[idxAttr].value;" +
                "                         if(colorValueString.indexOf('rgba') != -1) {" +
                "                             boxElement['background-color'] = subtitleTtmlConvertRgba(colorValueString);" +
                "                         } else {" +
                "                             boxElement['background-color'] = colorValueString;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:color':" +
                "                     case 'color':" +
                "                         var colorValueString = box.attributes[idxAttr].value;" +
                "                         if(colorValueString.indexOf('rgba') != -1) {" +
                "                             boxElement['color'] = subtitleTtmlConvertRgba(colorValueString);" +
                "                         } else {" +
                "                             boxElement['color'] = colorValueString;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:direction':" +
                "                     case 'direction':" +
                "                         boxElement['direction'] = box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'tts:display':" +
                "                     case 'display':" +
                "                         if(box.attributes[idxAttr].value == 'auto') {" +
                "                             boxElement['display'] = 'block';" +
                "                         } else {" +
                "                             boxElement['display'] = box.attributes[idxAttr].value;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:displayalign':" +
                "                     case 'displayalign':" +
                "                         switch(box.attributes[idxAttr].value) {" +
                "                         case 'before':" +
                "                             boxElement['align-content'] = 'flex-start';" +
                "                             break;" +
                "                         case 'center':" +
                "                             boxElement['align-content'] = 'center';" +
                "                             break;" +
                "                         case 'after':" +
                "                             boxElement['align-content'] = 'flex-end';" +
                "                             break;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:extent':" +
                "                     case 'extent':" +
                "                         var extentString=box.attributes[idxAttr].value;" +
                "                         var extentSplit=extentString.split(' ');" +
                "                         if(extentSplit.length == 2) {" +
                "                             boxElement['width'] = subtitleTtmlConvertLengthX(extentSplit[0]);" +
                "                             boxElement['height'] = subtitleTtmlConvertLengthY(extentSplit[1]);" +
                "                         }" +
                "                         if((extentSplit.length == 1) && (extentSplit[0] == 'auto')) {" +
                "                             boxElement['width'] = '100%';" +
                "                             boxElement['height'] = '100%';" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:fontfamily':" +
                "                     case 'fontfamily':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()) {" +
                "                             case 'monospace':" +
                "                                 boxElement['font-family'] = 'monospace';" +
                "                                 break;" +
                "                             case 'sansserif':" +
                "                             case 'proportionalsansserif':" +
                "                                 boxElement['font-family'] = 'sans-serif';" +
                "                                 break;" +
                "                             case 'serif':" +
                "                             case 'proportionalserif':" +
                "                                 boxElement['font-family'] = 'serif';" +
                "                                 break;" +
                "                             case 'monospacesansserif':" +
                "                                 boxElement['font-family'] = 'sans-serif,monospace';" +
                "                                 break;" +
                "                             case 'monospaceserif':" +
                "                                 boxElement['font-family'] = 'serif,monospace';" +
                "                                 break;" +
                "                             case 'default':" +
                "                                 boxElement['font-family'] = 'initial';" +
                "                                 break;" +
                "                             default:" +
                "                         boxElement['font-family'] = box.attributes[idxAttr].value;" +
                "                                 break;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:fontsize':" +
                "                     case 'fontsize':" +
                "                         var fontSizeString = box.attributes[idxAttr].value;" +
                "                         var fontSizeSplit = fontSizeString.split(' ');" +
                "                         boxElement['font-size'] = subtitleTtmlConvertLengthY(fontSizeSplit[0]);" +
                "             		break;" +
                "                     case 'tts:fontstyle':" +
                "                     case 'fontstyle':" +
                "                         boxElement['font-style'] = box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'tts:fontweight':" +
                "                     case 'fontweight':" +
                "                         boxElement['font-weight'] = box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'tts:lineheight':" +
                "                     case 'lineheight':" +
                "                         boxElement['line-height'] = subtitleTtmlConvertLengthY(box.attributes[idxAttr].value);" +
                "             		break;" +
                "                     case 'tts:opacity':" +
                "                     case 'opacity':" +
                "                         boxElement['opacity'] = box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'tts:origin':" +
                "                     case 'origin':" +
                "                         var originString=box.attributes[idxAttr].value;" +
                "                         var originSplit=originString.split(' ');" +
                "                         if(originSplit.length == 2) {" +
                "                             boxElement['left'] = subtitleTtmlConvertLengthX(originSplit[0]);" +
                "                             boxElement['top'] = subtitleTtmlConvertLengthY(originSplit[1]);" +
                "                         }" +
                "                         if(originSplit.length == 1 && originSplit[0]=='auto') {" +
                "                             boxElement['left'] = '0%';" +
                "                             boxElement['top'] = '0%';" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:overflow':" +
                "                     case 'overflow':" +
                "                         boxElement['overflow'] = box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'tts:padding':" +
                "                     case 'padding':" +
                "                         var paddingString = box.attributes[idxAttr].value;" +
                "                         var paddingSplit = paddingString.split(' ');" +
                "                         if (paddingSplit.length == 1) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[0]);" +
                "                         } else if (paddingSplit.length == 2) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1]);" +
                "                         } else if (paddingSplit.length == 3) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[2])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1]);" +
                "                         } else if (paddingSplit.length == 4) {" +
                "                             boxElement['padding'] = subtitleTtmlConvertLengthY(paddingSplit[0])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[1])+' '" +
                "                             + subtitleTtmlConvertLengthY(paddingSplit[2])+' '" +
                "                             + subtitleTtmlConvertLengthX(paddingSplit[3]);" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:showbackground':" +
                "                     case 'showbackground':" +
                "                         boxElement['show-background'] = box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'tts:textalign':" +
                "                     case 'textalign':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()) {" +
                "                             case 'left':" +
                "                             case 'start':" +
                "                             boxElement['justify-content'] = 'flex-start';" +
                "                             boxElement['text-align'] = '-webkit-left';" +
                "                             break;" +
                "                             case 'center':" +
                "                             boxElement['justify-content'] = 'center';" +
                "                             boxElement['text-align'] = '-webkit-center';" +
                "                             break;" +
                "                             case 'right':" +
                "                             case 'end':" +
                "                             boxElement['justify-content'] = 'flex-end';" +
                "                             boxElement['text-align'] = '-webkit-right';" +
                "                             break;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:textdecoration':" +
                "                     case 'textdecoration':" +
                "                         var decorationList = box.attributes[idxAttr].value.toLowerCase().split(' ');" +
                "                         for (var idxDecoration in decorationList) {" +
                "                             switch(decorationList[idxDecoration]) {" +
                "                                 case 'linethrough':" +
                "                                     decorationList[idxDecoration] = 'line-through';" +
                "                                     break;" +
                "                                 case 'overline':" +
                "                                     decorationList[idxDecoration] = 'overline';" +
                "                                     break;" +
                "                                 case 'underline':" +
                "                                     decorationList[idxDecoration] = 'underline';" +
                "                                     break;" +
                "                                 case 'nounderline':" +
                "                                 case 'nolinethrough':" +
                "                                 case 'nooverline':" +
                "                                     decorationList[idxDecoration] = 'skip';" +
                "                                     break;" +
                "                             }" +
                "                         }" +
                "                         var decorationListString = '';" +
                "                         for (var idxDecoration in decorationList) {" +
                "                             if(decorationList[idxDecoration] != 'skip') {" +
                "                                 decorationListString += decorationList[idxDecoration] + ' ';" +
                "                             }" +
                "                         }" +
                "                         boxElement['text-decoration'] = decorationListString;" +
                "             		break;" +
                "                     case 'tts:textoutline':" +
                "                     case 'textoutline':" +
                "                     var fontColor = box.attributes['tts:color'] ? box.attributes['tts:color'].value.toLowerCase() : 'white';" +
                "                    var outlineList = box.attributes[idxAttr].value.toLowerCase().split(\" \");" +
                "                    var thickness = null;" +
                "                    var color = null;" +
                "                    var radius = null;" +
                "                    if ((outlineList.length == 1) && (outlineList[0] != 'none')) {" +
                "                        color = fontColor;" +
                "                        thickness = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[0]));" +
                "                        radius = 0;" +
                "                    }" +
                "                    if (outlineList.length == 2) {" +
                "                        var stringTest = outlineList[0];" +
                "                        if ((stringTest.indexOf(\"#\") != -1) ||" +
                "                            (stringTest.indexOf(\"rgb\") != -1) ||" +
                "                            (stringTest.indexOf(\"transparent\") != -1) ||" +
                "                            (stringTest.indexOf(\"black\") != -1) ||" +
                "                            (stringTest.indexOf(\"silver\") != -1) ||" +
                "                            (stringTest.indexOf(\"gray\") != -1) ||" +
                "                            (stringTest.indexOf(\"white\") != -1) ||" +
                "                            (stringTest.indexOf(\"maroon\") != -1) ||" +
                "                            (stringTest.indexOf(\"red\") != -1) ||" +
                "                            (stringTest.indexOf(\"purple\") != -1) ||" +
                "                            (stringTest.indexOf(\"fuchsia\") != -1) ||" +
                "                            (stringTest.indexOf(\"magenta\") != -1) ||" +
                "                            (stringTest.indexOf(\"green\") != -1) ||" +
                "                            (stringTest.indexOf(\"lime\") != -1) ||" +
                "                            (stringTest.indexOf(\"olive\") != -1) ||" +
                "                            (stringTest.indexOf(\"yellow\") != -1) ||" +
                "                            (stringTest.indexOf(\"navy\") != -1) ||" +
                "                            (stringTest.indexOf(\"blue\") != -1) ||" +
                "                            (stringTest.indexOf(\"teal\") != -1) ||" +
                "                            (stringTest.indexOf(\"aqua\") != -1) ||" +
                "                            (stringTest.indexOf(\"cyan\") != -1)) {" +
                "                            color = outlineList[0];" +
                "                            thickness = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[1]));" +
                "                            radius = 0;" +
                "                        } else {" +
                "                            color = fontColor;" +
                "                            thickness = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[0]));" +
                "                            radius = parseInt(this.subtitleTtmlConvertLengthInPx(outlineList[1]));" +
                "                        }" +
                "                    }" +
                "                    if (outlineList.length == 3) {" +
                "                        var color = outlineList[0];" +
                "                        var thicknessStr = this.subtitleTtmlConvertLengthY(outlineList[1]);" +
                "                        var thickness = parseInt(thicknessStr);" +
                "                        var radius = parseInt(this.subtitleTtmlConvertLengthY(outlineList[2]));" +
                "                        if ( !thicknessStr.includes('px') && !thicknessStr.includes('0vh')) {" +
                "                             thickness = 2;" +
                "                        }" +
                "                     }" +
                "                    thickness = Math.max(thickness * 0.5,0.2);" +
                "                    radius = radius * 0.5;" +
                "                    var step = 0.2;" +
                "                    var nbsteps = Math.floor((thickness) / step);" +
                "                    var reminder = nbsteps - ((thickness) / step);" +

                "                    var s = [];" +

                "                    for (var si = 0; si < nbsteps; si++) {" +
                "                      var w = step * (si + 1);" +
                "                      var b = Math.max(0.6 * thickness, radius);" +
                "                      var step_str = color + ' ' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px -' + w + 'px ' + b + 'px' ;" +
                "                      s.push(step_str);" +
                "                    }" +

                "                    if (reminder !== 0) {" +
                "                      var w = thickness;" +
                "                      var b = Math.max(0.6 * thickness, radius);" +
                "                      var step_str = color + ' ' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + '0px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' 0px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px ' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' ' + w + 'px -' + w + 'px ' + b + 'px,' ;" +
                "                      step_str += color + ' -' + w + 'px -' + w + 'px ' + b + 'px' ;" +
                "                      s.push(step_str)" +
                "                    }" +
                "                    boxElement['text-shadow'] = s.join(',');" +
                "             		break;" +
                "                     case 'tts:unicodebidi':" +
                "                     case 'unicodebidi':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()) {" +
                "                             case 'embed':" +
                "                                 boxElement['unicode-bidi'] = 'embed';" +
                "                                 break;" +
                "                             case 'normal':" +
                "                                 boxElement['unicode-bidi'] = 'normal';" +
                "                                 break;" +
                "                             case 'bidioverride':" +
                "                                 boxElement['unicode-bidi'] = 'bidi-override';" +
                "                                 break;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:visibility':" +
                "                     case 'visibility':" +
                "                         boxElement['visibility'] = box.attributes[idxAttr].value;" +
                "             		break;" +
                "                     case 'tts:wrapoption':" +
                "                     case 'wrapoption':" +
                "                         if(box.attributes[idxAttr].value.toLowerCase() == 'wrap') {" +
                "                             boxElement['white-space'] = 'normal';" +
                "                         }" +
                "                         if(box.attributes[idxAttr].value.toLowerCase() == 'nowrap') {" +
                "                             boxElement['white-space'] = 'nowrap';" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:writingmode':" +
                "                     case 'writingmode':" +
                "                         switch(box.attributes[idxAttr].value.toLowerCase()){" +
                "                             case 'tb':" +
                "                             case 'tbrl':" +
                "                                 boxElement['-webkit-writing-mode'] = 'vertical-rl';" +
                "                                 boxElement['-webkit-text-orientation'] = 'upright';" +
                "                                 break;" +
                "                             case 'tblr':" +
                "                                 boxElement['-webkit-writing-mode'] = 'vertical-lr';" +
                "                                 boxElement['-webkit-text-orientation'] = 'upright';" +
                "                                 break;" +
                "                             case 'rl':" +
                "                             case 'rltb':" +
                "                                 boxElement['direction'] = 'rtl';" +
                "                                 boxElement['unicode-bidi'] = 'bidi-override';" +
                "                                 break;" +
                "                         }" +
                "             		break;" +
                "                     case 'tts:zindex':" +
                "                     case 'zindex':" +
                "                         if(box.attributes[idxAttr].value == 'auto'){" +
                "                             boxElement['z-index'] = 'initial';" +
                "                         } else {" +
                "                         boxElement['z-index'] = box.attributes[idxAttr].value;" +
                "                         }" +
                "             		break;" +
                "                 }" +
                "             }" +
                "             return boxElement;" +
                "         }" +
                "         function subtitleTtmlAppendStyle(styles,styleName,style) {" +
                "             var styleElements = styles[styleName];" +
                "             if(undefined != styleElements) {" +
                "                 if (styleElements.style != undefined) {" +
                "                     subtitleTtmlAppendStyle(styles,styleElements.style,style);" +
                "                 }" +
                "                 for (var idxStyle in styleElements) {" +
                "                     if(idxStyle != 'style') {" +
                "                         var localStyleValue = styleElements[idxStyle];" +
                "                         style[idxStyle]=localStyleValue;" +
                "                     }" +
                "                 }" +
                "             }" +
                "         }" +
                "         function subtitleTtmlStyleComputing(ttmlInputBuffer) {" +
                "             var returnedStyles = {};" +
                "             var computedStyleRegion = {};" +
                "             var computedStyleBody = {};" +
                "             var computedStyleDiv = {};" +
                "             var computedStyleP = {};" +
                "             var computedStyleStringRegion = '';" +
                "             var computedStyleStringBody = '';" +
                "             var computedStyleStringDiv = '';" +
                "             var computedStyleStringP = '';" +
                "             var regions = [];" +
                "             var stylesRegion = [];" +
                "             var finalRegionId = undefined;" +
                "             var finalStyleId = undefined;" +
                "             var regionSuffixAdded = false;" +
                "             var parser = document.createElement('div');" +
                "             var processedTtmlInputBuffer = ttmlInputBuffer.replace(/<style /g,'<sqp_style ');" +
                "             parser.innerHTML = processedTtmlInputBuffer;" +
                "             var ttmlStylings = parser.getElementsByTagName('ttml_styling');" +
                "             returnedStyles.regionId = 'anonymous';" +

                "             if( (ttmlStylings != undefined) && (1 == ttmlStylings.length)) {" +
                "                 if( (ttmlStylings[0].attributes != undefined) && (0 != ttmlStylings[0].attributes.length)) {" +
                "                     var idRegion = ttmlStylings[0].getAttribute('regionId');" +
                "                     if (idRegion != undefined && idRegion != '') {" +
                "                         finalRegionId = idRegion;" +
                "                         returnedStyles.regionId = finalRegionId;" +
                "                     }" +
                "                 }" +
                "                 var ttmlStylesBody = parser.getElementsByTagName('styles_body');" +
                "                 var ttmlStylesDiv = parser.getElementsByTagName('styles_div');" +
                "                 var ttmlStylesP = parser.getElementsByTagName('styles_p');" +
                "                 var ttmlLayoutBuffer = '';" +
                "                 var ttmlStylingBuffer = '';" +
                "                 if (parser.getElementsByTagName('layout')[0] != undefined) {" +
                "                     ttmlLayoutBuffer = parser.getElementsByTagName('layout')[0].innerHTML;" +
                "                 }" +
                "                 if (parser.getElementsByTagName('styling')[0] != undefined) {" +
                "                     ttmlStylingBuffer = parser.getElementsByTagName('styling')[0].innerHTML;" +
                "                 }" +
                "                 if ( 0 != ttmlLayoutBuffer.length ) {" +
                "                     var parser = document.createElement('div');" +
                "                     parser.innerHTML = ttmlLayoutBuffer;" +
                "                     var ttmlRegionList = parser.getElementsByTagName('region');" +
                "                     if((undefined != ttmlRegionList) && (0 != ttmlRegionList.length)) {" +
                "                         for (var idxRegion=0; idxRegion < ttmlRegionList.length; idxRegion++) {" +
                "                             var ttmlRegion = ttmlRegionList[idxRegion];" +
                "                             if( (ttmlRegion.attributes != undefined) && (0!= ttmlRegion.attributes.length ) ) {" +
                "                                 var id = ttmlRegion.getAttribute('xml:id');" +
                "                                 if((id != null) || (id != '')) {" +
                "                                     var regionElement = subtitleTtmParseStyleAttributes(ttmlRegion);" +
                "                                     regions['region_'+id]=regionElement;" +
                "                                 }" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if ( 0 != ttmlStylingBuffer.length ) {" +
                "                     var parser = document.createElement('div');" +
                "                     parser.innerHTML = ttmlStylingBuffer;" +
                "                     var ttmlStylingList = parser.getElementsByTagName('sqp_style');" +
                "                     if((undefined != ttmlStylingList) && (0 != ttmlStylingList.length)) {" +
                "                         for (var idxStyle=0; idxStyle < ttmlStylingList.length; idxStyle++) {" +
                "                             var ttmlStyle = ttmlStylingList[idxStyle];" +
                "                             if((ttmlStyle.attributes.length != undefined) && ( 0!= ttmlStyle.attributes.length )) {" +
                "                                 var id = ttmlStyle.getAttribute('xml:id');" +
                "                                 if((id != null) || (id != '')) {" +
                "                                     var styleElement = subtitleTtmParseStyleAttributes(ttmlStyle);" +
                "                                     stylesRegion['style_'+id]=styleElement;" +
                "                                 }" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if(undefined != finalRegionId) {" +
                "                     var regionElements = regions['region_'+finalRegionId];" +
                "                     if(undefined != regionElements.style) {" +
                "                         subtitleTtmlAppendStyle(stylesRegion,regionElements.style,computedStyleRegion);" +
                "                     }" +
                "                     for(var idxStyle in regionElements) {" +
                "                         if(idxStyle != 'style') {" +
                "                             var localStyleValue = regionElements[idxStyle];" +
                "                             computedStyleRegion[idxStyle]=localStyleValue;" +
                "                         }" +
                "                         if((idxStyle == 'style') && (undefined == finalStyleId)) {" +
                "                             finalStyleId = regionElements[idxStyle];" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if(undefined != finalStyleId) {" +
                "                     subtitleTtmlAppendStyle(stylesRegion,finalStyleId,computedStyleRegion);" +
                "                 }" +
                "                 if ( 1 == ttmlStylesBody.length ) {" +
                "                     if( (ttmlStylesBody[0].attributes != undefined) && ( 0!= ttmlStylesBody[0].attributes.length )) {" +
                "                         var styleElement = subtitleTtmParseStyleAttributes(ttmlStylesBody[0]);" +
                "                         for(var idxStyle in styleElement) {" +
                "                             if(idxStyle != 'style') {" +
                "                                 var localStyleValue = styleElement[idxStyle];" +
                "                                 computedStyleBody[idxStyle]=localStyleValue;" +
                "                             }" +
                "                             if((idxStyle == 'style') && (stylesRegion!=undefined)) {" +
                "                                 this.subtitleTtmlAppendStyle(stylesRegion,styleElement[idxStyle],computedStyleBody);" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                     for(var idxStyle in computedStyleBody) {" +
                "                         if (idxStyle == 'left'" +
                "                         || idxStyle == 'top'" +
                "                         || idxStyle == 'width'" +
                "                         || idxStyle == 'height'" +
                "                         || idxStyle == 'opacity'" +
                "                         || idxStyle == 'overflow'" +
                "                         || idxStyle == 'padding'" +
                "                         || idxStyle == 'justify-content'" +
                "                         || idxStyle == 'align-content'" +
                "                         || idxStyle == 'align-items'" +
                "                         || idxStyle == 'z-index'" +
                "                         || idxStyle == '-webkit-writing-mode'" +
                "                         || idxStyle == '-webkit-text-orientation') {" +
                "                             computedStyleRegion[idxStyle] = computedStyleBody[idxStyle];" +
                "                         } else {" +
                "                             computedStyleStringBody += idxStyle+':'+computedStyleBody[idxStyle]+';';" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if ( 1 == ttmlStylesDiv.length ) {" +
                "                     if( (ttmlStylesDiv[0].attributes != undefined) && ( 0!= ttmlStylesDiv[0].attributes.length )) {" +
                "                         var styleElement = subtitleTtmParseStyleAttributes(ttmlStylesDiv[0]);" +
                "                         for(var idxStyle in styleElement) {" +
                "                             if(idxStyle != 'style') {" +
                "                                 var localStyleValue = styleElement[idxStyle];" +
                "                                 computedStyleDiv[idxStyle]=localStyleValue;" +
                "                             }" +
                "                             if((idxStyle == 'style') && (stylesRegion!=undefined)) {" +
                "                                 this.subtitleTtmlAppendStyle(stylesRegion,styleElement[idxStyle],computedStyleDiv);" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                     for(var idxStyle in computedStyleDiv) {" +
                "                         if (idxStyle == 'left'" +
                "                         || idxStyle == 'top'" +
                "                         || idxStyle == 'width'" +
                "                         || idxStyle == 'height'" +
                "                         || idxStyle == 'opacity'" +
                "                         || idxStyle == 'overflow'" +
                "                         || idxStyle == 'padding'" +
                "                         || idxStyle == 'justify-content'" +
                "                         || idxStyle == 'align-content'" +
                "                         || idxStyle == 'align-items'" +
                "                         || idxStyle == 'z-index'" +
                "                         || idxStyle == '-webkit-writing-mode'" +
                "                         || idxStyle == '-webkit-text-orientation') {" +
                "                             computedStyleRegion[idxStyle] = computedStyleDiv[idxStyle];" +
                "                         } else {" +
                "                             computedStyleStringDiv += idxStyle+':'+computedStyleDiv[idxStyle]+';';" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 if( 1 == ttmlStylesP.length ) {" +
                "                     if( (ttmlStylesP[0].attributes != undefined) && (0!= ttmlStylesP[0].attributes.length )) {" +
                "                         var styleElement = subtitleTtmParseStyleAttributes(ttmlStylesP[0]);" +
                "                         for(var idxStyle in styleElement) {" +
                "                             if(idxStyle != 'style') {" +
                "                                 var localStyleValue = styleElement[idxStyle];" +
                "                                 computedStyleP[idxStyle]=localStyleValue;" +
                "                             }" +
                "                             if((idxStyle == 'style') && (stylesRegion!=undefined)) {" +
                "                                 this.subtitleTtmlAppendStyle(stylesRegion,styleElement[idxStyle],computedStyleP);" +
                "                             }" +
                "                         }" +
                "                     }" +
                "                     for(var idxStyle in computedStyleP) {" +
                "                         if (idxStyle == 'left'" +
                "                         || idxStyle == 'top'" +
                "                         || idxStyle == 'width'" +
                "                         || idxStyle == 'height'" +
                "                         || idxStyle == 'opacity'" +
                "                         || idxStyle == 'overflow'" +
                "                         || idxStyle == 'padding'" +
                "                         || idxStyle == 'justify-content'" +
                "                         || idxStyle == 'align-content'" +
                "                         || idxStyle == 'align-items'" +
                "                         || idxStyle == 'z-index'" +
                "                         || idxStyle == '-webkit-writing-mode'" +
                "                         || idxStyle == '-webkit-text-orientation') {" +
                "                             computedStyleRegion[idxStyle] = computedStyleP[idxStyle];" +
                "                         } else {" +
                "                             computedStyleStringP += idxStyle+':'+computedStyleP[idxStyle]+';';" +
                "                         }" +
                "                     }" +
                "                 }" +
                "                 for(var idxStyle in computedStyleRegion) {" +
                "                     computedStyleStringRegion += idxStyle+':'+computedStyleRegion[idxStyle]+';';" +
                "                 }" +
                "                 returnedStyles.regionStyles = computedStyleStringRegion;" +
                "                 returnedStyles.bodyStyles = computedStyleStringBody;" +
                "                 returnedStyles.divStyles = computedStyleStringDiv;" +
                "                 returnedStyles.pStyles = computedStyleStringP;" +
                "                 returnedStyles.retrievedStyles = stylesRegion;" +
                "             }" +
                "             return returnedStyles;" +
                "         }" +
                "         function formatTextForHTMLDisplay(str,is_xhtml) {" +
                "             var breakTag = (is_xhtml || typeof is_xhtml === 'undefined') ? '<br />' : '<br>';" +
                "             return (str + '').replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1' + breakTag + '$2');" +
                "         }" +

                "         function newTtmlSubtitle(subId,subtitleText,ttmlStylingBuffer,classes) {" +
                "             var subDiv = document.getElementById('sub-' + subId);" +
                "             if (!subDiv) {" +
                "                 subDiv = document.createElement('div');" +
                "             }" +
                "             subDiv.className = 'subdiv';" +
                "             subDiv.id = 'sub-' + subId;" +

                "             var stylesToApply = subtitleTtmlStyleComputing(ttmlStylingBuffer);" +
                "             var regionId = stylesToApply.regionId;" +
                "             var regionDiv = document.getElementById('region-' + regionId);" +
                "             if (!regionDiv) {" +
                "                 regionDiv = document.createElement('div');" +
                "             }" +
                "             regionDiv.className = 'regiondiv';" +
                "             if(classes) { regionDiv.className += ' ' + classes; }" +
                "             regionDiv.id = 'region-' + regionId;" +
                "             regionDiv.style.cssText = stylesToApply.regionStyles;" +

                "             subDiv.style.cssText = '';" +

                "             var processedSubtitleText = subtitleTtmlStyleProcessSpan(subtitleText,stylesToApply.retrievedStyles);" +

                "             var theInnerHtml = '<div class=\"sqp-ttml-inner-body\" ';" +

                "             if (stylesToApply.bodyStyles != '') {" +
                "                 theInnerHtml +='style=\"'+stylesToApply.bodyStyles+'\" ';" +
                "             }" +

                "             theInnerHtml += '><div class=\"sqp-ttml-inner-div\" ';" +

                "             if (stylesToApply.divStyles != '') {" +
                "                 theInnerHtml +='style=\"'+stylesToApply.divStyles+'\" ';" +
                "             }" +

                "             theInnerHtml +='><div class=\"sqp-ttml-inner-p\" ';" +

                "             if (stylesToApply.pStyles != '') {" +
                "                 theInnerHtml += 'style=\"'+stylesToApply.pStyles+'\" ';" +
                "             }" +

                "             theInnerHtml += '>'+processedSubtitleText+'</div></div></div>';" +

                "             subDiv.innerHTML = theInnerHtml;" +
                "             document.getElementById('subtitles').style.fontSize = '6.66vh';" +

                "             var prevSubDiv = document.getElementById('sub-' + subId);" +
                "             var container = document.getElementById('subtitles');" +

                "             if ((null == prevSubDiv) || (prevSubDiv.parentNode.id != regionDiv.id)) {" +
                "                 if (null != prevSubDiv) {" +
                "                     var regionNode = prevSubDiv.parentNode;" +
                "                     regionNode.removeChild(prevSubDiv);" +
                "                     if ((!regionNode.hasChildNodes()) && (regionNode != container)) {" +
                "                       regionNode.parentNode.removeChild(regionNode);" +
                "                     }" +
                "                 }" +
                "                 regionDiv.appendChild(subDiv);" +
                "                 container.appendChild(regionDiv);" +
                "             }" +
                "             setUIOnTop();" +
                "        }" +

                "        function onAdBannerBegin(bannerId,mediaUri,mimeType,width,height,expandedWidth,expandedHeight,scalable,closable,maintainAspectRatio) {" +
                "            var prevBannerDiv = document.getElementById('banner-' + bannerId);" +
                "            var bannerDiv = prevBannerDiv;" +
                "            if (!bannerDiv) {" +
                "                bannerDiv = document.createElement('div');" +
                "            }" +
                "            bannerDiv.className = 'sqp-banner-text';" +
                "            bannerDiv.id = 'banner-'+ bannerId;" +
                "            bannerDiv.onclick = function() {" +
                "               console.log('OnBanner click');" +
                "            };" +
                "            var subBannerDiv = document.createElement('div');" +
                "            var subBannerStyle = 'display:inline-block; position:relative;';" +
                "            var imgElement = '';" +
                "            var imgStyle = '';" +
                "            if ((width == -1) && (height == -1)) {" +
                "                bannerDiv.style.top = '0px';" +
                "                bannerDiv.style.left = '0px';" +
                "                bannerDiv.style.width = '100%';" +
                "                bannerDiv.style.height = '100%';" +
                "                bannerDiv.style.background = 'black';" +
                "                subBannerStyle += 'width:100%; height:100%;'" +
                "            }" +
                "            else if (scalable) {" +
                "                if (expandedWidth > width || expandedHeight > height) {" +
                "                    if (maintainAspectRatio) {" +
                "                        var finalWidth = width;" +
                "                        var finalHeight = height;" +
                "                        var ratio = width / height;" +
                "                        if(expandedWidth > width) {" +
                "                            finalWidth = expandedWidth;" +
                "                            finalHeight = finalWidth / ratio;" +
                "                        } else if (expandedHeight > height) {" +
                "                            finalHeight = expandedHeight;" +
                "                            finalWidth = expandedHeight * ratio;" +
                "                        }" +
                "                        subBannerStyle += 'width:'+finalWidth+'px; height:'+finalHeight+'px;';" +
                "                    } else {" +
                "                        subBannerStyle += 'width:'+Math.max(width,expandedWidth)+'px;height:'+Math.max(height,expandedHeight)+'px;';" +
                "                    }" +
                "                } else {" +
                "                    subBannerStyle += 'width:100%; height:100%; ';" +
                "                }" +
                "            } else {" +
                "                subBannerStyle += 'width:'+width+'px; height:'+height+'px;';" +
                "            }" +
                "            subBannerDiv.style.cssText = subBannerStyle;" +
                "            if((maintainAspectRatio) && (width != - 1) && (height != -1)) {" +
                "                imgElement = '<img src=\"' + mediaUri + '\" style=\"width:100%;\"/>';" +
                "            } else {" +
                "                if (maintainAspectRatio) {" +
                "                   imgElement = '<img src=\"' + mediaUri + '\" style=\"height:100%;\"/>';" +
                "                } else {" +
                "                   imgElement = '<img src=\"' + mediaUri + '\" style=\"width:100%;height:100%;\"/>';" +
                "                }" +
                "            }" +
                "            subBannerDiv.innerHTML = imgElement;" +
                "            if (closable && !closable) {" +
                "                var closeDiv = document.createElement('div');" +
                "                closeDiv.className ='banner-close-btn';" +
                "                closeDiv.onclick = function() {" +
                "                    onAdBannerEnd(bannerId);" +
                "                };" +
                "                subBannerDiv.appendChild(closeDiv);" +
                "            }" +
                "            bannerDiv.appendChild(subBannerDiv);" +
                "            if (null == prevBannerDiv) {" +
                "                document.getElementById('banners').appendChild(bannerDiv);" +
                "            }" +
                "        }" +

                "        function onAdBannerEnd(adId) {" +
                "            var prevBannerDiv = document.getElementById('banner-' + adId);" +
                "            if (null != prevBannerDiv) {" +
                "                var regionNode = prevBannerDiv.parentNode;" +
                "                regionNode.removeChild(prevBannerDiv);" +
                "                if ((!regionNode.hasChildNodes()) && (regionNode != document.getElementById('banners'))) {" +
                "                    regionNode.parentNode.removeChild(regionNode);" +
                "                }" +
                "            }" +
                "        }" +

                "        </script>" +
                "    </head>" +
                "    <body>" +
                "        <div class='sqp-banner-rendering' id='banners'></div> " +
                "        <div class='sqp-subtitle-rendering' id='subtitles'></div> " +
                "    </body>" +
                "</html>";
        // Loads the renderer page with a null base URL, which leaves it at about:blank, and a null
        // encoding, which leaves the WebView's default. The script functions are globals, which is
        // what lets the javascript: URLs built by the other methods call them by name. The page
        // also holds banner handlers. onAdBannerBegin builds 'banner-<id>' in #banners; a width
        // and height of -1 means a full-view black banner. When the banner is scalable, its
        // expanded size is larger and its aspect ratio is kept, 300×250 expanded to width 600
        // becomes 600×500. onAdBannerEnd removes the banner.
        loadDataWithBaseURL(null, str, "text/html", null, null);
    }
}
