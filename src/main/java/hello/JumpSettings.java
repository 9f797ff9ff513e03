package hello;

/**
 * Settings of the next jump.
 */
public final class JumpSettings {
    /**
     * The start gate handed to the simulator before each jump; it picks the takeoff boost, so it
     * stays within 0 to 2.
     */
    public static int startPosition = 2;
}
