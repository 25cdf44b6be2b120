/*
 * Gives callers the subject table keyed by integer, plus a catalog table.
 */
package com.dralera.android.sys;

import android.util.SparseArray;

import com.dralera.android.entity.Subject;

import unnamed.ArrayTable;

public interface SubjectProvider {
	/**
	 * 获得科目表
	 */
	SparseArray<Subject> getSubjects(boolean reset);

    ArrayTable getCatalog();
}
