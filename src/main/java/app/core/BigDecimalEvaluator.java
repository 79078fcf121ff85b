/*
 * Animator evaluator that interpolates between two BigDecimal values as start + (end - start) *
 * fraction; for example, 10 to 20 at fraction 0.25 gives 12.50.
 */
package app.core;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

public class BigDecimalEvaluator implements TypeEvaluator {
    public Object evaluate(float fraction, Object startValue,
                           Object endValue) {

        //将动画初始值startValue和终止值endValue转为BigDecimal类型
        BigDecimal startBigDecimal = (BigDecimal) startValue;
        BigDecimal endBigDecimal = (BigDecimal) endValue;


        //获取初始值到终止值的差值
        BigDecimal subtractBigDecimal = endBigDecimal.subtract(startBigDecimal);

        //根据fraction来计算当前动画的位置
        BigDecimal multiplyBigDecimal = subtractBigDecimal.multiply(new BigDecimal("" + fraction));

        //当前位置+起始位置=最终你想要的当前的值
        BigDecimal resultBigDecimal = multiplyBigDecimal.add(startBigDecimal);

        return resultBigDecimal;
    }
}
