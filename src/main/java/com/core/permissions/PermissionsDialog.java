/*
 * Shows an explanation card at the top of the screen while a permission is requested. Title and
 * message are fixed at construction and laid out in onCreate; the title row is left out when it is
 * empty. The dialog cannot be closed by the back key or by outside touches, so the caller must
 * dismiss it once the result arrives. The window has no dimming and a 10 dp offset from the top.
 */
package com.core.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.util.SizeUtils;
import com.core.util.StringUtils;

/**
 * 权限说明弹窗：申请权限时显示在页面顶部，说明申请原因，结果返回后由调用方关闭
 */
public class PermissionsDialog extends Dialog {
    private final String message;
    /**
     * Optional; when empty no title view is added and the message has no top margin.
     */
    private final String title;

    public PermissionsDialog(Activity activity, String message, String title) {
        super(activity);
        this.message = message;
        this.title = title;
        // Only the caller closes it, once the permission result is in.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to happen before content is set, hence before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int padding = SizeUtils.dp2px(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(8));
        root.setBackground(background);

        // Uses the same emptiness test as the margin below, so the title view and the 8 dp gap are
        // always present together.
        if (!StringUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Without a title the message starts right at the card's padding.
        params.topMargin = StringUtils.isEmpty(title) ? 0 : SizeUtils.dp2px(8);
        root.addView(messageView, params);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With TOP gravity, lp.y below is the offset from the top of the screen: 10 dp.
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.y = SizeUtils.dp2px(10);
            // A dim of 0 keeps the page behind readable while the dialog shows.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
            // Gives 16 dp side margins, the same value as the card's inner padding.
            window.getDecorView().setPadding(padding, 0, padding, 0);
        }
    }
}
