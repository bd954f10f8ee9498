/*
 * A ProtoList specialised to Long elements that adds no methods.
 */
package app.core2;

public interface LongList extends ProtoList<Long> {

}
