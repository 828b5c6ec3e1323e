/*
 * Shows the outcome screen after an operation: a result number, an optional label, a rate-the-app
 * panel and feature cards that open the intruder or media vault screens. The static start method
 * does not open this screen directly. It launches ResultAdActivity with the same three extras, and
 * that activity relays them here. getBinding inflates the layout and checks each required view,
 * then initViews fills those views from the intent extras and the premium state. onResume redraws
 * the feature list, and a main-thread subscriber reacts to premium expiry.
 */
package app.dravinia.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.activityimpl.MediaVaultActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obleria.billing.view.ToolbarBack;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import securitylock.fingerlock.AppLockManager;

import unnamed.ActivityResultBinding;
import unnamed.AppBarDragCallback;
import unnamed.AppBarOffsetListener;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BaseBindingActivity;
import unnamed.EntryHeader;
import unnamed.FeatureAdapter;
import unnamed.LayoutBinding;
import unnamed.Preconditions2;
import unnamed.PremiumExpiredEvent;
import unnamed.PremiumManager;
import unnamed.RateContainerBinding;
import unnamed.ResultClickListener;
import unnamed.ScrollContentRunnable;
import unnamed.ToolbarContainerBinding;
import unnamed.VaultKind;

public class ResultActivity extends BaseBindingActivity implements FeatureAdapter.OnFeatureClickListener
{
	/**
	 * The extra keys must match the ones read in ResultAdActivity.initViews and in initViews
	 * below. If numberResult is null or an empty string, the result text ends up hidden.
	 */
	public static void start(Context context, String message, String numberResult, boolean optimized) {
		Intent intent = new Intent(context, ResultAdActivity.class);
		intent.putExtra("extra_message", message);
		intent.putExtra("extra_number_result", numberResult);
		intent.putExtra("extra_type_optimized", optimized);
		context.startActivity(intent);
	}
	
	/**
	 * Item clicked
	 */
	@Override
	public void onFeatureClicked(EntryHeader feature)
	{
		// A null feature is ignored. Only the INTRUDER and MEDIAVAULT owners lead anywhere, and
		// the block-ads card built in initViews is given no owner there.
		if(feature == null) return;
		VaultKind owner = feature.owner;
		if(owner == VaultKind.INTRUDER) {
			// The event is logged before navigating, so the click is counted even if the next
			// screen fails to open.
			AppUtils.logEvent(this, "log_home_click_intruder");
			AppLockManager.init(this).startIntruderActivity(this);
		}
		else if(owner == VaultKind.MEDIAVAULT) {
			AppUtils.logEvent(this, "log_home_click_media_vault");
			startActivity(new Intent(this, MediaVaultActivity.class));
		}
	}
	
