package cn.selmezo.android.modules.user.entity;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

/**
 * 收藏列表的一项：项目收藏用 projectid 到 products，文章收藏用 articleid 到 topicId
 */
public class CollectBean extends PlaceholderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String projectid;
    private String projectname;
    private String projectSmallImage;
    private String grade;
    private String city;
    private String project_category;
    private String investment_amount;
    private String products;
    private String articleid;
    private String name;
    private String content;
    private String url;
    private String topicId;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectid() {
        return this.projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getProjectname() {
        return this.projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getProjectSmallImage() {
        return this.projectSmallImage;
    }

    public void setProjectSmallImage(String projectSmallImage) {
        this.projectSmallImage = projectSmallImage;
    }

    public String getGrade() {
        return this.grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProject_category() {
        return this.project_category;
    }

    public void setProject_category(String project_category) {
        this.project_category = project_category;
    }

    public String getInvestment_amount() {
        return this.investment_amount;
    }

    public void setInvestment_amount(String investment_amount) {
        this.investment_amount = investment_amount;
    }

    public String getProducts() {
        return this.products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getArticleid() {
        return this.articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
