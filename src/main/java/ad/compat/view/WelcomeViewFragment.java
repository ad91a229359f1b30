/*
 * Builds one welcome page in code: a top banner ad, a centred icon, a bold title, a second line of
 * text, a bottom banner ad, and a small navigation link just above the bottom ad. setResource must
 * be called before the view is created, because onCreateView reads the icon path, both texts and
 * the click listener from the fields it sets. The icon size, text padding and title size scale
 * with the screen width. The fixed view ids are how the ConstraintSet at the end positions each
 * child relative to the others.
 */
package ad.compat.view;

import ad.Config;
import ad.Util;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * 欢迎页的 Fragment.
 */
public class WelcomeViewFragment extends Fragment {

	private static final String TAG = "WelcomeViewFragment";
	/**
	 * Resources of View.
	 */
	private String mIcon;
	private String mText1;
	private String mText2;
	private String mNavigationText;
	private View.OnClickListener mOnNavClick;

	/**
	 * Ids for Views.
	 */
	public final int CONTAINER = 1;
	public final int IMAGE_VIEW = 3;
	public final int TEXT_VIEW1 = 4;
	public final int TEXT_VIEW2 = 5;
	public final int BOTTOM_AD_VIEW = 6;
	public final int TEXT_NAVIGATION = 7;
	public final int TOP_AD_VIEW = 8;

