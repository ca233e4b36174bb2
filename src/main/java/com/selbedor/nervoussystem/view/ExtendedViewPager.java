/*
 * ViewPager subclass with only the two-argument constructor that XML inflation calls, and no
 * behaviour of its own.
 */
package com.selbedor.nervoussystem.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
