/*
 * ProtoList specialised to Integer elements, adding no members of its own.
 */
package app.core2;

public interface IntegerList extends ProtoList<Integer> {}
