/*
 * Implements Schema operations for a message by delegating to an unknown-field schema and an
 * extension schema. Whether extensions apply is decided once, in the constructor, from the message
 * info. Without extensions, hashing, equality, sizing and merging depend on unknown fields alone.
 */
package app.core2;

import java.io.IOException;

public final class MessageSchema<T> implements Schema<T> {
   public final UnknownFieldSchema<?, ?> unknownFieldSchema;
   public final boolean hasExtensions;
   public final ExtensionSchema<?> extensionSchema;
   public final MessageInfo messageInfo;

   public MessageSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageInfo messageInfo) {
      this.unknownFieldSchema = unknownFieldSchema;
      // Evaluated once here; each later method branches on this stored flag instead of asking
      // again.
      this.hasExtensions = extensionSchema.hasExtensions(messageInfo);
      this.extensionSchema = extensionSchema;
      this.messageInfo = messageInfo;
   }

   @Override
   public final boolean isInitialized(T message) {
      this.extensionSchema.getExtensions(message);
      throw null;
   }

   @Override
   public final int hashCode(T message) {
      // The hash is the unknown fields' own hash, so two messages with equal unknown fields hash
      // alike.
      int hashCode = this.unknownFieldSchema.getUnknownFields(message).hashCode();
      if (this.hasExtensions) {
         this.extensionSchema.getExtensions(message);
         throw null;
      } else {
         return hashCode;
      }
   }

   @Override
   public final int getSerializedSize(T message) {
      UnknownFieldSchema<?, ?> schema = this.unknownFieldSchema;
      // When there are no extensions, the size equals the serialized size of the unknown fields.
      int size = ((UnknownFieldSchema) schema).getSerializedSize(schema.getUnknownFields(message));
      if (this.hasExtensions) {
         this.extensionSchema.getExtensions(message);
         throw null;
      } else {
         return size;
      }
   }

   @Override
   public final void mergeFrom(T message, T other) {
      UnknownFieldSchema<?, ?> schema = this.unknownFieldSchema;
      Class messageClass = SchemaUtil.MESSAGE_CLASS;
      ((UnknownFieldSchema) schema).setUnknownFields(message, ((UnknownFieldSchema) schema).merge(schema.getUnknownFields(message), schema.getUnknownFields(other)));
      if (this.hasExtensions) {
         this.extensionSchema.getExtensions(other);
         throw null;
      }
   }

   @Override
   public final void writeTo(T message, MessageWriter writer) throws IOException {
      this.extensionSchema.getExtensions(message);
      throw null;
   }

   @Override
   public final boolean equals(T message, T other) {
      // A mismatch in unknown fields returns false before extensions are considered.
      if (!this.unknownFieldSchema.getUnknownFields(message).equals(this.unknownFieldSchema.getUnknownFields(other))) {
         return false;
      } else if (this.hasExtensions) {
         this.extensionSchema.getExtensions(message);
         this.extensionSchema.getExtensions(other);
         throw null;
      } else {
         return true;
      }
   }

   @Override
   public final void makeImmutable(T message) {
      // Both schemas are frozen whether or not hasExtensions is set, unknown fields first.
      this.unknownFieldSchema.makeImmutable(message);
      this.extensionSchema.makeImmutable(message);
   }
}
