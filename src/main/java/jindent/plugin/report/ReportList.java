package jindent.plugin.report;

import java.util.Vector;

/**
 * The reports of one formatting run, in the order the files were done.
 */
public class ReportList {

	private Vector reports = new Vector();

	public void addReport(Report report) {
		reports.addElement(report);
	}

	public int countReports() {
		return reports.size();
	}

	public Report getReportAt(int index) {
		return (Report) reports.elementAt(index);
	}

	public boolean hasReport() {
		return !reports.isEmpty();
	}
}