	@Override
	public LayoutBinding getBinding() {
		// The layout is inflated without a parent, and the root is handed back inside the binding.
		// The cast to ConstraintLayout at the end assumes that is the layout's root type.
		View view = getLayoutInflater().inflate(R.layout.b7, null, false);
		// id always holds the resource of the view being looked up, so breaking out of missingId
		// reports the view that was absent. For example, a missing rv_item leaves id at
		// R.id.rv_item.
		int id = R.id.ad_View;
		FrameLayout adView = (FrameLayout) view.findViewById(R.id.ad_View);
		missingId: {
			if (adView == null) break missingId;
			id = R.id.app_bar_layout;
			AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
			if (appBarLayout == null) break missingId;
			id = R.id.coll_layout;
			CollapsingToolbarLayout collLayout = (CollapsingToolbarLayout) view.findViewById(R.id.coll_layout);
			if (collLayout == null) break missingId;
			id = R.id.coor_layout_all;
			CoordinatorLayout coorLayoutAll = (CoordinatorLayout) view.findViewById(R.id.coor_layout_all);
			if (coorLayoutAll == null) break missingId;
			id = R.id.cs_layout_content;
			ConstraintLayout csLayoutContent = (ConstraintLayout) view.findViewById(R.id.cs_layout_content);
			if (csLayoutContent == null) break missingId;
			id = R.id.iv_icon_result;
			LottieAnimationView ivIconResult = (LottieAnimationView) view.findViewById(R.id.iv_icon_result);
			if (ivIconResult == null) break missingId;
			id = R.id.ll_rate;
			LinearLayout llRate = (LinearLayout) view.findViewById(R.id.ll_rate);
			if (llRate == null) break missingId;
			id = R.id.ns_layout;
			NestedScrollView nsLayout = (NestedScrollView) view.findViewById(R.id.ns_layout);
			if (nsLayout == null) break missingId;
			id = R.id.rateContainer;
			View rateView = view.findViewById(R.id.rateContainer);
			if (rateView == null) break missingId;
			RateContainerBinding rateContainer = RateContainerBinding.bind(rateView);
			id = R.id.rv_item;
			RecyclerView rvItem = (RecyclerView) view.findViewById(R.id.rv_item);
			if (rvItem == null) break missingId;
			id = R.id.toolbarContainer;
			View toolbarView = view.findViewById(R.id.toolbarContainer);
			if (toolbarView == null) break missingId;

			// The toolbar is an included layout, so its own views report against its resources
			int toolbarId = R.id.bt_toolbar_back;
			ToolbarBack btToolbarBack = (ToolbarBack) toolbarView.findViewById(R.id.bt_toolbar_back);
			if (btToolbarBack != null) {
				ConstraintLayout toolbarRoot = (ConstraintLayout) toolbarView;
				AppCompatTextView tvToolbarTitle = (AppCompatTextView) toolbarView.findViewById(R.id.tv_toolbar_title);
				if (tvToolbarTitle != null) {
					ToolbarContainerBinding toolbarContainer = new ToolbarContainerBinding(toolbarRoot, btToolbarBack,
							toolbarRoot, tvToolbarTitle);
					id = R.id.tv_content_result;
					AppCompatTextView tvContentResult = (AppCompatTextView) view.findViewById(R.id.tv_content_result);
					if (tvContentResult == null) break missingId;
					id = R.id.tvMessage;
					AppCompatTextView tvMessage = (AppCompatTextView) view.findViewById(R.id.tvMessage);
					if (tvMessage == null) break missingId;
					// This is reached only after every lookup above has succeeded, including both
					// views inside the toolbar.
					return new ActivityResultBinding((ConstraintLayout) view, adView, appBarLayout, collLayout,
							coorLayoutAll, csLayoutContent, ivIconResult, llRate, nsLayout, rateContainer, rvItem,
							toolbarContainer, tvContentResult, tvMessage);
				}
				toolbarId = R.id.tv_toolbar_title;
			}
			// The id is turned into its full resource name using the toolbar view's resources, and
			// that name goes into the exception message.
			String toolbarResourceName = toolbarView.getResources().getResourceName(toolbarId);
			throw new NullPointerException("Missing required view with ID: ".concat(toolbarResourceName));
		}
		// Same reporting as for the toolbar, using whichever id was being checked when the block
		// was left.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	@Override
	public boolean useEventBus()
	{
		return true;
	}
	
	/**
	 * Taken from AppPreferences.instance in initViews. Its store is read for the is_rated flag.
	 */
	public AppPreferences settings;
	/**
	 * Created near the end of initViews and null before then, which is why onResume checks it.
	 */
	public FeatureAdapter resultAdapter;
	
	@Override
	public void initViews(Bundle arg0) {
		settings = AppPreferences.instance;
		Intent intent = getIntent();
		String numberResult = intent.getStringExtra("extra_number_result");
		
		// Defaults to false when the extra is absent. That selects the else branch, which applies
		// style mn and shows the ram_freed label.
		boolean isOptimized = intent.getBooleanExtra("extra_type_optimized", false);
		if (isOptimized) {
			((ActivityResultBinding) binding).tvResultLabel.setVisibility(View.GONE);
			((ActivityResultBinding) binding).tvResult.setTextAppearance(this, R.style.mm);
		}
		else {
			((ActivityResultBinding) binding).tvResult.setTextAppearance(this, R.style.mn);
			((ActivityResultBinding) binding).tvResultLabel.setVisibility(View.VISIBLE);
			((ActivityResultBinding) binding).tvResultLabel.setText(getString(R.string.ram_freed));
		}
		
		((ActivityResultBinding) binding).toolbarContainer.btToolbarBack.setOnClickListener(new BackClickListener(this));
        
        ((ActivityResultBinding) binding).toolbarContainer.btToolbarBack.binding.ivBack
				.setImageDrawable(ContextCompat.getDrawable(
						((ActivityResultBinding) binding).toolbarContainer.btToolbarBack.getContext(), R.drawable.me));
		
		
		// Handed to AppBarOffsetListener as state that outlives each offset callback. It starts at
		// -1.
		final AtomicInteger scrollRange = new AtomicInteger(-1);
		
		((ActivityResultBinding) binding).appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, scrollRange));
		