	public void setResource(String icon, String text1, String text2, String navigationText, View.OnClickListener onNavClick) {
		mIcon = icon;
		mText1 = text1;
		mText2 = text2;
		mNavigationText = navigationText;
		mOnNavClick = onNavClick;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();

		ConstraintLayout.LayoutParams containerLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ConstraintLayout contentView = new ConstraintLayout(context);
		contentView.setId(CONTAINER);

		// Add top ad view: 1. Add container. 2. Load ad in container.
		contentView.setLayoutParams(containerLayout);
		ConstraintLayout.LayoutParams topAdViewContainerLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		FrameLayout topAdViewContainer = new FrameLayout(context);
		topAdViewContainer.setId(TOP_AD_VIEW);
		// Margins go through Util.dpiToPixels, so they stay fixed in density units instead of
		// scaling with screen width.
		topAdViewContainerLayout.bottomMargin = Util.dpiToPixels(context, 8);
		contentView.addView(topAdViewContainer, topAdViewContainerLayout);
		final AdView topAdView = new AdView(context);
		topAdView.setAdSize(AdSize.SMART_BANNER);
		// Expects an "admob" entry named "welcome_ad_top" in the config; its platformAdId becomes
		// this banner's unit id.
		topAdView.setAdUnitId(Config.getPlatformAdInfo("admob", "welcome_ad_top").platformAdId);
		topAdViewContainer.addView(topAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		topAdView.loadAd(new AdRequest.Builder().build());

		// Add action view: 1.Add ImageView. 2. Add 2 TextViews.
		// Sizes are derived from the screen width.
		int screenWidthPixel = getResources().getDisplayMetrics().widthPixels;
		// For a 1080 px wide screen: the image is 270 px square, horizontal text padding is 33 px
		// (1080 >> 5 truncates 33.75), and vertical padding is 33 >> 2 = 8 px.
		int imageHeight = screenWidthPixel >> 2;
		int textHorizontalPadding = screenWidthPixel >> 5;
		int textVerticalPadding = textHorizontalPadding >> 2;
		ImageView imageView = new ImageView(context);
		imageView.setId(IMAGE_VIEW);
		imageView.setMaxHeight(imageHeight);
		imageView.setMaxWidth(imageHeight);
		Util.setImageViewDrawableFromAsset(context, imageView, mIcon);
		// Passing the size to addView as well as setting the max sizes makes the icon occupy
		// exactly imageHeight by imageHeight pixels.
		contentView.addView(imageView, imageHeight, imageHeight);

		// Add TextView1.
		TextView textView1 = new TextView(context);
		TextPaint textPaint1 = textView1.getPaint();
		textPaint1.setFakeBoldText(true);
		// TextPaint.setTextSize takes raw pixels, so the title is one sixteenth of the screen
		// width: 67 px on a 1080 px screen.
		textPaint1.setTextSize(screenWidthPixel >> 4);
		textView1.setPadding(textHorizontalPadding, textVerticalPadding, textHorizontalPadding, textVerticalPadding);
		textView1.setId(TEXT_VIEW1);
		textView1.setText(mText1);
		contentView.addView(textView1);

		// 显示注释.
		TextView textView2 = new TextView(context);
		textView2.setId(TEXT_VIEW2);
		textView2.setText(mText2);
		textView2.setPadding(textHorizontalPadding, textVerticalPadding, textHorizontalPadding, textVerticalPadding);
		contentView.addView(textView2);

		// Add bottom ad view: 1. Add container. 2. Load ad in container.
		FrameLayout bottomAdViewContainer = new FrameLayout(context);
		ConstraintLayout.LayoutParams bottomAdViewContainerLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomAdViewContainer.setId(BOTTOM_AD_VIEW);
		bottomAdViewContainerLayout.bottomMargin = Util.dpiToPixels(context, 8);
		contentView.addView(bottomAdViewContainer, bottomAdViewContainerLayout);
		final AdView bottomAdView = new AdView(context);
		bottomAdView.setAdSize(AdSize.SMART_BANNER);
		// Expects an "admob" entry named "welcome_ad_bottom", read the same way as the top
		// banner's.
		bottomAdView.setAdUnitId(Config.getPlatformAdInfo("admob", "welcome_ad_bottom").platformAdId);
		bottomAdViewContainer.addView(bottomAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bottomAdView.loadAd(new AdRequest.Builder().build());

		// Add navigation text: 1.Add TextView as button. 2. Add OnClickListener for Button.
		TextView navigationView = new TextView(context);
		navigationView.setId(TEXT_NAVIGATION);
		navigationView.setText(mNavigationText);
		navigationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		// The listener comes from the adapter and decides whether to advance to the next page or
		// end the flow.
		navigationView.setOnClickListener(mOnNavClick);
		ConstraintLayout.LayoutParams navigationLayout = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		navigationLayout.bottomMargin = Util.dpiToPixels(context, 8);
		navigationLayout.rightMargin = Util.dpiToPixels(context, 12);
		contentView.addView(navigationView, navigationLayout);

		{
			// Cloning must come after every addView, because clone copies layout only for views
			// already in the container.
			ConstraintSet cs = new ConstraintSet();
			cs.clone(contentView);
			// The result is a column from the top: top ad, then icon, title and second text, each
			// centred horizontally. The bottom ad is pinned to the bottom, and the link sits just
			// above it, aligned to its end edge.
			cs.connect(TOP_AD_VIEW, ConstraintSet.TOP, contentView.getId(), ConstraintSet.TOP);
			cs.centerHorizontally(IMAGE_VIEW, contentView.getId());

			cs.connect(IMAGE_VIEW, ConstraintSet.TOP, TOP_AD_VIEW, ConstraintSet.BOTTOM);
			cs.connect(TEXT_VIEW1, ConstraintSet.TOP, IMAGE_VIEW, ConstraintSet.BOTTOM);
			cs.connect(TEXT_VIEW2, ConstraintSet.TOP, TEXT_VIEW1, ConstraintSet.BOTTOM);
			cs.centerHorizontally(TEXT_VIEW1, contentView.getId());
			cs.centerHorizontally(TEXT_VIEW2, contentView.getId());

			cs.connect(BOTTOM_AD_VIEW, ConstraintSet.BOTTOM, contentView.getId(), ConstraintSet.BOTTOM);

			cs.connect(TEXT_NAVIGATION, ConstraintSet.BOTTOM, BOTTOM_AD_VIEW, ConstraintSet.TOP);
			cs.connect(TEXT_NAVIGATION, ConstraintSet.END, BOTTOM_AD_VIEW, ConstraintSet.END);
			// applyTo writes these constraints onto the children's layout params, replacing what
			// addView gave them.
			cs.applyTo(contentView);
		}

		return contentView;
	}
}
