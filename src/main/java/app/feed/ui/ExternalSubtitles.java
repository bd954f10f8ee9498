/*
 * Parcelable value object describing one subtitle track by URL, language, format and a captions
 * flag, all held in mutable public fields. writeToParcel and the creator must keep the same field
 * order. equals and hashCode both use the same four fields null-safely, so equal objects hash
 * alike.
 */
package app.feed.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ExternalSubtitles implements Parcelable {
   public String url;
   public String language;
   public String format;
   public boolean captions;
   public static final ExternalSubtitles.ExternalSubtitlesCreator CREATOR = new ExternalSubtitles.ExternalSubtitlesCreator();

   @Override
   public String toString() {
      return "ExternalSubtitles(url=" + this.url + ", language=" + this.language + ", format=" + this.format + ", captions=" + this.captions + ")";
   }

   @Override
   public int hashCode() {
      // Uses the usual 31-multiplier combination. A null string adds 0, and captions adds 1 or 0
      // in the last step.
      int result = this.url != null ? this.url.hashCode() : 0;
      result = result * 31 + (this.language != null ? this.language.hashCode() : 0);
      result = result * 31 + (this.format != null ? this.format.hashCode() : 0);
      return result * 31 + (this.captions ? 1 : 0);
   }

   public ExternalSubtitles(String url, String language, String format, boolean captions) {
      this.url = url;
      this.language = language;
      this.format = format;
      this.captions = captions;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(this.url);
      parcel.writeString(this.language);
      parcel.writeString(this.format);
      // captions is written as 1 for true and 0 for false.
      parcel.writeInt(this.captions ? 1 : 0);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ExternalSubtitles)) {
         return false;
      }
      ExternalSubtitles subtitles = (ExternalSubtitles) other;
      if (!Objects.equals(this.url, subtitles.url)) {
         return false;
      }
      if (!Objects.equals(this.language, subtitles.language)) {
         return false;
      }
      if (!Objects.equals(this.format, subtitles.format)) {
         return false;
      }
      return this.captions == subtitles.captions;
   }

   public static final class ExternalSubtitlesCreator implements Parcelable.Creator {
      @Override
      public ExternalSubtitles createFromParcel(Parcel parcel) {
         // Java evaluates arguments left to right, so the three string reads come back as url,
         // language and format in the order they were written. Any non-zero int reads back as
         // true.
         return new ExternalSubtitles(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
      }

      @Override
      public ExternalSubtitles[] newArray(int size) {
         return new ExternalSubtitles[size];
      }
   }
}
