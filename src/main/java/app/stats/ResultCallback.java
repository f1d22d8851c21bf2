/*
 * Single-method callback that receives a channel string as result.
 */
package app.stats;

public interface ResultCallback {
    void onResult(String channel);
}
