/*
 * Counts down from a number of seconds and rewrites its own text once per second. startTime splits
 * the seconds into hour, minute and second fields and schedules a java.util.Timer task that runs
 * at once and then every 1000 ms. Each run decrements the fields on the timer thread and sends the
 * formatted text through a Handler, which sets it on the view's thread. When all three fields are
 * zero the task stops the timer and posts onTimeEnd. initTime, stopTime and stopTime1 each cancel
 * the timer and task and set them to null, so a later start builds new ones.
 */
package com.example.kagebang_user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时
 */

public class TimeRunTextView extends TextView {

    private long mHour;
    private long mMin;
    private long mSecond;// 小时，分钟，秒

    /**
     * Any value other than "2" uses the default format with days, hours, minutes and seconds.
     */
    private String MODE = "1";//1 返回的为(天)时分秒，2返回的为 时:分:秒

    private Timer timer = null;
    private TimerTask timerTask = null;
    // 每隔 1s 跟新text
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that built the view, because the Handler is made with
        // no looper argument; msg.obj must be the String built by ComputeTime.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String timerCount = (String) msg.obj;
            setText(timerCount);

        }

        ;
    };

    public TimeRunTextView(Context context) {
        super(context);
    }

    public TimeRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeRunTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTimeViewListener {
        /*
         * 开始
         */
        void onTimeStart();

        /*
         * 结束
         */
        void onTimeEnd();
    }

    /**
     * Optional; read when a countdown starts and when it ends.
     */
    private OnTimeViewListener timeViewListener;

    public void setTimeViewListener(OnTimeViewListener timeViewListener) {
        this.timeViewListener = timeViewListener;
    }

    /**
     * @param time 剩余时间(秒)
     * @param MODE 1 返回的为(天)时分秒，2返回的为 时:分:秒
     */
    public void startTime(long time, String MODE) {
        // Cancels any running countdown first. startTime(time) cancels again, which does nothing
        // because both fields are already null.
        initTime();

        if (!TextUtils.isEmpty(MODE)) {
            this.MODE = MODE;
        }
        // A time of zero or less starts nothing and fires neither onTimeStart nor onTimeEnd,
        // unlike the one-argument overload.
        if (time > 0)
            startTime(time);
    }


    /**
     * @param time 剩余时间(秒)
     */
    public void startTime(long time) {
        initTime();

        // Example: 3725 s gives mHour 1, mMin 2, mSecond 5. Hours are not capped at 24; days are
        // derived only when formatting.
        mHour = time / 3600;
        mMin = (time % 3600) / 60;
        mSecond = time % 60;

        // 获取 Timer实例
        if (timer == null)
            timer = new Timer();
        // 给定时器定义一个定时任务
        if (timerTask == null)
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The first run comes at delay 0, so the display starts one second below the
                    // given time, and 0:0:0 stays on screen for a full tick before the next run
                    // stops the timer. A start time of 0 stops on the first run.
                    if ((mHour + mMin + mSecond) > 0) {
                        ComputeTime();// 计时
                    } else {
                        // 停止 Time
                        stopTime1();
                    }
                }
            };
        // 立即开始，每隔 1000 ms 执行一次timerTask
        timer.schedule(timerTask, 0, 1000);

        // Fired on the calling thread right after scheduling, not on the first tick.
        if (timeViewListener != null) {
            timeViewListener.onTimeStart();
        }

    }

    /**
     * 停止 Time
     */
    public void stopTime() {
        // Cancels without notifying the listener; any exception is swallowed.
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set once by stopTime1 and never cleared in this class, so onTimeEnd is delivered at most
     * once for the life of the view, even across restarts.
     */
    private boolean isonTimeEnd = false;

    /**
     * 停止 Time，并通知结束(只通知一次)
     */
    public void stopTime1() {

        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            // With no listener the flag stays false, so a listener set later can still receive a
            // later end.
            if (timeViewListener != null) {
                if (isonTimeEnd)
                    return;
                isonTimeEnd = true;

                // Handed to the UI thread, as the text is, because listeners touch views.
                final OnTimeViewListener listener = timeViewListener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeEnd();
                    }
                });
            }

        } catch (Exception e) {
            Log.d("fzw定时器e", "e=" + e.getMessage());
        }
    }

    /**
     * 初始化 Time
     */
    public void initTime() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 计算数据
     */
    private void ComputeTime() {

        // Borrows from the next larger unit: 1:00:00 becomes 0:59:59, and 0:05:00 becomes 0:04:59.
        // At 0:00:00 the fields are left unchanged and the zero time is still sent.
        if (mSecond == 0) {
            if (mMin == 0) {
                if (mHour == 0) {
                    Log.e("mcy--", "时间结束");
                } else {
                    mHour--;
                    mMin = 59;
                    mSecond = 59;
                }
            } else {
                mMin--;
                mSecond = 59;
            }
        } else {
            mSecond--;
        }

        String time = "";
        switch (MODE) {
            case "2":
                StringBuilder sb = new StringBuilder();
                // Each field is padded to two digits; hours of 100 or more print in full.
                sb.append((mHour < 10 ? "0" + mHour : mHour + "") + ":");
                sb.append((mMin < 10 ? "0" + mMin : mMin + "") + ":");
                sb.append((mSecond < 10 ? "0" + mSecond : mSecond + ""));
                time = sb.toString();
                break;
            default:
                // Example: mHour 25, mMin 0, mSecond 3 shows 1 day, 1 hour, 0 minutes, 3 seconds;
                // below 24 hours the day part is left out.
                if (mHour / 24 == 0)
                    time = mHour + "时" + mMin + "分" + mSecond + "秒";
                else {
                    time = mHour / 24 + "天" + mHour % 24 + "时" + mMin + "分" + mSecond + "秒";
                }
        }

        // 发送消息
        Message msg = Message.obtain();
        // Message.obtain takes a pooled message; the text reaches setText through handleMessage on
        // the view's thread.
        msg.obj = time;
        handler.sendMessage(msg);

    }

}
