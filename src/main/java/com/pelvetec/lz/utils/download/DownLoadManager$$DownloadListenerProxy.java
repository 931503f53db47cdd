/*
 * Receives Aria's callbacks for download tasks and passes each one to the matching package-private
 * handler on a DownLoadManager. setListener has to be called before any callback arrives, because
 * obj starts out null. Each handler gets only the task.
 */
package com.pelvetec.lz.utils.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownLoadManager$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask>{
  private DownLoadManager obj;

  public void onTaskResume(DownloadTask task) {
    obj.resume((DownloadTask) task);
  }

  public void onTaskRunning(DownloadTask task) {
    obj.running((DownloadTask) task);
  }

  public void onTaskStop(DownloadTask task) {
    obj.stop((DownloadTask) task);
  }

  /**
   * The exception is not passed on; DownLoadManager.fail receives only the task.
   */
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.fail((DownloadTask) task);
  }

  public void onTaskStart(DownloadTask task) {
    obj.start((DownloadTask) task);
  }

  public void onTaskCancel(DownloadTask task) {
    obj.cancle((DownloadTask) task);
  }

  public void onTaskComplete(DownloadTask task) {
    obj.complete((DownloadTask) task);
  }

  /**
   * The cast throws ClassCastException if the object is not a DownLoadManager.
   */
  public void setListener(Object subClass) {
    this.obj = (DownLoadManager) subClass;
  }
}
