/*
 * Compound control that pairs a decrement button, an IndicatorSeekBar and an increment button,
 * inflated from view_function_progress_counter. XML attributes read in init set the range and
 * which buttons act. Button presses and bar changes both report the value through the single
 * OnSeekBarChangeListener after passing it through verifyDegree. seekBar is only assigned in
 * initSeekBar, so init must finish before setProgress is called.
 */
package com.fentevia.tattoogo.widget.drawingboard.input.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.databinding.ViewFunctionProgressCounterBinding;

public class ProgressCounterView extends LinearLayout {
    private ViewFunctionProgressCounterBinding viewFunctionProgressCounterBinding;
    private int max = 100;

    private int min = 1;
    private OnSeekBarChangeListener onSeekBarChangeListener;
    private IndicatorSeekBar seekBar;

    /**
     * 增加滑动条
     */
    public boolean showSeek = false;

    /**
     * 是否只显示左侧按钮
     */
    private boolean onlyLeft = false;

    /**
     * 左侧按钮是否可以被点击
     */
    private boolean canClickLeft = true;

    /**
     * 左侧按钮背景
     */
    private int iconLeftResId ;


    public ProgressCounterView(Context context) {
        this(context, null);
    }

    public ProgressCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCounterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }


    private void init(Context context,AttributeSet attrs) {
        // Attributes are read by raw index into the TextThumbSeekBar styleable, so these indices
        // must match the attribute order declared there: 5 max, 6 min, 4 showSeek, 2 onlyLeft, 0
        // canClickLeft, 1 left icon.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBar);
        if(typedArray!=null){
            max = typedArray.getInt(5, 100);
            min = typedArray.getInt(6, 1);
            showSeek = typedArray.getBoolean(4,false);
            onlyLeft = typedArray.getBoolean(2,false);
            canClickLeft = typedArray.getBoolean(0,true);
            iconLeftResId = typedArray.getResourceId(1,R.drawable.adjust_dec);
        }
        typedArray.recycle();
        viewFunctionProgressCounterBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_function_progress_counter,
                this,
                true);

        // This must follow the inflate above, since it reads the seek bar from the binding.
        initSeekBar();

        viewFunctionProgressCounterBinding.ivAdd.setOnClickListener(v -> {
            // SeekBar clamps the new value to its range, so a press at max leaves the progress
            // unchanged but still reports the current value.
            seekBar.setProgress(seekBar.getProgress()+1);
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onChange(verifyDegree(seekBar.getProgress()));
            }
        });
        viewFunctionProgressCounterBinding.ivDec.setOnClickListener(v -> {
            // When canClickLeft is false the button stays visible, but presses do nothing.
            if(!canClickLeft){
                return;
            }
            seekBar.setProgress(seekBar.getProgress()-1);
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onChange(verifyDegree(seekBar.getProgress()));
            }
        });

        // seekBarChangeListener is not null here even though it is declared further down, because
        // field initializers run before the constructor body calls init.
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        if(onlyLeft){
            viewFunctionProgressCounterBinding.ivAdd.setVisibility(View.GONE);
        }

        // Only a custom icon replaces the drawable; with the default, ivDec keeps the image it was
        // inflated with.
        if(iconLeftResId!=R.drawable.adjust_dec){
            viewFunctionProgressCounterBinding.ivDec.setImageResource(iconLeftResId);
        }
    }






    private void initSeekBar() {
        seekBar = viewFunctionProgressCounterBinding.seekBar;
        seekBar.setMax(max);
        seekBar.setMin(min);
        // A width of zero with weight 1 gives the bar all the width the buttons leave free.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        seekBar.setLayoutParams(layoutParams);
    }

    /**
     * The listener reports in onProgressChanged without checking fromUser, so a programmatic
     * change made here also reaches onChange.
     */
    public void setProgress(int progress){
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onChange(verifyDegree(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * 校正进度值，目前直接返回原值
     *
     * @param angle
     * @return
     */
    private int verifyDegree(int angle) {
        return angle;
    }

    public interface OnSeekBarChangeListener {
        void onChange(int angle);
    }
}
