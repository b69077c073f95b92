/*
 * Turns taps on text into clicks on ClickableSpans. A lazily created shared instance maps down and
 * up touches to a character offset and fires the first span there on up. It never falls back to
 * the base class handling.
 */
package com.dalsabex.dialog;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
	private static CustomLinkMovementMethod sInstance;

	public static CustomLinkMovementMethod getInstance() {
		if (sInstance == null) {
			sInstance = new CustomLinkMovementMethod();
		}

		return sInstance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getActionMasked();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Moves the touch point from view coordinates into text layout coordinates by removing
			// padding and adding scroll.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

			// touches at the end of a line are not treated as link clicks
			if (off + 1 >= layout.getLineEnd(line)) {
				return false;
			}

			if (link.length > 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				}
				return true;
			}
		}
		return false;
	}

}
