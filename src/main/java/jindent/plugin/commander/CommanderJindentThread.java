package jindent.plugin.commander;

import jindent.commander.CommanderFrame;
import jindent.plugin.PluginThread;
import jindent.plugin.report.Report;
import jindent.plugin.report.ReportList;

/**
 * Plugin thread bound to a commander frame: progress goes to the frame's progress panel,
 * report lists to its report list panel, and the frame is reset when the thread stops.
 */
public class CommanderJindentThread extends PluginThread {
    private CommanderFrame frame;

    public CommanderJindentThread(CommanderFrame frame) {
        // Progress output of this thread goes to the frame's progress panel.
        super(true, false, frame.getProgressPanel());
        this.frame = frame;
        setActivationWindow(frame);
        setWindowsMode(true);
    }

    @Override
    public void showReportList(ReportList report) {
        // The base class handles the report first, then the frame's report list panel is refreshed
        // with the same list.
        super.showReportList(report);
        frame.getReportListPanel().update(report);
    }

    @Override
    public void showReport(Report report) {
        super.showReport(report);
    }

    @Override
    public void stop() {
        // The base stop runs first, so the frame's status is cleared and the frame reset only
        // after the thread has stopped.
        super.stop();
        frame.clearStatus();
        frame.reset();
        return;
    }
}
