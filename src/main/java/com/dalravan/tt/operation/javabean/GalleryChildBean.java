package com.dalravan.tt.operation.javabean;

/**
 * One menu entry of the home grid: icon path (relative to the server root), name and permission
 * code.
 */
public class GalleryChildBean {

    private String imgUrl;
    private String name;
    private String permission;

    public GalleryChildBean(String imgUrl, String name, String permission) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.permission = permission;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
