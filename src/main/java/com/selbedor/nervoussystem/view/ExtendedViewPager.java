package com.selbedor.nervoussystem.view;

import android.content.Context;
import android.support.v4.h.v;
import android.util.AttributeSet;

public class ExtendedViewPager extends v {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
