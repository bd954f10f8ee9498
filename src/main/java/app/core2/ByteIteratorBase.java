/*
 * Adapts a primitive nextByte to Iterator by boxing each byte in next; remove is unsupported.
 */
package app.core2;

import java.util.Iterator;

public abstract class ByteIteratorBase implements Iterator {
   public abstract byte nextByte();

   @Override
   public final Object next() {
      return this.nextByte();
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
