/*
 * Handles the submit button: it checks that certificate images exist and that the image types
 * required by the current mode are present, sets the pending flag, builds a parameter map and
 * hands it to one of three fragment upload calls chosen by sourceFrom and projectType. The pending
 * flag blocks repeated submits until a result handler clears it; while it is set, a tap only shows
 * an in-progress toast.
 */
package cn.selmezo.android.modules.user.upload;

import android.view.View;
import android.widget.Toast;

import cn.selmezo.android.modules.forum.utils.ForumUploadCache;
import cn.selmezo.android.modules.forum.utils.ImageItem;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class SubmitClickListener implements View.OnClickListener {
    final UploadProjectPicFragment owner;

    SubmitClickListener(UploadProjectPicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (!owner.pending) {
            int size = owner.imageItems.size();
            if (owner.imageItems == null || size == 0) {
                Toast.makeText(owner.getContextSafe(), "请上传证件照", Toast.LENGTH_SHORT).show();
                owner.pending = false;
                return;
            }
            // Combined mode needs image types 4 and 5, and the type list is searched as a whole;
            // for example, ["4","5"] passes, while ["4"] shows the missing-certificate toast.
            if (owner.triadMode) {
                for (int i = 0; i < size; i++) {
                    if ((owner.imageTypes.indexOf("4") != -1) && (owner.imageTypes.indexOf("5") != -1)) {
                        continue;
                    } else {
                        Toast.makeText(owner.getContextSafe(), "请上传证件照", Toast.LENGTH_SHORT).show();
                        owner.pending = false;
                        return;
                    }
                }
            } else {
                // Three-certificate mode needs types 1, 2, 3 and 4; for example, ["1","2","4"]
                // fails because 3 is missing.
                for (int i = 0; i < size; i++) {
                    if ((owner.imageTypes.indexOf("1") != -1)
                            && (owner.imageTypes.indexOf("2") != -1)
                            && (owner.imageTypes.indexOf("3") != -1)
                            && (owner.imageTypes.indexOf("4") != -1)) {
                        continue;
                    } else {
                        Toast.makeText(owner.getContextSafe(), "请上传证件照", Toast.LENGTH_SHORT).show();
                        owner.pending = false;
                        return;
                    }
                }
            }
            // Set only after validation passes; UploadResultHandler resets it in each case it
            // handles.
            owner.pending = true;
            // A new upload, or a modification of project type 1, sends the full project text
            // together with freshly compressed photos.
            if (owner.sourceFrom.equals("upload")
                    || (owner.sourceFrom.equals("modification") && owner.projectType
                    .equals("1"))) {
                Map params = new HashMap();
                String projectName = owner.updateInfo.getProjectName();
                String itemAmount = owner.updateInfo.getItemAmount();
                String productMain = owner.updateInfo.getProductMain();
                String projectDescription = owner.updateInfo
                        .getProjectDescription();
                String joiningAdvantage = owner.updateInfo.getJoiningAdvantage();
                String joiningCondition = owner.updateInfo.getJoiningCondition();
                // id is added only when a record id exists, so a request without one is sent
                // without that key.
                if (owner.recordId != null) {
                    params.put("id", owner.recordId);
                }
                params.put("projectName", projectName);
                params.put("itemAmount", itemAmount);
                params.put("productMain", productMain);
                params.put("projectDescription", projectDescription);
                params.put("joiningAdvantage", joiningAdvantage);
                params.put("joiningCondition", joiningCondition);
                // Cleared first, so bytes from an earlier attempt are not sent again alongside the
                // new ones.
                if (owner.uploadBytes.size() != 0) {
                    owner.uploadBytes.clear();
                }
                // Each picked photo's bitmap is compressed to JPEG bytes, in list order.
                for (int i = 0; i < ForumUploadCache.selectedImages.size(); i++) {
                    owner.uploadBytes
                            .add(owner.compressToJpeg(((ImageItem) ForumUploadCache.selectedImages.get(i))
                                    .getBitmap()));
                }
                owner.fillUploadParams(params, size);
                owner.uploadProjectImages(params);
            } else if (owner.sourceFrom.equals("claim")) {
                Map params = new HashMap();
                params.put("projectId", owner.projectId);
                owner.fillUploadParams(params, size);
                owner.postUnclaimedProjects(params);
            } else if ((owner.sourceFrom.equals("modification"))
                    && (owner.projectType.equals("0"))) {
                Map params = new HashMap();
                params.put("projectId", owner.projectId);
                params.put("id", owner.recordId);
                owner.fillUploadParams(params, size);
                owner.updateUnclaimedProject(params);
            }
        } else {
            ToastUtil.show(owner.getContextSafe(), "正在上传...");
        }
    }
}
