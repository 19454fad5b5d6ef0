/*
 * Holds one list item as strings and can turn itself into a ProjectBean. On its first call,
 * getProjectBean builds that ProjectBean from the current field values and caches it, so later
 * calls return the same object. Every other member stores or returns a field unchanged.
 */
package cn.selmezo.android.modules.project.entity;

import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.common.entity.model.PlaceholderEntity;

import java.io.Serializable;

public class QudaoItemInfoBean extends PlaceholderEntity implements Serializable {

    private static final long serialVersionUID = 2014061213480001L;

    private String investment_amount;
    private String isNew;
    private String products;
    /**
     * Cache for getProjectBean. It is null until the first call and is never reset by the setters
     * below.
     */
    private ProjectBean projectBean;
    private String projectSmallImage;
    private String project_category;

    private String projectid;
    private String projectimage;
    private String projectname;
    private String requestTime;

    public String getInvestment_amount() {
        return investment_amount;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getProducts() {
        return products;
    }

    /**
     * Copies nine fields into a new ProjectBean only when none is cached. Because the copy is
     * taken once, a setter called afterwards does not reach the cached bean. For example, if the
     * first call happened while projectname was "A", a later setProjectname("B") leaves the cached
     * bean holding "A".
     */
    public ProjectBean getProjectBean() {
        if (projectBean == null) {
            projectBean = new ProjectBean();
            projectBean.setProjectid(projectid);
            projectBean.setIsNew(isNew);
            // projectSmallImage is passed to the ProjectBean as its small logo path. It is the
            // only field whose name changes in the copy.
            projectBean.setSmallLogoPath(projectSmallImage);
            projectBean.setProjectimage(projectimage);
            projectBean.setProject_category(project_category);
            projectBean.setProducts(products);
            projectBean.setRequestTime(requestTime);
            projectBean.setProjectname(projectname);
            projectBean.setInvestment_amount(investment_amount);
        }

        return projectBean;
    }

    public String getProjectSmallImage() {
        return projectSmallImage;
    }

    public String getProject_category() {
        return project_category;
    }

    public String getProjectid() {
        return projectid;
    }

    public String getProjectimage() {
        return projectimage;
    }

    public String getProjectname() {
        return projectname;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setInvestment_amount(String investment_amount) {
        this.investment_amount = investment_amount;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setProjectSmallImage(String projectSmallImage) {
        this.projectSmallImage = projectSmallImage;
    }

    public void setProject_category(String project_category) {
        this.project_category = project_category;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public void setProjectimage(String projectimage) {
        this.projectimage = projectimage;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

}
