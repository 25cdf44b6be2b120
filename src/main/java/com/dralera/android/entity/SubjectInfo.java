/*
 * Serializable holder for a teaching material string and a kemu string, with plain getters and
 * setters and no JSON annotations.
 */
package com.dralera.android.entity;

import java.io.Serializable;

public class SubjectInfo implements Serializable {
    private String teachingMaterial;
    private String kemu;

    public String getTeachingMaterial() {
        return teachingMaterial;
    }

    public void setTeachingMaterial(String teachingMaterial) {
        this.teachingMaterial = teachingMaterial;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }
}
