/*
 * Holds route path strings, grouped under Puzzle, for use with Router.build or Router.navigation;
 * each value is a slash-separated group and page path.
 */
package com.fendarel;

public class RouterPath {
    public static class Puzzle {
        public static final String IMAGE_PICKER = "/basic/image_picker";
        public static final String IMAGE_SINGLE = "/basic/image_single";
        public static final String TEMPLATE = "/puzzle/template";
        public static final String IMAGE_FILTER = "/puzzle/image_filter";//滤镜
        public static final String PRINT_PICTURE = "/puzzle/print_picture";//打印图片
    }
}
