/*
 * One launch: stamp becomes the row timestamp, and type 0 or 1 picks the "app" or "out" array.
 */
package app.statistic.sdk.model;

public class LaunchRecord {
    public long stamp;
    public int type;
}
