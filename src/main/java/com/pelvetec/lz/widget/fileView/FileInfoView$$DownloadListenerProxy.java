/*
 * Adapts Aria's task listener callbacks to a FileInfoView. setListener stores the target view, and
 * afterwards each running, start, complete, fail and cancel event is forwarded to the matching
 * method on that view. Cancel maps to stop, and the exception given to onTaskFail is not passed
 * on.
 */
package com.pelvetec.lz.widget.fileView;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class FileInfoView$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private FileInfoView obj;

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.fail(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.start(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.stop(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void setListener(Object targetObj) {
    obj = (FileInfoView) targetObj;
  }
}
