package app.navigation2;

/**
 * Launcher with toolbar animations. attachToolbar applies them, then calls clear().
 */
public interface AnimatedDestination {

  void clear();

  ia.a_2 getEnterAnimation();

  ia.a_2 getExitAnimation();
}
