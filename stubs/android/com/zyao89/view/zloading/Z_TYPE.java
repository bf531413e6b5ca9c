// Stand-in for the ZLoading library (not served by any registry): the loading animation types.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    SINGLE_CIRCLE
}
