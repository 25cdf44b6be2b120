package com.dralera.android.entity;

import android.util.SparseArray;

/**
 * A subject (kemu) or one of its modules. A subject carries its modules as children, keyed by
 * module index; a module has no children. The module fields of a subject hold the module chosen
 * for it (see SubjectMenuPopup), and are empty until one is set.
 */
public class Subject {
    private String code;
    private String name;
    private SparseArray<Subject> children;
    private int index;

    private String moduleCode;
    private String moduleName;
    private int moduleIndex;

    /**
     * @param code     subject code sent to the server, e.g. "gaozhongshuxue"
     * @param name     display name, e.g. "数学"
     * @param children modules keyed by their index, or null for a module
     * @param index    subject or module id
     */
    public Subject(String code, String name, SparseArray<Subject> children, int index) {
        this.code = code;
        this.name = name;
        this.children = children;
        this.index = index;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public SparseArray<Subject> getChildren() {
        return children;
    }

    public int getIndex() {
        return index;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }
}
