/*
 * ImageView subclass with a code-only constructor and no added behaviour.
 */
package com.selbedor.nervoussystem.view;

import android.content.Context;
import android.widget.ImageView;

public class PageImageView extends ImageView {

    public PageImageView(Context context) {
        super(context);
    }
}
