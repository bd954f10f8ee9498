/*
 * Walks a ByteSequence from front to back one byte at a time, bounded by the size read once at
 * construction.
 */
package app.core2;

import java.util.NoSuchElementException;

public final class ByteArrayIterator extends ByteIteratorBase {
   public final ByteSequence source;
   public int position = 0;
   public final int size;

   public ByteArrayIterator(ByteSequence source) {
      this.source = source;
      this.size = source.size();
   }

   @Override
   public final boolean hasNext() {
      return this.position < this.size;
   }

   @Override
   public final byte nextByte() {
      int current = this.position;
      // The bound is checked before the increment, so an exhausted iterator throws and leaves
      // position unchanged.
      if (current >= this.size) {
         throw new NoSuchElementException();
      } else {
         this.position = current + 1;
         return this.source.byteAt(current);
      }
   }
}
