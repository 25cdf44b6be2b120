/*
 * Plain mutable pair of a kemu code and a qid, held in public fields.
 */
package com.dralera.android.entity;

public class ProblemRef {
    public String kemuCode;
    public String qid;
}
