// Stand-in for the SimpleArcLoader library's view (not served here): a plain spinning progress view.
package com.leo.simplearcloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SimpleArcLoader extends ProgressBar {

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
