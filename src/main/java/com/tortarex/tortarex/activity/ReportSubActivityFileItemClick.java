/*
 * Item-click callback for ReportSubAdapter rows. It keeps the ReportSubActivity and hands each
 * ReportData.ReportFile the adapter reports to onFileClick unchanged, so any handling of the file
 * happens in the activity.
 */
package com.tortarex.tortarex.activity;

import com.tortarex.tortarex.adapter.ReportSubAdapter;
import com.tortarex.tortarex.report.ReportData;

/**
 * File row of the list: hands the tapped ReportFile to ReportSubActivity.onFileClick.
 */
final class ReportSubActivityFileItemClick implements ReportSubAdapter.OnItemClickListener {
    private final ReportSubActivity activity;

    public ReportSubActivityFileItemClick(ReportSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ReportData.ReportFile reportFile) {
        this.activity.onFileClick(reportFile);
    }
}
