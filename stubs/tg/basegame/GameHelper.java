// Stand-in for the Play Games sign-in helper, which can't be had here: a sign-in that is begun succeeds.
package tg.basegame;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private final BaseGameActivity activity;
	GoogleApiClient apiClient;

	GameHelper(BaseGameActivity activity) {
		this.activity = activity;
	}

	public void beginUserInitiatedSignIn() {
		apiClient = new GoogleApiClient();
		activity.onSignInSucceeded();
	}
}
