package app.report;

/**
 * What runs report tasks and sends their payloads (LogReporter); handed to ReportTask.send.
 */
public interface TaskHost {
}
