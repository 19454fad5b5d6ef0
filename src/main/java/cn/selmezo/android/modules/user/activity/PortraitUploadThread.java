/*
 * Uploads the account avatar as a JPEG on a worker thread and sends 1 for success or 2 for failure
 * to owner.resultHandler. The bitmap is owner.avatarBitmap if present, else the cached avatar,
 * else a bundled drawable. Whichever is chosen is written back to owner.avatarBitmap. On success,
 * the returned portrait URL is evicted from ImageLoader's caches and stored in AppPreferences.
 */
package cn.selmezo.android.modules.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.selmezo.android.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.AvatarCache;
import cn.selmezo.android.modules.user.utils.UploadUtils;

class PortraitUploadThread extends Thread {

    final AccountSettingActivity owner;

    PortraitUploadThread(AccountSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            UploadUtils.MultipartUploader uploader = UploadUtils.MultipartUploader.getInstance();
            String url = "https://api.portal.example/portal_api/api/v1/my/detail/upload/uuid";
            Map<String, String> params = new HashMap();
            params.put("userid", AppPreferences.getUserId());
            params.put("uuid", this.owner.userId);
            // A bitmap that is present is written to AvatarCache; one that is absent is read back
            // from AvatarCache instead.
            if (this.owner.avatarBitmap != null) {
                AvatarCache.saveAvatar(this.owner.avatarBitmap);
            } else {
                this.owner.avatarBitmap = AvatarCache.loadAvatar();
                // The drawable fallback keeps compress below from running on a null bitmap when
                // nothing is cached.
                if (this.owner.avatarBitmap == null) {
                    this.owner.avatarBitmap = BitmapFactory
                            .decodeResource(this.owner.getApplication().getResources(),
                                    R.drawable.grzx_tx_s);
                }
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 100 is the highest JPEG quality setting.
            this.owner.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The bytes go in the multipart field "userportrait" as "icon_user.jpg". userid and
            // uuid are sent as form parameters, and uuid takes owner.userId.
            String resultJson = uploader.upload(
                    url, params, baos.toByteArray(), "userportrait", "icon_user.jpg");
            JSONObject retJson = JSON.parseObject(resultJson);
            String retCode = retJson.getString("respondcode");
            String userPortrait = retJson.getString("userportrait");
            // Only respondcode "1" counts as success. Any other or missing code sends 2, and so
            // does any exception raised while parsing.
            if ("1".equals(retCode)) {
                // Removing both cache entries keyed by the URL makes ImageLoader fetch the image
                // again, even if the server returns the same URL as before.
                ImageLoader.getInstance().getMemoryCache().remove(userPortrait);
                ImageLoader.getInstance().getDiskCache().remove(userPortrait);
                Log.i("TAG", "userpor:" + userPortrait);
                AppPreferences.setPortrait(userPortrait);
                this.owner.resultHandler.sendEmptyMessage(1);
                return;
            }
            this.owner.resultHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.resultHandler.sendEmptyMessage(2);
        }
    }
}
