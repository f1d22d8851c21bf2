/*
 * One run span: stamp and duration are stored as they are, and type 0 or 1 picks "app" or "out".
 */
package app.statistic.sdk.model;

public class RunRecord {
    public long stamp;
    public long duration;
    public int type;
}
