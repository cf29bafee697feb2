/*
 * A plain View subclass whose three constructors only pass through to View. Its onPress and
 * onRelease hooks do nothing here, so subclasses can override them.
 */
package com.minedor.clock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HookView extends View {

  public HookView(Context context) {
    super(context);
  }

  public HookView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HookView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void onPress() {}

  public void onRelease() {}

}
