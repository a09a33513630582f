package com.dalravan.tt.operation.javabean;

import java.util.List;
import java.util.Map;

/**
 * One menu section of the home grid: its title and its menus as parsed maps (path, name,
 * permission).
 */
public class GalleryParentBean {

    private String moduleName;
    private List<Map<String, Object>> moduleList;

    public GalleryParentBean(String moduleName, List<Map<String, Object>> moduleList) {
        this.moduleName = moduleName;
        this.moduleList = moduleList;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<Map<String, Object>> getModuleList() {
        return moduleList;
    }
}
