package com.dalravan.tt.operation.javabean;

/**
 * One choice of a pop-up or spinner list (a class session type): id and shown name.
 */
public class PopupWindowListBean {

    private String id;
    private String name;

    public PopupWindowListBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "PopupWindowListBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