		// The cast requires the app bar's layout params to be CoordinatorLayout params. The
		// behavior may be null, so the drag callback is set only when one exists.
		final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) ((ActivityResultBinding) binding).appBarLayout.getLayoutParams()).getBehavior();
		if (behavior != null) {
			behavior.setDragCallback(new AppBarDragCallback(this));
		}

		// TextUtils.isEmpty is true for both null and "", so a missing extra hides the result text
		// instead of showing an empty view.
		if (TextUtils.isEmpty(numberResult)) {
			((ActivityResultBinding) binding).tvResult.setVisibility(View.GONE);
		}
		else {
			((ActivityResultBinding) binding).tvResult.setVisibility(View.VISIBLE);
			((ActivityResultBinding) binding).tvResult.setText(numberResult);
		}
		
		ArrayList<EntryHeader> features = new ArrayList<>();
		
		// Only non-premium users get the block-ads upgrade card, placed first. Premium users see
		// just the two feature cards that follow.
		if (!PremiumManager.instance.isPremium()) {
			EntryHeader blockAds = new EntryHeader();
			blockAds.icon = R.drawable.gi;
			blockAds.title = R.string.result_block_ads;
			blockAds.subtitle = R.string.result_block_ads_content;
			blockAds.cta = R.string.upgrade;
			features.add(blockAds);
		}
		
		features.add(new EntryHeader(R.drawable.nq,
										  R.string.result_feat_intruder_title,
										  R.string.result_feat_intruder_subtitle,
										  R.string.result_feat_cta,
										  VaultKind.INTRUDER));
		
		features.add(new EntryHeader(R.drawable.nr,
										  R.string.result_feat_mediavault_title,
										  R.string.result_feat_mediavault_subtitle,
										  R.string.result_feat_cta,
										  VaultKind.MEDIAVAULT));
		
		// The adapter receives this activity as its click listener, so taps on cards arrive at
		// onFeatureClicked.
		resultAdapter = new FeatureAdapter(features,this,((ActivityResultBinding) binding).rvItem);
		((ActivityResultBinding) binding).rateLayout.setVisibility(View.GONE);
		((ActivityResultBinding) binding).scrollView.postDelayed(new ScrollContentRunnable(this), 50);
		// The rate panel stays hidden when is_rated is true. When the flag is false, or unset with
		// false as the fallback, the panel is shown and its button is wired.
		if (settings.store.decodeBool("is_rated",false)){
		}else {
			((ActivityResultBinding) binding).rateLayout.setVisibility(View.VISIBLE);
			
			((ActivityResultBinding) binding).rateContainer.btnRateApp.setOnClickListener(new ResultClickListener(this));
		}
		
		
	}
	
	
	@Override
	public void onBackPressed() {
		// Finishes directly without calling super, so any back handling in parent classes is
		// bypassed.
		finish();
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Redraws every row each time the screen resumes, so the cards rebind against current
		// state after returning from another screen.
		if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * EventBus delivers this on the main thread, so showFlashSale can touch UI directly from here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showFlashSaleWhenBackFromPremium(PremiumExpiredEvent event)
	{
		Preconditions2.showFlashSale(this);
	}
	
}
