/*
 * Cached result of a class lookup: not checked yet, found, not found.
 */
package app.alralin.bridge.video;

public enum PresenceState {
    UNKNOWN,

    CONTAINS,

    NOT_CONTAINS;

    private PresenceState() {
    }

}
