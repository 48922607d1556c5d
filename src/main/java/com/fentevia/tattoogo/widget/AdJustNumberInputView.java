/*
 * Wraps an inflated numeric EditText that filters, reformats and range-checks typed text, then
 * reports accepted values to a single OnInputChangeListener. init reads the styled attributes and
 * converts min and max when UnitManager's unit is 1. It also installs a TextWatcher that rewrites
 * the text on each edit while detached from itself, plus a focus listener that restores the last
 * accepted text. validInput is the state these share with initData, which loads a millimetre value
 * into the field without firing the watcher. The two DecimalFormat fields are built in the
 * constructor after init and are read only by the watcher.
 */
package com.fentevia.tattoogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.fentevia.tattoogo.R;
import com.fentevia.tattoogo.databinding.ViewAdjustLabelPropertiesBinding;
import com.fentevia.tattoogo.manager.UnitManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AdJustNumberInputView extends LinearLayout {

    private TypedArray typedArray;

    private boolean unitConversion;//是否需要将输入转换成对应的单位

    private float max = 999;

    private float min = 0;

    public String validCharacters;

    public boolean isIntPutIntegerType;

    public String validCharactersInt = "-0123456789";   //正数和负数整数

    public String validCharactersDecimal = "-0123456789."; //正数和负数所有数字

    private final StringBuilder filteredText = new StringBuilder();

    private ViewAdjustLabelPropertiesBinding viewAdjustLabelPropertiesBinding;

    /**
     * Holds the last text that passed parsing and the range check, updated only while a listener
     * is registered. It is shown again when the field loses focus and is overwritten by initData.
     */
    private String validInput = "0";

    private TextWatcher textWatcher;

    /**
     * Stays -1 when the layout sets no text size attribute; only a positive value is applied to
     * the EditText, in pixels.
     */
    private float inputEditTextSize = -1f;

    OnInputChangeListener onInputChangeListener;

    public AdJustNumberInputView(Context context) {
        this(context, null);
    }

    public AdJustNumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdJustNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        // A fixed '.' separator keeps formatted output parseable by the Float.parseFloat
        // comparison in the watcher.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        formatMm = new DecimalFormat("#.##", symbols);
        formatInch = new DecimalFormat("#.###", symbols);
    }

    private void init(Context context, AttributeSet attrs) {
        viewAdjustLabelPropertiesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_adjust_label_properties, this, true);
        try {
            // 得到此view在attrs文件夹中attr.xml中定义的一些属性
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustNumberInputView);

            // Each index is a position within the R.styleable.AdJustNumberInputView array, so it
            // follows the attribute order declared there.
            max = typedArray.getFloat(3, 999);

            min = typedArray.getFloat(4, 0);

            unitConversion = typedArray.getBoolean(5, true);

            isIntPutIntegerType = typedArray.getBoolean(2, false);

            inputEditTextSize = typedArray.getDimension(1, -1);

            // Outside unit 0 with conversion on, the decimal whitelist is used even for integer
            // fields, so a decimal point can be typed.
            if (UnitManager.INSTANCE.getUnit() != 0&&unitConversion) {
                validCharacters = validCharactersDecimal;
            }else {
                validCharacters = isIntPutIntegerType ? validCharactersInt : validCharactersDecimal;
            }

            // min and max are declared in millimetres; in unit 1 they are converted so the range
            // check compares like units.
            if (UnitManager.INSTANCE.getUnit() == 1 && min != 0) {
                float minMmToInch = UnitManager.INSTANCE.mmToInch(min);
                min = Float.parseFloat(isIntPutIntegerType ? UnitManager.INSTANCE.roundKeep2DecimalPlaces(minMmToInch) :                        UnitManager.INSTANCE.roundKeep3DecimalPlaces(minMmToInch));
            }
            // max is converted here without the rounding that is applied to min.
            if (UnitManager.INSTANCE.getUnit() == 1) max = UnitManager.INSTANCE.mmToInch(max);

        } catch (Exception e) {
            // If reading fails, fields keep their defaults or whatever was read before the
            // failure; the TypedArray is still recycled.
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                // 注意回收
                typedArray.recycle();
            }
        }
        if (inputEditTextSize>0){
            viewAdjustLabelPropertiesBinding.edit.setTextSize(TypedValue.COMPLEX_UNIT_PX,inputEditTextSize);
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String originalString = s.toString();
                // Without detaching, the setText at the end would re-enter afterTextChanged on
                // every rewrite.
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);  // 临时解绑Listener
                filteredText.setLength(0); // 清空筛选的结果重新开始筛选
                // Characters outside the whitelist are dropped; with the decimal set, "12a.5"
                // becomes "12.5".
                for (char value : originalString.toCharArray()) {
                    if (validCharacters.contains(String.valueOf(value))) {
                        filteredText.append(value);
                    }
                }
                String filteredString = filteredText.toString();
                try {
                    // A trailing dot, an empty string or a lone "-" ends in the catch, so the
                    // listener is not called and validInput is kept. The filtered text is still
                    // shown so typing can continue, as from "3." to "3.5".
                    if (filteredString.toLowerCase().endsWith(".")) {
                        throw new Exception("小数点结尾,无效输入");
                    } else {
                        float aFloat = Float.parseFloat(filteredString);
                        // Integer fields are truncated, e.g. 12.7 becomes "12"; otherwise mm keeps
                        // at most 2 significant decimals and inches 3. Typed trailing zeros after
                        // the point are kept so values such as 1.05 can be entered.
                        String formattedString = (isIntPutIntegerType&&UnitManager.INSTANCE.getUnit() !=1) ? String.valueOf(((int) aFloat)) : UnitManager.INSTANCE.getUnit() == 0 ? formatMm.format(aFloat) : formatInch.format(aFloat);
                        // In unit 0, "1.567" formats to "1.57", which parses to a different float,
                        // so the field is rewritten to "1.57". By contrast, "1.50" formats to
                        // "1.5", which is equal as a float, so "1.50" stays.
                        filteredString = (filteredString.contains(".") && Float.parseFloat(formattedString) == aFloat) ? filteredString : formattedString;

                        // Both bounds are inclusive and compared in the displayed unit, because
                        // min and max were converted in init.
                        if (onInputChangeListener != null && aFloat <= max && aFloat >= min) {
                            Log.d("numinput", "输入有效 -> " + filteredString);
                            validInput = filteredString;
                            // Outside unit 0 with conversion on, the listener gets the value
                            // converted back with inchToMm as a string, rounded by
                            // roundKeep2DecimalPlaces for integer fields and
                            // roundKeep3DecimalPlaces otherwise. In every other case it gets the
                            // displayed text.
                            if (UnitManager.INSTANCE.getUnit() != 0 && unitConversion) {
                                float aFloat1 = UnitManager.INSTANCE.inchToMm(Float.parseFloat(filteredString));
                                onInputChangeListener.onChange(isIntPutIntegerType ? UnitManager.INSTANCE.roundKeep2DecimalPlaces(aFloat1) : UnitManager.INSTANCE.roundKeep3DecimalPlaces(aFloat1));
                            } else {
                                onInputChangeListener.onChange(filteredString);
                            }
                        } else {
                            Log.d("numinput", "输入无效 超出范围 -> " + filteredString);
                        }
                    }
                } catch (Exception e) {
                    Log.d("numinput", "输入无效 -> " + filteredString);
                }
                // Runs for valid and invalid input alike, and moves the cursor to the end of the
                // rewritten text.
                viewAdjustLabelPropertiesBinding.edit.setText(filteredString);
                viewAdjustLabelPropertiesBinding.edit.setSelection(filteredString.length());
                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);  // 重新绑定Listener
            }
        };
        viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
        // Leaving the field discards any invalid or unreported text by restoring validInput, with
        // the watcher detached so no listener call results.
        viewAdjustLabelPropertiesBinding.edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);  // 临时解绑Listener
                viewAdjustLabelPropertiesBinding.edit.setText(validInput);
                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);  // 重新绑定Listener
            }
        });
    }

    /**
     * Takes a value in millimetres. Unit 0 shows it truncated to an integer ("12.8" shows "12"),
     * while other units show the mmToInch result rounded by the 2- or 3-decimal helper. The
     * watcher is detached so loading never calls the listener, and a non-numeric value throws and
     * is only printed.
     */
    public void initData(String value) {
        try {
            if (textWatcher != null) {
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);  // 临时解绑Listener
            }
            if (UnitManager.INSTANCE.getUnit() == 0) {
                int newValue = (int) (Double.parseDouble(value));
                viewAdjustLabelPropertiesBinding.edit.setText(String.valueOf(newValue));
            } else {
                float newMm = UnitManager.INSTANCE.mmToInch(Float.parseFloat(value));
                String newValue = isIntPutIntegerType ? UnitManager.INSTANCE.roundKeep2DecimalPlaces(newMm) : UnitManager.INSTANCE.roundKeep3DecimalPlaces(newMm);
                viewAdjustLabelPropertiesBinding.edit.setText(newValue);
            }
            // validInput stores the converted text that is shown.
            validInput = viewAdjustLabelPropertiesBinding.edit.getText().toString();
            if (textWatcher != null) {
                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);  // 重新绑定Listener
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final DecimalFormat formatMm;

    private final DecimalFormat formatInch;


    public interface OnInputChangeListener {
        void onChange(String value);
    }

    /**
     * Returns the trimmed text in the displayed unit, which may be invalid or differ from
     * validInput.
     */
    public String getText() {
        return viewAdjustLabelPropertiesBinding.edit.getText().toString().trim();
    }

    /**
     * Only one listener is held; a new one replaces the previous.
     */
    public void registerListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;
    }

    public void removeListener() {
        onInputChangeListener = null;
    }

    /**
     * 获取编辑框
     */
    public EditText getEditText() {
        return viewAdjustLabelPropertiesBinding.edit;
    }
}
