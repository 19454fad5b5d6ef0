/*
 * Sends a call request off the UI thread and reports the result back to the dialog through its
 * handler. It saves the number typed in the dialog, posts it with project, channel, version,
 * device, page and tag values, and reads a response code and description from the JSON reply. The
 * handler gets what 1 on success, or what 2 with either the exception or the description, so it
 * must accept both object kinds.
 */
package cn.selmezo.android.modules.project.dialog;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;
import com.fennolio.bal.util.PackageUtil;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import java.util.HashMap;

class CallRequestThread extends Thread
{
  /**
   * Supplies the request values and the handler that receives the outcome.
   */
  final RecallDialog dialog;

  CallRequestThread(RecallDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void run()
  {
    // Saved before the request, so the number is kept even when the call fails.
    AppPreferences.setLastConsultName(this.dialog.replyEdit.getText().toString());
    // Starts empty so that a failed request falls through to the what-2 message below.
    String responseCode = "";
    String responseDesc = "";
    Message msg;
    try
    {
      HashMap params = new HashMap();
      params.put("itemId", this.dialog.project.getPrjectid());
      params.put("callerNum", this.dialog.replyEdit.getText().toString());
      params.put("channel", ChannelUtil.getChannel(this.dialog.getContext()));
      params.put("version", PackageUtil.getAppVersionName());
      params.put("deviceId", AppPreferences.getOrCreateDeviceId());
      params.put("vpage", this.dialog.project.getVpage());
      params.put("tag", this.dialog.tag);
      JSONObject json = JSON.parseObject(HttpUtil.post("http://api.service.example/app_api/api/v1/my/call", params));
      responseCode = (String)json.get("responsecode");
      responseDesc = (String)json.get("responsedesc");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      msg = Message.obtain();
      msg.what = 2;
      msg.obj = e;
      this.dialog.handler.sendMessage(msg);
    }
    // Only the exact code "1" counts as success; a null, missing or any other code reaches the
    // failure message.
    if ((responseCode != null) && ("1".equals(responseCode)))
    {
      this.dialog.handler.sendEmptyMessage(1);
      UserActionTracker.track(this.dialog.getContext(), "", "" + this.dialog.project.getPrjectid());
      return;
    }
    msg = Message.obtain();
    msg.what = 2;
    // Carries the server's description, which may be empty or null.
    msg.obj = responseDesc;
    this.dialog.handler.sendMessage(msg);
  }
}
