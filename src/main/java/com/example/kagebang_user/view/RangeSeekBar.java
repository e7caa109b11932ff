/*
 * Draws a horizontal track with two circular thumbs and lets the user drag them to pick a
 * sub-range of the span smallValue..bigValue. Thumb positions are kept as pixel x centers,
 * lowerCenterX and upperCenterX, within lineStart..lineEnd. computRange maps a pixel to a value
 * and backRange maps a value back to a pixel. Every change, whether from touch, reset or
 * setSeekBar, goes through updateRange, which recomputes both values and notifies the listener;
 * postInvalidate then triggers onDraw. onDraw recomputes the track's y from the current view
 * height, and onTouchEvent uses that value to decide whether a press hits the track.
 */
package com.example.kagebang_user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 范围选择SeekBar
 */
public class RangeSeekBar extends View {
    private int lineHeight;
    private Paint inRangePaint; //中间位移 颜色
    private Paint outRangePaint; //边界位移 颜色


    //默认值
    private float lineWidth = 5.0f;           //线宽
    private float textSize = 25.0f;
    private int inRangeColor = 0xff2f88ff;    //蓝色
    private int outRangeColor = 0xff777777;
    private int textColor = 0xff247ab7;
    private int bmpSize = 50;                 //圆圈大小
    private boolean isLowerMoving = false;              //标记圆圈
    private boolean isUpperMoving = false;
    private int paddingLeft = 50;             //这两个根据滑动条两端比例指定
    private int paddingRight = 50;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    private int bmpWidth;                 //圆圈大小
    private int bmpHeight;                 //圆圈大小


