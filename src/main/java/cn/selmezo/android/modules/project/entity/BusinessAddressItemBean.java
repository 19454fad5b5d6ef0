package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

/**
 * One store of a project: name, picture, address and position (lat/lng as text).
 */
public class BusinessAddressItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopName;
    private String image;
    private String address;
    private String lat;
    private String lng;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
