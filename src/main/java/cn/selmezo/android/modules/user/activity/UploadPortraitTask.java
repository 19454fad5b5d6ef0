/*
 * Uploads the cached avatar together with profile fields in the background. It reports to the
 * settings screen's uploadResultHandler: what=1 on success, what=2 on any failure. The new
 * preferences value is saved locally only after the server accepts it, so the stored value follows
 * the server.
 */
package cn.selmezo.android.modules.user.activity;

import android.graphics.Bitmap;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.AvatarCache;
import cn.selmezo.android.modules.user.utils.UploadUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传头像任务类
 */
class UploadPortraitTask implements Runnable {
    final SettingActivity settingActivity;
    private final String preferences;

    UploadPortraitTask(SettingActivity settingActivity, String preferences) {
        this.settingActivity = settingActivity;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        try {
            UploadUtils.MultipartUploader instance = UploadUtils.MultipartUploader.getInstance();

            Map<String, Object> paramsMap = new HashMap<>();
            // Every parameter except preferences comes from the current session stored in
            // AppPreferences.
            paramsMap.put("userid", AppPreferences.getUserId());
            paramsMap.put("nickname", AppPreferences.getNickname());
            paramsMap.put("preferences", preferences);
            paramsMap.put("uuid", AppPreferences.getLoginUuid());

            //获取缓存头像
            Bitmap bitmap = AvatarCache.getBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG quality 100 keeps the most detail the format allows, at the cost of a larger
            // upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] uploadBuf = baos.toByteArray();

            //执行上传
            String strResult = instance.upload("http://api.example/app_api/api/v1/my/detail/upload/uuid", paramsMap, uploadBuf, "userportrait", "icon_user.jpg");
            // The image is sent in the multipart field userportrait with the file name
            // icon_user.jpg. A reply that is not JSON throws here and is reported as failure by
            // the catch.
            JSONObject jsonResult = JSON.parseObject(strResult);

            String respondcode = jsonResult.getString("respondcode");
            // Writing the check as "1".equals(...) means a missing respondcode counts as failure
            // instead of throwing.
            if ("1".equals(respondcode)) {
                AppPreferences.setPreferences(preferences);
                settingActivity.uploadResultHandler.sendEmptyMessage(1);
            } else {
                settingActivity.uploadResultHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            settingActivity.uploadResultHandler.sendEmptyMessage(2);
        }
    }
}
