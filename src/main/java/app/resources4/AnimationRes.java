package app.resources4;

/**
 * Animation ids that the code names through this table. It holds R's ids under the same names, so each
 * one follows the resource that the app ships.
 */
public final class AnimationRes {
    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int slide_out_right = R.anim.slide_out_right;
}
