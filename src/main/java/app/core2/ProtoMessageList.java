/*
 * Marker interface with no members, typed over protobuf Internal.EnumLite values.
 */
package app.core2;

import com.google.protobuf.Internal;

public interface ProtoMessageList<T extends Internal.EnumLite> {}
