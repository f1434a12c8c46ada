// Stand-in for the Play Games base activity, which can't be had here: sign-in goes through GameHelper.
package tg.basegame;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GameHelper gameHelper = new GameHelper(this);

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public GoogleApiClient getApiClient() {
		return gameHelper.apiClient;
	}

	public boolean isSignedIn() {
		return gameHelper.apiClient != null;
	}

	public void beginUserInitiatedSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}

	public GameHelper getGameHelper() {
		return gameHelper;
	}
}
