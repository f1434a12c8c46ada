// Stand-in for Google Play services, which can't be had here: the signed-in client, keeping each
// leaderboard's best submitted score.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
	/**
	 * A plain class with a score map here; in Play services GoogleApiClient is abstract.
	 */
	public final Map<String, Long> bestScores = new HashMap<String, Long>();
}
