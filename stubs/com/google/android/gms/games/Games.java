// Stand-in for Google Play Games (leaderboards), which can't be had here: only what Ice Monster calls.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {

	public static class Leaderboards {
		public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_VIEW_LEADERBOARDS);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = client.bestScores.get(leaderboardId);
			if (best == null || score > best)
				client.bestScores.put(leaderboardId, score);
		}
	}
}
