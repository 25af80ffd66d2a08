package com.telvilia.widget.widget.anim;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.adapter.AnimationEndListener;
import app.ui.anim.AnimatorUpdateHandler;

/**
 * Text view that counts from one number to another. Numbers are given as strings so that
 * decimals keep their scale; prefix and postfix are drawn around the number.
 */
public class NumberAnimTextView extends AppCompatTextView {

    public String numberStart = "0";
    public String numberEnd = "0";
    public String prefix = "";
    public String postfix = "";
    private long duration = 1000;
    private boolean enableAnim = true;
    private boolean isInt;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        this(context, null);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPrefixString(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix == null ? "" : postfix;
    }

    /** Shows the number, counting up from 0 when animation is on. */
    public void setNumberString(String number) {
        animateNumber("0", number);
    }

    /** Shows numberEnd, counting from numberStart when animation is on and both are numbers. */
    public void animateNumber(String numberStart, String numberEnd) {
        this.numberStart = numberStart;
        this.numberEnd = numberEnd;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (enableAnim && isNumber(numberStart) && isNumber(numberEnd)
                && new BigDecimal(numberEnd).compareTo(new BigDecimal(numberStart)) >= 0) {
            isInt = numberStart.matches("-?\\d+") && numberEnd.matches("-?\\d+");
            start();
        } else {
            setText(prefix + numberEnd + postfix);
        }
    }

    private void start() {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BigDecimalEvaluator(),
                new BigDecimal(numberStart), new BigDecimal(numberEnd));
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new AnimatorUpdateHandler(0, this));
        valueAnimator.addListener(new AnimationEndListener(1, this));
        animator = valueAnimator;
        valueAnimator.start();
    }

    /** Formats an animated value with the scale of the target number. */
    public String format(BigDecimal value) {
        if (isInt) {
            return value.setScale(0, RoundingMode.DOWN).toPlainString();
        }
        int scale = Math.max(new BigDecimal(numberStart).scale(), new BigDecimal(numberEnd).scale());
        return value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    private static boolean isNumber(String value) {
        if (value == null) {
            return false;
        }
        try {
            new BigDecimal(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    private static final class BigDecimalEvaluator implements TypeEvaluator<BigDecimal> {
        @Override
        public BigDecimal evaluate(float fraction, BigDecimal startValue, BigDecimal endValue) {
            return startValue.add(endValue.subtract(startValue).multiply(new BigDecimal(fraction)));
        }
    }
}
