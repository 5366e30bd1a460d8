/*
 * Reads none of its own XML attributes, passing attrs only to LinearLayout, unlike the library's
 * SmileRating, which reads styling attributes such as its face colours; a tap sets a ring on the
 * tapped oval and clears it on the other four before calling the listener.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the smile-rating library (not served): a row of five faces, TERRIBLE to GREAT, each
 * a coloured round shape with its word. Tapping a face selects it (it gets a dark ring) and tells
 * the listener which face it was and whether it was already selected.
 */
public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int[] COLORS = {0xFFE57373, 0xFFFFB74D, 0xFFFFF176, 0xFFAED581, 0xFF81C784};

    private final GradientDrawable[] faces = new GradientDrawable[NAMES.length];
    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < NAMES.length; i++) {
            final int smiley = i;
            faces[i] = new GradientDrawable();
            faces[i].setShape(GradientDrawable.OVAL);
            faces[i].setColor(COLORS[i]);
            TextView face = new TextView(context);
            face.setText(NAMES[i]);
            face.setTextSize(11);
            face.setTextColor(Color.BLACK);
            face.setGravity(Gravity.CENTER);
            face.setBackground(faces[i]);
            LayoutParams params = new LayoutParams(0, (int) (56 * density), 1);
            params.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
            addView(face, params);
            face.setOnClickListener(v -> select(smiley));
        }
    }

    private void select(int smiley) {
        boolean reselected = selected == smiley;
        selected = smiley;
        int ring = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < faces.length; i++) {
            faces[i].setStroke(i == smiley ? ring : 0, Color.DKGRAY);
        }
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
