/*
 * Chooses which border edges ShareImageBuilder adds to a captured long image.
 */
package com.dralera.android.social;

/***
 * 截长图的截取类型<br/>
 * 决定截图时是否要使用虚线边框<br/>
 */
public enum PageSection {

    NORMAL,

    HEADER,

    FOOTER,

    ALL,

    NONE

}
