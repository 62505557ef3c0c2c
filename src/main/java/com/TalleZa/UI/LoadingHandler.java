/*
 * Shows the loading screen's error dialog or resumes work. A message with what -1 opens a
 * non-cancelable dialog with retry and exit buttons, using the message object's text when present.
 * Any other value starts the activity's worker. Nothing happens once the activity is finishing or
 * the thread is interrupted.
 */
package com.TalleZa.UI;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class LoadingHandler extends Handler
{
  final LoadingActivity activity;

  LoadingHandler(LoadingActivity paramLoadingActivity)
  {
    this.activity = paramLoadingActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if ((this.activity.isFinishing()) || (Thread.currentThread().isInterrupted()))
      return;
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
    builder.setTitle("信息");
    builder.setCancelable(false);
    if (paramMessage.what == -1)
    {
      if(paramMessage.obj != null){
    	  builder.setMessage(paramMessage.obj.toString());
      }else{
    	  builder.setMessage("网络不给力，是否重新尝试?");
      }
      builder.setPositiveButton(2131427484, new RetryDialogListener(this));
      builder.setNegativeButton(2131427481, new CancelDialogListener(this));
      builder.show();
    }
    else
    {
      this.activity.startWorker();
    }
    super.handleMessage(paramMessage);
  }
}
