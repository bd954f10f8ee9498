/*
 * Holds one int identifier, assigned 2132279314 in a static initializer.
 */
package app.resources7;

public final class TransitionIds {
  public static final int mesh_topology_node_details_transition;
  
  static {
    mesh_topology_node_details_transition = 2132279314;
  }
}
