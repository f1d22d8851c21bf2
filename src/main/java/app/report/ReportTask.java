package app.report;

import android.os.Handler;

/**
 * One unit of work for LogReporter's handler: schedule runs first, then send, and getType is the
 * message code.
 */
public abstract class ReportTask {
    public abstract int getType();

    public abstract void send(TaskHost host);

    public abstract void schedule(Handler handler);
}
