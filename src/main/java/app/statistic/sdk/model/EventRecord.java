/*
 * Event entry. eventValue counts the activity-log rows merged into it at upload.
 */
package app.statistic.sdk.model;

public class EventRecord {
    public String eventName;
    public String subEvent;
    public String type;
    public String date;
    public int eventValue;
}
