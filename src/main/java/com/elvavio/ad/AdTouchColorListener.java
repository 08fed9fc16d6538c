/*
 * Gives touch feedback on the banner: a press greys the title text, and lifting or cancelling the
 * touch restores the banner's textColor.
 */
package com.elvavio.ad;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class AdTouchColorListener implements View.OnTouchListener {
    final AdTouchBinder owner;

    AdTouchColorListener(AdTouchBinder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            owner.owner.titleView.setTextColor(Color.argb(255, 180, 180, 180));
            break;
        case MotionEvent.ACTION_UP:
            owner.owner.titleView.setTextColor(owner.owner.textColor);
            break;
        case MotionEvent.ACTION_CANCEL:
            owner.owner.titleView.setTextColor(owner.owner.textColor);
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

}
