/*
 * Builds its layout in code: a rounded white card holding the tip text and a right-aligned row
 * with cancel and allow buttons. Allow calls the listener and then closes; cancel only closes. The
 * listener set through setListener is read at click time, so it may be set before or after show.
 * The window is widened to the screen with 32 dp side insets and a transparent background so the
 * card's corners show.
 */
package com.core.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.R;
import com.core.util.SizeUtils;

/**
 * Android 11 及以上申请"所有文件访问权限"前的确认弹窗
 */
public class ExternalStoragePermissionApplyDialog extends Dialog {
    /**
     * May be null; then allow only closes the dialog.
     */
    private IClickListener listener;

    public interface IClickListener {
        void onAllow();
    }

    public ExternalStoragePermissionApplyDialog(Activity activity) {
        super(activity);
        // Touching outside does not close it; the back key still cancels, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, so it comes before super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int padding = SizeUtils.dp2px(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is smaller because the buttons carry 10 dp of vertical padding of
        // their own.
        root.setPadding(padding, padding, padding, SizeUtils.dp2px(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(12));
        root.setBackground(background);

        TextView tip = new TextView(getContext());
        tip.setText(R.string.external_storage_permission_apply_tip);
        tip.setTextColor(Color.parseColor("#333333"));
        tip.setTextSize(15);
        root.addView(tip);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Buttons are pushed to the end edge of the row.
        buttons.setGravity(Gravity.END);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = SizeUtils.dp2px(12);
        root.addView(buttons, buttonsParams);

        TextView cancel = createButton(R.string.cancel, Color.parseColor("#999999"));
        // Cancel never calls the listener.
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        TextView allow = createButton(R.string.allow, Color.parseColor("#14C2C3"));
        // The listener runs before dismiss, while the dialog is still showing.
        allow.setOnClickListener(v -> {
            if (listener != null) listener.onAllow();
            dismiss();
        });
        buttons.addView(allow);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of root show instead of the
            // default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Width is MATCH_PARENT, so this 32 dp padding on each side is what leaves the margin
            // to the screen edges.
            window.getDecorView().setPadding(SizeUtils.dp2px(32), 0, SizeUtils.dp2px(32), 0);
        }
    }

    /**
     * Builds a text button: 15 sp text with 16 dp horizontal and 10 dp vertical padding around it.
     */
    private TextView createButton(int textId, int color) {
        TextView button = new TextView(getContext());
        button.setText(textId);
        button.setTextColor(color);
        button.setTextSize(15);
        int h = SizeUtils.dp2px(16);
        int v = SizeUtils.dp2px(10);
        button.setPadding(h, v, h, v);
        button.setClickable(true);
        button.setFocusable(true);
        button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        return button;
    }
}
