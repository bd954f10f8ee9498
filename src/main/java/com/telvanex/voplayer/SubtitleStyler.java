/*
 * Turns decoded subtitle cues into displayable output. applyStyles renders a type-2 cue into a
 * TextView as a SpannableString, taking colour, style and background from one CodecSettings entry
 * per styled character. buildCueStyle instead produces HTML, inline CSS and class names according
 * to the cue type: text positioned from its cue settings, TTML text, base64 PNG images placed by
 * tts:origin and tts:extent, and a bottom-centred default. Neither method keeps state between
 * calls.
 */
package com.telvanex.voplayer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.player.CodecSettings;
import app.player.SubtitleCueSettings;

public final class SubtitleStyler {
  /**
   * Captures the two coordinates of tts:origin, each a number with a % or px unit; groups 1 and 3
   * hold them with units, e.g. tts:origin="10% 80%" gives 10% and 80%.
   */
  public static final Pattern originPattern =
      Pattern.compile(
          "tts:origin=\"([0.-9.]+(%|px)) ([0.-9.]+(%|px))\"", Pattern.DOTALL);
  /**
   * Same shape for tts:extent, whose two values end up as the image box width and height.
   */
  public static final Pattern extentPattern =
      Pattern.compile(
          "tts:extent=\"([0.-9.]+(%|px)) ([0.-9.]+(%|px))\"", Pattern.DOTALL);

  /**
   * Handles type 2 cues only; other types, or a null plain text, clear the view. The styled result
   * is shown in a monospace face stretched 1.3 times horizontally with no shadow.
   */
  public static void applyStyles(SubtitleText subtitleText, TextView textView) {
    String text = subtitleText.getPlainText();
    if (text != null && 2 == subtitleText.getType()) {
      CodecSettings[] entries = subtitleText.getEntries();
      SpannableString spannableString = new SpannableString(text);
      int entryIndex = 0;
      // A character is skipped without consuming an entry only when it is whitespace and of
      // character type 15; ordinary spaces still take an entry. Characters after the entries run
      // out keep default styling.
      for (int charIndex = 0; charIndex < text.length(); charIndex++) {
        // Each styled character consumes the next attribute entry.
        if ((!Character.isWhitespace(text.charAt(charIndex)) || Character.getType(text.charAt(charIndex)) != 15)
            && entries != null
            && entryIndex < entries.length) {
          int textAlpha = entries[entryIndex].foreground.opacity;
          int textColor = entries[entryIndex].foreground.color;

          // 0 = transparent, 1 = opaque, anything else = half transparent
          if (textAlpha != 0) {
            textAlpha = (textAlpha == 1) ? 255 : 128;
          }

          int alpha = textAlpha;
          // Channels come from the low 24 bits, e.g. 0x3366CC gives red 0x33, green 0x66, blue
          // 0xCC; the mapped opacity supplies alpha.
          int color = Color.argb(alpha, (textColor & 16711680) >> 16, (textColor & 65280) >> 8, textColor & 255);
          spannableString.setSpan(new ForegroundColorSpan(color), charIndex, charIndex + 1, 256);

          int style = entries[entryIndex].foreground.style;
          int styleType = 0;
          if ((style & 2) == 2) {
            styleType = 2;
          }
          // Style bit 2 adds 2 and bit 4 adds 1 to the StyleSpan value, so style 6 yields 3 and
          // style 0 yields 0.
          spannableString.setSpan(new StyleSpan(styleType + ((style & 4) == 4 ? 1 : 0)), charIndex, charIndex + 1, 256);
          // Bit 8 requests strikethrough and bit 1 underline.
          spannableString.setSpan((entries[entryIndex].foreground.style & 8) == 8 ? new StrikethroughSpan() : null, charIndex, charIndex + 1, 256);
          spannableString.setSpan((entries[entryIndex].foreground.style & 1) == 1 ? new UnderlineSpan() : null, charIndex, charIndex + 1, 256);

          byte alphaFlags = entries[entryIndex].background.flags;
          int backgroundColor = entries[entryIndex].background.color;
          char transparency = entries[entryIndex].background.transparency;
          int backgroundAlpha;
          // Background is only drawn when flag bit 0 is set; transparency is capped at 255.
          if ((alphaFlags & 1) == 1) {
            if ('\u00ff' < transparency) {
              transparency = '\u00ff';
            }
            // Transparency inverts to alpha, e.g. 64 gives 191; the cap keeps alpha at 0 or above.
            backgroundAlpha = 255 - transparency;
          } else {
            backgroundAlpha = 0;
          }
          spannableString.setSpan(new BackgroundColorSpan(Color.argb(backgroundAlpha, (backgroundColor & 16711680) >> 16, (backgroundColor & 65280) >> 8, backgroundColor & 255)), charIndex, charIndex + 1, 256);
          // Advances only for styled characters, keeping entries aligned with the characters they
          // style.
          entryIndex++;
        }
      }

      textView.setTypeface(Typeface.MONOSPACE);
      textView.setTextScaleX(1.3f);
      textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
      textView.setText(spannableString);
    } else {
      textView.setText(null);
    }
  }

