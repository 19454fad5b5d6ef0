package cn.selmezo.android.modules.user.utils;

import android.graphics.Bitmap;

import cn.selmezo.android.common.session.BitmapFileCache;
import cn.selmezo.android.config.AppConfig;

import java.io.File;

/**
 * The signed-in user's own avatar, kept in memory and in the bitmap cache folder.
 */
public class AvatarCache {

    private static final String CACHE_KEY = "user_avatar";

    private static Bitmap avatar = null;

    public static void save(Bitmap bitmap) {
        avatar = bitmap;
        if (bitmap != null) {
            BitmapFileCache.saveBitmap(CACHE_KEY, bitmap);
        }
    }

    public static void saveAvatar(Bitmap bitmap) {
        save(bitmap);
    }

    /**
     * The avatar in memory, else the one stored on disk, else null.
     */
    public static Bitmap getAvatarBitmap() {
        if (avatar == null && new File(AppConfig.bitmapCachePath + CACHE_KEY).exists()) {
            avatar = BitmapFileCache.loadBitmap(CACHE_KEY);
        }
        return avatar;
    }

    public static Bitmap getAvatar() {
        return getAvatarBitmap();
    }

    public static Bitmap getBitmap() {
        return getAvatarBitmap();
    }

    public static Bitmap loadAvatar() {
        return getAvatarBitmap();
    }

    /**
     * Forgets the avatar (sign-in as another user).
     */
    public static void clear() {
        avatar = null;
        new File(AppConfig.bitmapCachePath + CACHE_KEY).delete();
    }
}
