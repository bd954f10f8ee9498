/*
 * Reads an Integer-to-Integer map stored as a Serializable in a Bundle and returns a read-only
 * copy of it.
 */
package app.core2;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BundleMaps {
   public static Map<Integer, Integer> readIntegerMap(Bundle bundle, String key) {
     // A missing key gives null here, while a stored value that is not a Map throws
     // ClassCastException.
     Map hashMap = (Map)bundle.getSerializable(key);
      if (hashMap == null) {
         return EmptyImmutableMap.EMPTY;
      } else {
    	 HashMap hashMap2 = new HashMap();
         Iterator iterator = hashMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Null entries, keys or values are dropped, so {1=2, 3=null} becomes {1=2}; a key or
            // value that is not an Integer throws ClassCastException.
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
               hashMap2.put((Integer)entry.getKey(), (Integer)entry.getValue());
            }
         }

         return Collections.unmodifiableMap(hashMap2);
      }
   }
}
