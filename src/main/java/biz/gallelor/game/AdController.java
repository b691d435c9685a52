package biz.gallelor.game;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.BannerAd;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Shows ads in App's adLayout: a banner with main.admobCPC at the bottom, and full-screen ads
 * with main.admobCPA.
 */
class AdController
{
	App app;
	BannerAd banner;
	FullScreenAd fullScreen;

	AdController(App p_App)
	{
		app = p_App;
		banner = new BannerAd(app.main);
		RelativeLayout.LayoutParams l_Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		l_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		l_Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		app.adLayout.addView(banner, l_Params);
		banner.setVisibility(View.GONE);
		fullScreen = new FullScreenAd(app.main);
	}

	/** 0 hides the banner, 1 shows it, 2 shows a full-screen ad. */
	void loadAd(int p_Type)
	{
		switch (p_Type) {
		case 0:
			banner.setVisibility(View.GONE);
			break;
		case 1:
			banner.load(app.main.admobCPC);
			banner.setVisibility(View.VISIBLE);
			break;
		case 2:
			fullScreen.load(app.main.admobCPA);
			fullScreen.show();
			break;
		}
	}

	void setPaused(boolean p_Paused)
	{
		banner.setPaused(p_Paused);
	}

	void destroy()
	{
		banner.destroy();
		fullScreen.destroy();
	}
}
