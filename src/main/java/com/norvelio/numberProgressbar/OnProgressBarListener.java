package com.norvelio.numberProgressbar;

/**
 * Callback interface for bounded NumberProgressBar
 */
public interface OnProgressBarListener {
    /**
     * Notification that the progress level has changed.
     *
     * @param progress The current progress level
     * @param max      The maximum value that this ProgressBar can reach
     */
    void onProgressChange(int progress, int max);
}
