package unnamed;

import android.content.Intent;
import android.view.View;

import app.activityimpl.MediaVaultActivity;

public final class MediaVaultClickListener
  implements View.OnClickListener
{
  public final HomeFragment fragment;
  
  public MediaVaultClickListener(HomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    AppUtils.logEvent(fragment.context2, "log_home_click_media_vault");
    // When checkBackAd returns false, the vault opens directly. Otherwise opening is left to the
    // passed callback.
    if (!BackPressHelper.helper.checkBackAd(fragment.requireActivity(), "it_media_vault", "before", fragment.sortOrder, new OpenMediaVaultCallback(fragment))) {
      fragment.startActivity(new Intent(fragment.context2, MediaVaultActivity.class));
    }
  }
}
