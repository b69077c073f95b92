/*
 * Builds a notice-style dialog from a layout whose views are looked up by name through
 * ResourceUtils. Subclasses use its setters to fill a title, scrollable HTML content, an optional
 * remote image, two buttons and two extra text lines. Links in the content become underline-free
 * clickable spans that open through Utils.toWebActivity, and CustomLinkMovementMethod routes taps
 * to them. The image is fetched off the main thread. The button and extra setters post their
 * changes to the view's queue, and empty text hides a view instead of showing it blank.
 */
package com.dalsabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.utils.ResourceUtils;
import com.dalsabex.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

class BaseDialog extends Dialog {

	protected Context context;
	protected TextView title, button1,
			button2, extra1, extra2, content;
	protected View line1, line2;
	protected MaxHeightScrollView scrollView;
	protected ImageView adImage;

	public BaseDialog(Context context) {
		super(context);
		this.context = context;
		this.setCanceledOnTouchOutside(false);
		// A window feature must be requested before any content is set, which is why this runs
		// before initUI calls setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the layout's own drawing visible, not the
		// default dialog frame.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		initUI();
	}

	private void initUI() {
		setContentView(ResourceUtils.getLayoutId(context, "rh_sdk_notice_layout"));

		this.title = findViewById(ResourceUtils.getId(context, "rh_notice_title"));
		this.button1 = findViewById(ResourceUtils.getId(context, "rh_notice_button1"));
		this.button2 = findViewById(ResourceUtils.getId(context, "rh_notice_button2"));
		this.extra1 = findViewById(ResourceUtils.getId(context, "rh_notice_extra1"));
		this.extra2 = findViewById(ResourceUtils.getId(context, "rh_notice_extra2"));
		this.scrollView = findViewById(ResourceUtils.getId(context, "rh_notice_scrollview"));
		// Caps the content area at 160dp converted to pixels, so longer text scrolls inside
		// MaxHeightScrollView instead of growing the dialog.
		this.scrollView.setMaxHeight(Utils.dp2Px(context, 160));
		this.content = findViewById(ResourceUtils.getId(context, "rh_notice_content"));
		this.content.setMovementMethod(CustomLinkMovementMethod.getInstance());
		this.adImage = findViewById(ResourceUtils.getId(context, "rh_notice_ad_image"));

		this.line1 = findViewById(ResourceUtils.getId(context, "rh_notice_line1"));
		this.line2 = findViewById(ResourceUtils.getId(context, "rh_notice_line2"));

	}

	public void setTitle(CharSequence title) {
		this.title.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		this.title.setText(titleId);
	}

	public void setContent(String content) {
		setTextViewHTML(this.content, content);
		// Posting defers the work until the new text has been laid out, so getLineCount reflects
		// it; before layout a TextView reports zero lines. Scrolling to the top clears the
		// position left by earlier content.
		this.content.post(new Runnable() {
			@Override
			public void run() {

				scrollView.scrollTo(0, 0);
				// single-line content is centered, multi-line content is left-aligned
				int linecount = BaseDialog.this.content.getLineCount();
				if (linecount <= 1) {
					BaseDialog.this.content.setGravity(Gravity.CENTER);
				} else {
					BaseDialog.this.content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
			}
		});

	}

	/**
	 * Puts a ClickableSpan over the URLSpan's start, end and flags, then removes the URLSpan so
	 * the range has one link handler; a click passes the URL to Utils.toWebActivity with an empty
	 * title.
	 */
	private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				String url = span.getURL();
				Utils.toWebActivity(context, "", url);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// ClickableSpan's default draw state applies link color and underline, and the
				// underline is then turned off.
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}

	private void setTextViewHTML(TextView text, String html) {
		CharSequence sequence = Html.fromHtml(html);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		// All URLSpans are collected before any is replaced, so removing spans in the loop does
		// not disturb it; <a href="u">here</a> becomes the text here with one span over offsets 0
		// to 4.
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
		for (URLSpan span : urls) {
			makeLinkClickable(strBuilder, span);
		}
		text.setText(strBuilder);
		text.setMovementMethod(CustomLinkMovementMethod.getInstance());
	}

	public void setAdImage(String url) {
		// A null or empty url hides the image and starts no download.
		if (TextUtils.isEmpty(url)) {
			this.adImage.setVisibility(View.GONE);
			return;
		}
		AsyncTask task = new AsyncTask<String, Integer, Bitmap>() {

			@Override
			protected Bitmap doInBackground(String... strings) {
				String pic = strings[0];
				Bitmap bitmap = null;
				try {
					URL url = new URL(pic);
					URLConnection connection = url.openConnection();
					// The stream closes through try-with-resources, and an HTTP connection is
					// disconnected in finally whether or not decoding succeeds.
					try (InputStream inputStream = connection.getInputStream()) {
						bitmap = BitmapFactory.decodeStream(inputStream);
					} finally {
						if (connection instanceof HttpURLConnection) {
							((HttpURLConnection) connection).disconnect();
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				super.onPostExecute(bitmap);
				if (bitmap != null) {
					adImage.setVisibility(View.VISIBLE);
					// 计算适配缩放
					int dialogWidth = getWindow()
							.getDecorView()
							.getWidth();
					int pictureWidth = bitmap.getWidth();
					int pictureHeight = bitmap.getHeight();
					// Height follows the picture's aspect ratio at the dialog's current width: a
					// 600x300 bitmap gives scale 0.5, so a 900-pixel-wide dialog sets height 450.
					float scale = pictureHeight * 1.0f / pictureWidth;
					int toHeight = (int) (dialogWidth * scale);
					ViewGroup.LayoutParams params = adImage.getLayoutParams();
					params.height = toHeight;
					adImage.setImageBitmap(bitmap);
				}
			}
		};

		Utils.executeTask(task, new String[]{url});
	}

	/**
	 * Empty text hides the button and keeps any earlier listener; otherwise text and listener are
	 * applied together, later, from the button's queue.
	 */
	public void setButton1(String text, final View.OnClickListener listener) {
		try {
			button1.post(new Runnable() {
				@Override
				public void run() {
					if (TextUtils.isEmpty(text)) {
						button1.setVisibility(View.GONE);
					} else {
						button1.setVisibility(View.VISIBLE);
						button1.setText(text);
						button1.setOnClickListener(listener);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same rules as setButton1, for the second button.
	 */
	public void setButton2(String text, final View.OnClickListener listener) {
		button2.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(text)) {
					button2.setVisibility(View.GONE);
				} else {
					button2.setVisibility(View.VISIBLE);
					button2.setText(text);
					button2.setOnClickListener(listener);
				}
			}
		});

	}

	/**
	 * Both extra lines follow the same posted empty-text rule, without listeners.
	 */
	public void setExtra1(String text) {
		extra1.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(text)) {
					extra1.setVisibility(View.GONE);
				} else {
					extra1.setVisibility(View.VISIBLE);
					extra1.setText(text);
				}
			}
		});
	}

	public void setExtra2(String text) {
		extra2.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(text)) {
					extra2.setVisibility(View.GONE);
				} else {
					extra2.setVisibility(View.VISIBLE);
					extra2.setText(text);
				}
			}
		});
	}

}
