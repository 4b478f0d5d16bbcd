package com.tortarex.tortarex.tool;

/**
 * Progress of one download, as DownLoadObserver receives it. It carries nothing yet: no code
 * reads any of its values.
 */
public class DownloadInfo {
}
