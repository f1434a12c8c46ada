// Stand-in for the ad network's AdService, which can't be had here: it shows no ads, and keeps
// whether it runs and which banners the current page asks for.
package tg.icemonster;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdService {
	boolean running, topAdVisible, bottomAdVisible;

	public void addView(Activity activity, RelativeLayout layout, boolean top, boolean bottom, int storeId, int gameId, boolean start) {
		running = start;
	}

	public void StartAdService() {
		running = true;
	}

	public void StopAdService() {
		running = false;
	}

	public void isTopAdVisible(boolean visible) {
		topAdVisible = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomAdVisible = visible;
	}
}