  /**
   * Result of buildCueStyle: HTML for the cue, inline CSS for its box, and class names; mClass
   * defaults to empty.
   */
  public static final class SubtitleCueStyle {
    public String text;
    public String css;
    public String mClass = "";
  }

  /**
   * Chooses output by getType: 3 positioned HTML, 6 TTML text or image, 4 image, anything else
   * centred HTML at the bottom. For type 4, or an image-bearing 6, without a usable base64
   * payload, the returned style has empty text, css and class.
   */
  public static SubtitleCueStyle buildCueStyle(SubtitleText subtitleText) {
    SubtitleCueStyle cueStyle;
    switch (subtitleText.getType()) {
      case 3:
        cueStyle = new SubtitleCueStyle();
        cueStyle.text = "<div class ='text-sub text-webvtt text-sub-fileid-0'>" + subtitleText.toHtml() + "</div>";
        SubtitleCueSettings track = subtitleText.getCueSettings();
        int width = track.size;
        String style = "";
        // Width is trimmed so the box ends at 100%: position 70 with size 50 gives width 30%,
        // while left below becomes 70 - 25 = 45%.
        if (width != 100 && track.position + width > 100) {
          style = "" + "width: " + (100 - track.position) + "%; ";
        } else {
          style = style + "width: " + track.size + "%; ";
        }

        if (track.size < 100) {
          style = style + "left: " + (track.position - (track.size / 2)) + "%; ";
        }

        // Alignment codes 0 and 3 go left, 2 and 4 go right; anything else centres the box as a
        // table with auto margins.
        switch (track.align) {
          case 0:
            style = style + "text-align: left; ";
            style = style + "justify-content: flex-start; ";
            break;
          case 4:
            style = style + "text-align: right; ";
            style = style + "justify-content: flex-end; ";
            break;
          case 2:
            style = style + "text-align: right; ";
            style = style + "justify-content: flex-end; ";
            break;
          case 3:
            style = style + "text-align: left; ";
            style = style + "justify-content: flex-start; ";
            break;
          default:
            style = style + "text-align: center; ";
            style = style + "display: table; ";
            style = style + "margin: 0 auto; ";
            break;
        }

        cueStyle.css = style;
        cueStyle.mClass = "";
        break;
      case 6:
        if (!subtitleText.getText().contains("<smpte:image")) {
          cueStyle = new SubtitleCueStyle();
          cueStyle.text = subtitleText.getText();
          cueStyle.css = "";
          cueStyle.mClass = "text-sub text-ttml text-sub-fileid-0";
          break;
        }
        // fall through: TTML cue carrying an SMPTE image
      case 4:
        cueStyle = new SubtitleCueStyle();
        cueStyle.text = "";
        cueStyle.css = "";
        cueStyle.mClass = "";
        // The payload starts after the first '>' following "ase64" and ends at the next '<'; it is
        // HTML-escaped into a PNG data URL.
        String substring = subtitleText.getText();
        int base64Index = substring.indexOf("ase64");
        if (base64Index != -1) {
          String moved = subtitleText.getText().substring(base64Index);
          int tagEnd = moved.indexOf(">");
          if (tagEnd != -1) {
            cueStyle.text = "<div>" + "<span style=\"vertical-align:bottom; display:inline-block; height: 100%;\"></span>" + "<img class=\"text-png\" src=\"data:image/png;base64," + TextUtils.htmlEncode(moved.substring(tagEnd + 1).split("<")[0]) + "\"" + "></div>";

            String top = "-1";
            String extentHeight = "-1";
            String left = "-1";
            String height = "-1";
            // top and extentHeight take the extent's two values, left and height the origin's; the
            // css below uses them as width, height, left and top.
            Matcher extentMatcher = extentPattern.matcher(subtitleText.getText());
            if (extentMatcher.find()) {
              top = extentMatcher.group(1);
              extentHeight = extentMatcher.group(3);
            }

            Matcher targetMatcher = originPattern.matcher(subtitleText.getText());
            if (targetMatcher.find()) {
              left = targetMatcher.group(1);
              height = targetMatcher.group(3);
            }

            String offsetStyle = "";
            // == compares references, true only for variables still holding the "-1" literal, so
            // bottom anchoring applies only when neither pattern matched; if just one matched, the
            // "-1" values go into the css as they are.
            if (left == "-1" && height == "-1" && top == "-1" && extentHeight == "-1") {
              offsetStyle = "top: auto; bottom: 0px";
            } else {
              offsetStyle = "top: " + height + "; " + "left: " + left + "; " + "width: " + top + "; " + "height: " + extentHeight + "";
            }

            cueStyle.css = offsetStyle;
            cueStyle.mClass = "img-smpte";
            break;
          }
        }
        break;
      case 5:
      default:
        // Default output: HTML centred across the full width at the bottom, with getCount() ending
        // the class name.
        cueStyle = new SubtitleCueStyle();
        cueStyle.text = subtitleText.toHtml();
        cueStyle.css = "text-align:center;top:auto;bottom:0px;width:100%;";
        cueStyle.mClass = "text-sub text-srt text-sub-fileid-" + subtitleText.getCount();
        break;
    }
    return cueStyle;
  }
}
