package app.config;

/**
 * Build-wide switches.
 */
public class AppConfig {

    /** Turns on the screens that need it besides their permission (attendance report, leave account). */
    public static boolean enabled = true;
}
