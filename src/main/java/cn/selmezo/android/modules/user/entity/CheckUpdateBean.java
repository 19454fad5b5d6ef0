/*
 * Holds the answer to an update check: release-note text, a version code, a version number and a
 * download address. setContent stores the raw text and also parses it into contents, so contents
 * follows the last setContent call unless setContents replaces it afterward.
 */
package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class CheckUpdateBean extends PlaceholderEntity implements Serializable {
    private static final long serialVersionUID = 2014070114020000L;
    // 更新版本内容
    private String content;

    private List contents;

    public String getContent() {
        return this.content;
    }

    public List getContents() {
        return this.contents;
    }

    private String verCode;
    // 最新版本号
    private String versionNo;
    // 包下载地址
    private String downLoadUrl;

    public String getDownLoadUrl() {
        return this.downLoadUrl;
    }

    public String getVerCode() {
        return this.verCode;
    }

    public String getVersionNo() {
        return this.versionNo;
    }

    public void setContent(String content) {
        this.content = content;
        // The text must be a JSON array of strings, such as ["Fix crash","Faster load"], which
        // gives a two-element list; text that is not such an array cannot become this list.
        this.contents = JSON.parseArray(content, String.class);
    }

    public void setContents(List contents) {
        this.contents = contents;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
