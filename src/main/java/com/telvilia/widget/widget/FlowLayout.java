/*
 * Lays children out in rows from left to right, starting a new row when the next child's width
 * plus its margins would go past the measured width. When the configuration is right-to-left it
 * mirrors this, filling each row from the right edge. onMeasure sizes the view from the widest row
 * and the sum of the row heights, unless a dimension is EXACTLY. onLayout then applies the same
 * wrap rule to place each child. GONE children are skipped in both passes, and the generate and
 * check methods keep children on MarginLayoutParams.
 */
package com.telvilia.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // The direction comes from the resources configuration, not from the view's own layout
        // direction.
        int direction = getResources().getConfiguration().getLayoutDirection();

        if (direction == View.LAYOUT_DIRECTION_RTL) {

            final int count = getChildCount();
            // 已使用的宽
            int used = 0;
            // 一行的高
            int lineHeight = 0;
            // 总高度
            int totalHeight = 0;
            // 剩余的宽度
            int remainWidth = getMeasuredWidth();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);

                if (view.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();

                final int width = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                final int height = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                used += width;
                // used holds the row width including margins. For example, with a width of 100 and
                // children 40, 40 and 40 wide, used goes to 40, then 80, then 120; the third child
                // wraps, totalHeight grows by the row height, and used restarts at 40.
                if (used > getMeasuredWidth()) {
                    // 如果一行不够 就换行
                    totalHeight += lineHeight;
                    lineHeight = height;
                    remainWidth = getMeasuredWidth();
                    used = width;
                } else {
                    // 宽度足够 就在当前行添加
                    lineHeight = Math.max(lineHeight, height);
                }

                // 换算到右边
                final int right = remainWidth - params.rightMargin;
                // Children are placed from the right edge inward. With a width of 100 and a first
                // child 30 wide with margins of 5, right is 95 and left is 65.
                final int left = right - view.getMeasuredWidth();
                // Each row is top-aligned, so a shorter child sits at the top of a taller row.
                final int top = totalHeight + params.topMargin;
                final int bottom =top + view.getMeasuredHeight() ;
                view.layout(left, top, right, bottom);

                // This subtracts the full margin width, as used added it, so the next child's
                // right edge in the example is 60 - 5 = 55.
                remainWidth -= (view.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            }
        } else {

            int childCount = getChildCount();
            int curL = 0;
            int curR = 0;
            int curT = 0;
            int lineHeight = 0;
            int width = 0;
            int height = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                curR = curR + width;
                // curR is where the row would end if this child were added. With a width of 100
                // and children 60 and 50 wide, curR reaches 110, so the second child moves to a
                // new row with curL 0, and curT drops by the first row's height.
                if (curR > getMeasuredWidth()) {
                    //换行
                    curT = curT + lineHeight;
                    curR = width;
                    lineHeight = height;
                    curL = 0;//新行重置
                } else {
                    lineHeight = Math.max(lineHeight, height);
                }

                //摆盘-参考左上角
                int left = curL + lp.leftMargin;
                int top = curT + lp.topMargin;
                // A child too wide for any row still wraps; as the first child it stays at top 0,
                // because lineHeight is still 0.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                //更新左上角位置
                curL = curL + width;
            }
        }
    }
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first; setMeasuredDimension at the end replaces its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //定义测量值
        int widthMeasuredSize = 0;//最大宽
        int heightMeasuredSize = 0;//最大高
        //测量内容建议值
        int widthResultSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightResultSize = MeasureSpec.getSize(heightMeasureSpec);
        //测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//宽度对应的测量模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);//高度对应的测量模式

        //记录每一行宽
        int lineWidth = 0;
        //记录每一行高
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            if (view.getVisibility() == GONE) {
                continue;
            }

            //测量每一个child的宽和高
            measureChild(view, widthMeasureSpec, heightMeasureSpec);

            //清空lp
            MarginLayoutParams lp = null;
            //得到child的lp
            if (view.getLayoutParams() instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) view.getLayoutParams();
            } else {
                // Params without margins count as zero margins here; checkLayoutParams makes added
                // children get MarginLayoutParams.
                lp = new MarginLayoutParams(0, 0);
            }
            //子view占据的宽和高
            int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //假设下一个lineWidth
            int nextLineWidth = lineWidth + childWidth;
            // Rows wrap against the size from the width spec. For example, with a size of 100 and
            // children 30, 30 and 50 wide, the row closes at 60 and the third child starts a new
            // row at 50.
            if (nextLineWidth > widthResultSize) {//假如大于测量的宽度，需要换行了
                //取每行最大值
                widthMeasuredSize = Math.max(lineWidth, widthMeasuredSize);
                //累加每一行高度
                heightMeasuredSize += lineHeight;
                //跟随换行，数据也需要刷新
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {//未达到换行条件
                //取每行的最大高度
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth = nextLineWidth;
            }

        }
        // The last row is added once after the loop, so it counts even if the last child is GONE.
        //最后一行
        //累加一次
        heightMeasuredSize += lineHeight;
        // With no visible children both counts stay 0, so the size is 0 by 0 unless a dimension is
        // EXACTLY.
        widthMeasuredSize = Math.max(widthMeasuredSize, lineWidth);
        //设置测量值
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthResultSize : widthMeasuredSize,
                heightMode == MeasureSpec.EXACTLY ? heightResultSize : heightMeasuredSize);
    }


    //实现ViewGroup的necessary方法
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the margin attributes from XML, so children declared in layouts get their margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // By default a child fills the parent in both directions and has zero margins.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        // Wraps params of another type, keeping their width and height, when checkLayoutParams
        // rejects them.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes the ViewGroup convert them through
        // generateLayoutParams before the child is added.
        return p instanceof MarginLayoutParams;
    }
}
