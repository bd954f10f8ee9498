/*
 * Identifies a field by its name plus a map of extra properties keyed by Class. Equality and
 * hashing use both parts, so the same name with different properties gives distinct descriptors.
 */
package schema;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map<Class<?>, Object> properties;

   public FieldDescriptor(String fieldName, Map<Class<?>, Object> properties) {
      this.name = fieldName;
      this.properties = properties;
   }

   /**
    * With an empty property map, two descriptors made here are equal exactly when their names are
    * equal.
    */
   public static FieldDescriptor forName(String fieldName) {
      return new FieldDescriptor(fieldName, Collections.emptyMap());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FieldDescriptor)) {
         return false;
      } else {
         FieldDescriptor otherProp = (FieldDescriptor)other;
         return this.name.equals(otherProp.name) && this.properties.equals(otherProp.properties);
      }
   }

   @Override
   public int hashCode() {
      // Built from the same two parts as equals, so equal descriptors get equal hashes.
      return this.name.hashCode() * 31 + this.properties.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("FieldDescriptor{");
      sb.append("name=").append(this.name);
      // Only the property values are printed, not their Class keys.
      sb.append(", properties=").append(this.properties.values());
      sb.append('}');
      return sb.toString();
   }
}
