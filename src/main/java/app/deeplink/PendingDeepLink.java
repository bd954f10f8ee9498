/*
 * Value object describing a deep link to be handled later, with equality over all five fields so
 * two links built from the same data compare equal. The type is an int code, printed through
 * WifiEnumUtil.modeName and hashed through CodecEnumIndex.hashOf.
 */
package app.deeplink;

import app.util.WifiEnumUtil;
import codec.CodecEnumIndex;
import kotlin.jvm.internal.Intrinsics;

public final class PendingDeepLink {
   public final String value;
   public final int type;
   public final boolean internalDeepLink;
   public final String channelId;
   public final String kind;

   public PendingDeepLink(String value, int type, boolean internalDeepLink, String channelId, String kind) {
      WifiEnumUtil.checkNotNull(type, "type");
      this.value = value;
      this.type = type;
      this.internalDeepLink = internalDeepLink;
      this.channelId = channelId;
      this.kind = kind;
   }

   @Override
   public String toString() {
      return "PendingDeepLink(value=" + this.value + ", type=" + WifiEnumUtil.modeName(this.type) + ", internalDeepLink=" + this.internalDeepLink + ", channelId=" + this.channelId + ", kind=" + this.kind + ")";
   }

   @Override
   public int hashCode() {
      // Each field is folded in with the usual 31 multiplier in declaration order. The nullable
      // channelId and kind contribute 0 when absent, and internalDeepLink contributes 1 or 0.
      int result = this.value.hashCode() * 31;
      return (((result + CodecEnumIndex.hashOf(this.type)) * 31 + (this.internalDeepLink ? 1 : 0)) * 31 + (this.channelId != null ? this.channelId.hashCode() : 0)) * 31 + (this.kind != null ? this.kind.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // The identity check skips every field comparison and falls through to true; otherwise the
      // fields are compared in order, and the first mismatch returns false.
      if (this != other) {
         if (!(other instanceof PendingDeepLink)) {
            return false;
         }

         PendingDeepLink link = (PendingDeepLink)other;
         // Intrinsics.areEqual treats two nulls as equal, so the nullable string fields compare
         // without a null check.
         if (!Intrinsics.areEqual(this.value, link.value)) {
            return false;
         }

         if (this.type != link.type) {
            return false;
         }

         if (this.internalDeepLink != link.internalDeepLink) {
            return false;
         }

         if (!Intrinsics.areEqual(this.channelId, link.channelId)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.kind, link.kind)) {
            return false;
         }
      }

      return true;
   }
}
