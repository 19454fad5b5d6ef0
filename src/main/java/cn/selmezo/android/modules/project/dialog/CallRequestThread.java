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
  final RecallDialog dialog;

  CallRequestThread(RecallDialog paramRecallDialog)
  {
    this.dialog = paramRecallDialog;
  }

  @Override
  public void run()
  {
    AppPreferences.setLastConsultName(this.dialog.replyEdit.getText().toString());
    String str1 = "";
    String str2 = "";
    Message localMessage;
    try
    {
      HashMap localHashMap1 = new HashMap();
      localHashMap1.put("itemId", this.dialog.project.getPrjectid());
      localHashMap1.put("callerNum", this.dialog.replyEdit.getText().toString());
      localHashMap1.put("channel", ChannelUtil.getChannel(this.dialog.getContext()));
      localHashMap1.put("version", PackageUtil.getAppVersionName());
      localHashMap1.put("deviceId", AppPreferences.getOrCreateDeviceId());
      localHashMap1.put("vpage", this.dialog.project.getVpage());
      localHashMap1.put("tag", this.dialog.tag);
      JSONObject localJSONObject = JSON.parseObject(HttpUtil.post("http://api.service.example/app_api/api/v1/my/call", localHashMap1));
      str1 = (String)localJSONObject.get("responsecode");
      str2 = (String)localJSONObject.get("responsedesc");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localMessage = Message.obtain();
      localMessage.what = 2;
      localMessage.obj = localException;
      this.dialog.handler.sendMessage(localMessage);
    }
    if ((str1 != null) && ("1".equals(str1)))
    {
      this.dialog.handler.sendEmptyMessage(1);
      UserActionTracker.track(this.dialog.getContext(), "", "" + this.dialog.project.getPrjectid());
      return;
    }
    localMessage = Message.obtain();
    localMessage.what = 2;
    localMessage.obj = str2;
    this.dialog.handler.sendMessage(localMessage);
  }
}
