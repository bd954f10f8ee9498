/*
 * Names eight identifiers, 2132017152 through 2132017159, as compile-time constants, so every
 * caller keeps its own inlined copy of each value.
 */
package app.resources4;

public final class Raws {
    public static final int app_startup_animation = 2132017152;
    public static final int bootstrap_sectigo_ca = 2132017153;
    public static final int firebase_common_keep = 2132017154;
    public static final int lb_voice_failure = 2132017155;
    public static final int lb_voice_no_input = 2132017156;
    public static final int lb_voice_open = 2132017157;
    public static final int lb_voice_success = 2132017158;
    public static final int videofutur_gandi_ca = 2132017159;
}
