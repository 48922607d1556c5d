/*
 * Picks the drawing board's background drawing strategy: the custom one when isCustomHandle is
 * true, otherwise the default. Each call creates a new instance.
 */
package com.fentevia.tattoogo.util;

import com.fentevia.tattoogo.util.strategy.background.CustomIBackgroundDrawingStrategy;
import com.fentevia.tattoogo.util.strategy.background.DefaultIBackgroundDrawingStrategy;
import com.fentevia.tattoogo.util.strategy.background.IBackgroundDrawingStrategy;

public class DrawingBoardBitmapStrategyUtil {

    /**
     * 提供背景绘制策略
     * @param isCustomHandle 是否自定义处理
     * @return 返回相应的背景绘制策略
     */
    public static IBackgroundDrawingStrategy getBackgroundDrawingStrategy(boolean isCustomHandle) {
        if(isCustomHandle) {
            return new CustomIBackgroundDrawingStrategy();//自定义处理
        }
        return new DefaultIBackgroundDrawingStrategy();//默认处理
    }

}
