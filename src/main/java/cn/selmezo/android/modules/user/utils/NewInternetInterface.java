/*
 * Holds a second, smaller set of endpoint constants on its own copy of the main API base, which is
 * the same string as InternetInterface.BASE_DIANPING_URL, so changing one base leaves the other
 * untouched.
 */
package cn.selmezo.android.modules.user.utils;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

public class NewInternetInterface extends PlaceholderEntity {
    public static final String BASE_DIANPING_URL = "http://api.bizportal.example/main_api";
    //获取验证码
    public static final String AUTH_URL = BASE_DIANPING_URL + "/api/v1/authCode/quickLogin";
    //验证码验证提交
    public static final String COMMIT_AUTH_URL = BASE_DIANPING_URL + "/api/v1/my/quickLogin";
    public static final String UPLOAD_IMAGE_PROJECT_URL = BASE_DIANPING_URL + "/api/v1/project/uploadImage"; //图片上传
    //根据条件查找上传项目
    public static final String UPLOADPROJECT_FINDONE = BASE_DIANPING_URL + "/api/v1/project/upload/findOne?";

}
