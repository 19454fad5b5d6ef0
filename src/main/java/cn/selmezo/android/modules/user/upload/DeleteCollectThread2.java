/*
 * Sends one collect's id to the delete endpoint on a background thread and turns the JSON reply
 * into a message for the fragment's deleteHandler.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Message;

import cn.selmezo.android.modules.user.entity.CollectBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the delete off the UI thread. It reports back only through the fragment's deleteHandler
 * and never touches views directly.
 */
class DeleteCollectThread2 extends Thread
{
    private final CollectBean collect;
    final ConfirmDeleteListener listener;


    DeleteCollectThread2(ConfirmDeleteListener listener, CollectBean collect)
    {
        this.listener = listener;
        this.collect = collect;
    }

    public void run()
    {
        try {

            Map<String, Object> param = new HashMap<String, Object>();
            param.put("id", collect.getId());

            String response = HttpUtil.post("http://api.app.example/app_api/api/v1/collect/article/delete", param);

            //1.删除服务器上的数据
            JSONObject object = JSON.parseObject(response);
            // Only a respondcode of exactly "1" counts as success; a missing code or any other
            // value sends what 2 without an object.
            String code = object.getString("respondcode");

            // These fields are written before the message is sent, so the handler sees them when
            // it runs.
            listener.owner.adapter.fragment.selectedBean = collect;
            listener.owner.adapter.fragment.type = "1";
            listener.owner.adapter.fragment.collectId = collect.getTopicId();

            if ("1".equals(code)) {

                listener.owner.adapter.fragment.deleteHandler.sendEmptyMessage(1);
            }
            else {

                listener.owner.adapter.fragment.deleteHandler.sendEmptyMessage(2);
            }

        }
        catch (Exception e) {

            // Any failure, from the network call or from parsing, is passed as the message object
            // so the handler can inspect its text.
            e.printStackTrace();

            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = e;

            listener.owner.adapter.fragment.deleteHandler.sendMessage(msg);
        }
    }
}
