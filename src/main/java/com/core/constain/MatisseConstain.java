/*
 * Declares eight distinct int codes, 0x000 through 0x007, naming where an edit, crop or tattoo
 * flow was started from; callers compare against them by value.
 */
package com.core.constain;

public class MatisseConstain {
    public static final int FROM_DEFAULT = 0x000;
    public static final int FROM_FREEDOM_EDIT = 0x001;
    public static final int FROM_SINGLE_EDIT = 0x002;
    public static final int FROM_CUT_EDIT = 0x003;
    public static final int FROM_TATTO_LIB = 0x004;
    public static final  int FROM_TATTOO = 0x005;
    public static final int FROM_USER_CROP = 0x006;
    public static final int FROM_CUT_EDIT_EQUAL = 0x007;
}
