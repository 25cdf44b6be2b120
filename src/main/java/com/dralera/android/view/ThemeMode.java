/*
 * Two theme values, from which the title bar and sketch views pick day or night resources.
 */
package com.dralera.android.view;

/**
 * 
 * 专门定义主题模式常量
 */
public enum ThemeMode {
	DAY, NIGHT
}