    /**
     * Computed once from the screen width when the view is created. It is the pixel span that
     * computRange and backRange scale by, so every value mapping depends on it.
     */
    private int lineLength = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30) - 180;
    private int lineStart = paddingLeft;                          //滑动范围        X轴
    private int lineEnd = lineStart + lineLength;


    /**
     * Value span mapped onto the track: lineStart reports 0 and lineEnd reports 14.
     */
    private float smallValue = 0;             //返回左边值
    private float bigValue = 14;              //返回右边值
    /**
     * Last values reported to the listener; they start equal to the span ends.
     */
    private float smallRange = smallValue;             //返回比较左边值
    private float bigRange = bigValue;                 //返回比较右边值


    private Bitmap lowerBmp;                 //左圆圈
    private int lowerCenterX;
    private Bitmap upperBmp;                 //右圆圈
    private int upperCenterX;

    private Paint bmpPaint;
    private Paint textPaint;  //文字

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeSeekBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        lowerBmp = getCircleBitmap(); //准备Bitmap
        upperBmp = getCircleBitmap();
        bmpWidth = upperBmp.getWidth();
        bmpHeight = upperBmp.getHeight();

        lowerCenterX = lineStart;    //圆圈最低位置
        upperCenterX = lineEnd;

        // getHeight() is 0 before layout, so onDraw recomputes lineHeight once the view has a
        // size.
        lineHeight = getHeight() - paddingBottom - lowerBmp.getHeight() / 2;
        initPaint();
    }

    /**
     * 创建圆形 BitMap
     */
    private Bitmap getCircleBitmap() {
        //创建指定宽高Bitmap，使用ARGB_4444减少内存占用
        Bitmap bmp = Bitmap.createBitmap(bmpSize, bmpSize, Bitmap.Config.ARGB_4444);
        // The circle centered at (25, 25) with radius 25 fills the 50x50 bitmap edge to edge, so
        // bmpWidth and bmpHeight both become 50.
        Paint p = new Paint();
        p.setColor(0xff2f88ff);
        p.setAntiAlias(true);
        //创建画布
        Canvas c = new Canvas(bmp);
        //绘制圆形
        c.drawCircle(bmpSize / 2, bmpSize / 2, bmpSize / 2, p);
        return bmp;
    }

    private void initPaint() {
        inRangePaint = new Paint();
        inRangePaint.setAntiAlias(true);
        inRangePaint.setStrokeWidth(lineWidth);
        inRangePaint.setColor(inRangeColor);

        outRangePaint = new Paint();
        outRangePaint.setAntiAlias(true);
        outRangePaint.setStrokeWidth(lineWidth);
        outRangePaint.setColor(outRangeColor);

        bmpPaint = new Paint();   //圆圈画笔

        textPaint = new Paint();         //文字画笔
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(lineWidth);

    }

    /**
     * EXACTLY uses the given size. Otherwise the wanted width is both paddings plus two thumb
     * widths, 50 + 50 + 2*50 = 200 px. Under AT_MOST this is capped by the offered size, so an
     * offer of 150 gives 150.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            //当layout_width="match_parent",精确的值;fill_parent
            result = widthSize;
        } else {
            //wrap_content；10dp
            result = paddingLeft + paddingRight + bmpWidth * 2;
            // AT_MOST;在给定的宽高范围内，自己使用的宽高
            if (widthMode == MeasureSpec.AT_MOST) {
                //取最小值
                result = Math.min(result, widthSize);
            }
        }
        //确定View 对应的具体宽高值
        return result;
    }

    /**
     * The wanted height is one thumb plus paddingTop, 50 px with the defaults, so a wrap_content
     * view is just tall enough for the thumbs.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            //当layout_height="match_parent";精确的值;fill_parent
            result = heightSize;
        } else {
            //在给定的宽高范围内，自己使用的宽高
            result = bmpHeight + paddingTop;
            if (heightMode == MeasureSpec.AT_MOST) {
                //取最小值
                result = Math.min(result, heightSize);

            }
        }
        //确定View 对应的具体宽高值
        return result;
    }

    /**
     * 该方法确定自定义控件的长宽
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * 绘制控件
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bmpWidth = upperBmp.getWidth();
        bmpHeight = upperBmp.getHeight();

        // Places the track half a thumb above the bottom edge. A 50 px tall view gives y = 25,
        // which centers the thumbs vertically; onTouchEvent hit-tests against this value.
        lineHeight = getHeight() - paddingBottom - lowerBmp.getHeight() / 2;

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(inRangeColor);
        // The segment between the thumbs uses inRangeColor, and the two segments outside them use
        // outRangeColor.
        canvas.drawLine(lowerCenterX, lineHeight, upperCenterX, lineHeight, mPaint);

        mPaint.setColor(outRangeColor);
        canvas.drawLine(lineStart, lineHeight, lowerCenterX, lineHeight, mPaint);
        canvas.drawLine(upperCenterX, lineHeight, lineEnd, lineHeight, mPaint);

        //绘制圆圈
        Paint paint = new Paint();
        // Each bitmap's top-left is offset by half its size so the circle is centered on the
        // thumb's x and on the track.
        canvas.drawBitmap(lowerBmp, lowerCenterX - bmpWidth / 2, lineHeight - bmpHeight / 2, paint);
        canvas.drawBitmap(lowerBmp, upperCenterX - bmpWidth / 2, lineHeight - bmpHeight / 2, paint);
    }

    /**
     * 触摸监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        //获取触摸点坐标
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //坐标是否符合要求
                if (Math.abs(event.getY() - lineHeight) > bmpHeight / 2) {
                    // A press more than half a thumb height above or below the track returns
                    // false. Under Android touch dispatch, this view then gets no further events
                    // for that gesture.
                    return false;
                }
                // Both flags can be set when the press lands within half a thumb width of both
                // centers; later moves then try to drag both thumbs.
                if (Math.abs(x - lowerCenterX) < bmpWidth / 2) {
                    isLowerMoving = true;
                }
                if (Math.abs(x - upperCenterX) < bmpWidth / 2) {
                    isUpperMoving = true;
                }
                // A tap on the track left of the lower circle jumps the lower thumb there and
                // reports at once. For example, with lowerCenterX at 300, a tap at x 200 moves it
                // to 200.
                if (x >= lineStart && x <= lowerCenterX - bmpWidth / 2) {
                    lowerCenterX = (int) x;
                    updateRange();
                    postInvalidate();
                }
                // Same jump for the upper thumb, for taps right of its circle up to lineEnd.
                if (x <= lineEnd && x >= upperCenterX + bmpWidth / 2) {
                    upperCenterX = (int) x;
                    updateRange();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //满足左滑动条 滑动
                if (isLowerMoving) {
                    // Requiring x below upperCenterX - bmpWidth keeps the centers more than one
                    // thumb width apart, so the circles never overlap. With the upper thumb at
                    // 400, the lower can reach at most 349. Moves beyond the limit are ignored and
                    // leave the thumb where it was.
                    if (x >= lineStart && x < upperCenterX - bmpWidth) {      //满足左滑动条 滑动条件（无交叉）
                        lowerCenterX = (int) x;
                        updateRange();
                        postInvalidate();
                    }
                }
                if (isUpperMoving) {
                    // Mirrors the lower thumb's rule: the upper center stays more than one thumb
                    // width right of lowerCenterX and strictly left of lineEnd.
                    if (x > lowerCenterX + bmpWidth && x < lineEnd) {              //满足右滑动条 滑动条件（无交叉）
                        upperCenterX = (int) x;
                        updateRange();
                        postInvalidate();
                    }
                }
                break;
            // Releasing ends both drags, so a new press must land on a thumb again before moves
            // take effect.
            case MotionEvent.ACTION_UP:
                isLowerMoving = false;
                isUpperMoving = false;
                break;

            default:
                break;

        }
        // Returning true for every press that hit the track keeps MOVE and UP events arriving.
        return true;
    }

    /**
     * Linear map from pixel to value. With lineStart 50 and a lineLength of 600, x = 350 gives 0 +
     * 300*14/600 = 7.
     */
    private float computRange(float offset) {
        return smallValue + ((offset - lineStart) * (bigValue - smallValue)) / lineLength;
    }

    /**
     * Inverse of computRange: with the same lineLength, value 7 gives 50 + 7*600/14 = 350.
     */
    private float backRange(int offset) {
        return lineStart + ((offset - smallValue) * lineLength) / (bigValue - smallValue);
    }

    //更新左右值
    private void updateRange() {
        // Both values are recomputed from the current pixel centers, so a single thumb's move
        // still reports both. The listener is called synchronously on the calling thread.
        smallRange = computRange(lowerCenterX);
        bigRange = computRange(upperCenterX);
        if (this.onRangeChangedListener != null) {
            this.onRangeChangedListener.onRangeChanged(smallRange, bigRange);
        }
    }

    /**
     * 数据变化回调
     */
    public interface OnRangeChangedListener {
        public void onRangeChanged(float min, float max);
    }

    /**
     * Optional; while null, values are still computed but not reported.
     */
    private OnRangeChangedListener onRangeChangedListener;

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }

    /**
     * 外部调用：重置
     */
    public void reset() {
        // Returns both thumbs to the track ends, so updateRange reports 0 and 14.
        lowerCenterX = lineStart;    //圆圈最低位置
        upperCenterX = lineEnd;

        updateRange();
        postInvalidate();
    }

    /**
     * 外部调用
     * @param smallData
     * @param maxData
     */
    public void setSeekBar(int smallData, int maxData){
        // Values pass through backRange and are truncated to whole pixels, so reported values can
        // differ slightly. With lineLength 600, 5 maps to pixel 264 and comes back as about 4.99.
        // Inputs are not limited to 0..14, and a value outside that places the thumb beyond the
        // track's ends.
        lowerCenterX = (int) (backRange(smallData));
        upperCenterX = (int) backRange(maxData);

        updateRange();
        postInvalidate();
    }
}
