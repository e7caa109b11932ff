package com.app.hubert.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small working replacement for NewbieGuide: shows the given layout over the activity (added to
 * its decor view) once per label, remembered in SharedPreferences. A tap anywhere on it, or on
 * one of the given view ids, removes it.
 */
public class NewbieGuide {

    private static final String PREFS_NAME = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private final Activity activity;
        private String label;
        private int layoutRes;
        private int[] clickIds = new int[0];

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, int... ids) {
            this.layoutRes = layoutRes;
            this.clickIds = ids == null ? new int[0] : ids;
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing() || layoutRes == 0) {
                return;
            }
            SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (label != null) {
                if (sp.getBoolean(label, false)) {
                    return;
                }
                sp.edit().putBoolean(label, true).apply();
            }
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            final View guide = LayoutInflater.from(activity).inflate(layoutRes, decor, false);
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decor.removeView(guide);
                }
            };
            guide.setClickable(true);
            guide.setOnClickListener(dismiss);
            for (int id : clickIds) {
                View view = guide.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(dismiss);
                }
            }
            decor.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
