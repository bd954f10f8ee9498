/*
 * Reads and writes booleans, bytes, floats and doubles at an object offset via Unsafe. The
 * UnsafeUtil.BIG_ENDIAN flag picks which byte helper handles boolean and byte access. Floating
 * values travel as raw bits through the int and long methods.
 */
package app.core2;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessorAlt extends MemoryAccessor {
   public UnsafeMemoryAccessorAlt(Unsafe unsafe) {
      super(unsafe);
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean value) {
      // Each boolean takes one byte: 1 for true and 0 for false.
      if (UnsafeUtil.BIG_ENDIAN) {
         UnsafeUtil.putByteBigEndian(target, offset, value ? (byte)1 : 0);
      } else {
         UnsafeUtil.putByteLittleEndian(target, offset, value ? (byte)1 : 0);
      }
   }

   @Override
   public final void putByte(Object target, long offset, byte value) {
      if (UnsafeUtil.BIG_ENDIAN) {
         UnsafeUtil.putByteBigEndian(target, offset, value);
      } else {
         UnsafeUtil.putByteLittleEndian(target, offset, value);
      }
   }

   @Override
   public final void putDouble(Object target, long offset, double value) {
      this.putLong(target, offset, Double.doubleToLongBits(value));
   }

   @Override
   public final void putFloat(Object target, long offset, float value) {
      // floatToIntBits maps all NaN values to a single pattern before the int write.
      this.putInt(target, offset, Float.floatToIntBits(value));
   }

   @Override
   public final boolean getBoolean(Object target, long offset) {
      return UnsafeUtil.BIG_ENDIAN ? UnsafeUtil.getBooleanBigEndian(target, offset) : UnsafeUtil.getBooleanLittleEndian(target, offset);
   }

   @Override
   public final double getDouble(Object target, long offset) {
      // For any non-NaN value this exactly reverses putDouble, since longBitsToDouble decodes the
      // same bit pattern.
      return Double.longBitsToDouble(this.getLong(target, offset));
   }

   @Override
   public final float getFloat(Object target, long offset) {
      return Float.intBitsToFloat(this.getInt(target, offset));
   }
}
