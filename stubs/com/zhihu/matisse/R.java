// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse;

/**
 * Ids of the app's resources. Names the app's resources lack borrow the id of an app resource of
 * the same type and role (layouts and views of the PDF list / print range screens).
 */
public final class R {
    private R() {}

    public static final class layout {
        public static final int activity_matisse = com.fentevia.tattoogo.R.layout.activity_pdf_document_list;
        public static final int fragment_matisse_preview = com.fentevia.tattoogo.R.layout.activity_print_range;
        public static final int adapter_puzzle_image_select = com.fentevia.tattoogo.R.layout.item_print_range;

        private layout() {}
    }

    public static final class id {
        public static final int title_bar = com.fentevia.tattoogo.R.id.title_bar;
        public static final int iv_add = com.fentevia.tattoogo.R.id.iv_add;
        public static final int container = com.fentevia.tattoogo.R.id.fl_setting;
        public static final int empty_view = com.fentevia.tattoogo.R.id.ll_empty;
        public static final int selected_album = com.fentevia.tattoogo.R.id.tv_import_file;
        public static final int v_mask = com.fentevia.tattoogo.R.id.ll_check_all;
        public static final int fl_preview = com.fentevia.tattoogo.R.id.ll_delete;
        public static final int image_view = com.fentevia.tattoogo.R.id.iv_check_all;
        public static final int tv_ok = com.fentevia.tattoogo.R.id.ll_confirm;
        public static final int rv_selected = com.fentevia.tattoogo.R.id.rv;
        public static final int button_apply = com.fentevia.tattoogo.R.id.tv_select_count;
        public static final int tv_select_hint = com.fentevia.tattoogo.R.id.tv_select_count;
        public static final int ll_bottom_1 = com.fentevia.tattoogo.R.id.ll_check_all;
        public static final int cl_bottom_2 = com.fentevia.tattoogo.R.id.fl_setting;
        public static final int iv_selected = com.fentevia.tattoogo.R.id.iv_img;
        public static final int iv_delete = com.fentevia.tattoogo.R.id.iv_check;

        private id() {}
    }

    public static final class string {
        public static final int txt_select_more_image = com.fentevia.tattoogo.R.string.print_preview_page_format;
        public static final int txt_select_image = com.fentevia.tattoogo.R.string.cut_count_format;
        public static final int txt_finish_count = com.fentevia.tattoogo.R.string.cutting_selected_count;
        public static final int txt_select_more = com.fentevia.tattoogo.R.string.cut_count_format;

        private string() {}
    }

    public static final class dimen {
        public static final int grid_expected_size = com.fentevia.tattoogo.R.dimen.title_height;

        private dimen() {}
    }

    public static final class style {
        public static final int Matisse_Zhihu = com.fentevia.tattoogo.R.style.transparentTheme;

        private style() {}
    }
}
