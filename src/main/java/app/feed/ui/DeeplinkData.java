/*
 * Immutable parcelable holder for one nullable deeplink URI string. The URI is its only state. It
 * alone is written to the parcel, read back by CREATOR, compared null-safely in equals and hashed
 * in hashCode, with null hashing to 0. The no-argument constructor gives an instance whose uri is
 * null.
 */
package app.feed.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DeeplinkData implements Parcelable {
   public final String uri;
   public static final DeeplinkData.DeeplinkDataCreator CREATOR = new DeeplinkData.DeeplinkDataCreator();

   @Override
   public String toString() {
      return "DeeplinkData(uri=" + this.uri + ")";
   }

   @Override
   public int hashCode() {
      String uri = this.uri;
      return uri != null ? uri.hashCode() : 0;
   }

   public DeeplinkData() {
      this((String) null);
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(this.uri);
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
      if (!(other instanceof DeeplinkData)) {
         return false;
      }
      DeeplinkData data = (DeeplinkData) other;
      return Objects.equals(this.uri, data.uri);
   }

   public DeeplinkData(String uri) {
      this.uri = uri;
   }

   public static final class DeeplinkDataCreator implements Parcelable.Creator {
      @Override
      public DeeplinkData createFromParcel(Parcel parcel) {
         // Reads the single string that writeToParcel wrote, so a null uri comes back as null.
         return new DeeplinkData(parcel.readString());
      }

      @Override
      public DeeplinkData[] newArray(int size) {
         return new DeeplinkData[size];
      }
   }
}
