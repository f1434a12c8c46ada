/*
 * Runs the game as its Android activity. It sets up a full-screen window that keeps the display
 * on, adds an ad view, restores saved progress and the sound setting from private preferences, and
 * forwards each lifecycle callback to a Facebook session helper. Progress lives in static fields
 * that the page classes read and write directly: getState fills them in onCreate, and saveState
 * writes them back on every pause and before exit. The back key is routed by whichever GameCanvas
 * page flag is set, and the volume and zoom keys adjust the music stream.
 */
package tg.icemonster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import tg.basegame.BaseGameActivity;

public class MainActivity extends BaseGameActivity {
	RelativeLayout relativeLayout;

	/**
	 * Created in onCreate, which runs before the onResume, onPause and other callbacks that
	 * forward to it.
	 */
	private UiLifecycleHelper uiHelper;
	/**
	 * True only between onResume and onPause, so session changes that arrive while paused are
	 * ignored by fCallback.
	 */
	private boolean isResumed;
	private static final int REAUTH_ACTIVITY_CODE = 100;
	/**
	 * An opened session starts a profile request. A closed session resets the status label to its
	 * default text.
	 */
	private Session.StatusCallback fCallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			if (isResumed) {
				if (state.isOpened()) {
					makeMeRequest(session);
				}
				if (state.isClosed()) {
					fbStatus = " connect ";
				}
			}
		}
	};

	Gson gson = new Gson();
	/**
	 * Set in the constructor so static page code can reach this activity; each new instance
	 * overwrites both.
	 */
	public static MainActivity mainActivity;
	static Context context;
	static AdService adService;
	static String fbStatus = " connect ";
	public static String profile = "user";
	public static GoogleApiClient googleApiClient;
	/**
	 * Game state shared with the page classes. point and level are the live values; stored_point
	 * and stored_level hold what getState last loaded and are compared in saveState.
	 */
	public static int point, level, system_music, system_dtmf, fx_volume,
			music_volume, stored_point, stored_level;
	public static int stored_musicVolume, stored_fxVolume;
	/**
	 * Completion flags for 12 puzzles, kept as a JSON array under "Puzzle". getState replaces the
	 * array with whatever length was stored.
	 */
	public static int[] puzzle_completed = new int[12];

	public MainActivity() {
		context = mainActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen and keep-screen-on are applied before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		relativeLayout = findViewById(R.id.layoutId);
		adService = new AdService();
		// relativeLayout must already be looked up, because the ad view is added into it.
		adService
				.addView(this, relativeLayout, true, true,
						GameInfo.store_id, GameInfo.game_id, true);
		// Passing savedInstanceState lets the helper restore an earlier session. fCallback then
		// receives its state changes.
		uiHelper = new UiLifecycleHelper(this, fCallback);
		uiHelper.onCreate(savedInstanceState);
		GameInfo.store(getApplicationContext());
		// Loads progress before any page reads the static fields.
		getState();
	}

	/**
	 * Requests the user's profile asynchronously. The callback updates fbStatus (full name) and
	 * profile (first name) only if this session is still the active one and a user came back, so a
	 * late reply from an older session is dropped.
	 */
	private void makeMeRequest(final Session session) {
		Request request = Request.newMeRequest(session,
				new Request.GraphUserCallback() {

					@Override
					public void onCompleted(GraphUser user, Response response) {
						if (session == Session.getActiveSession()) {
							if (user != null) {
								fbStatus = user.getName();
								profile = user.getFirstName();
							}
						}
						response.getError();
					}
				});
		request.executeAsync();

	}

	void fbConnect() {
		try {
			// The true argument allows the login UI to be shown. The outcome reaches fCallback,
			// which acts on it only while the activity is resumed.
			Session.openActiveSession(this, true, fCallback);
		} catch (Exception e) {
			Log.d("MainActivity", "Exception in fbConnect", e);
		}
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {
		// Cached in a static field so MainPage.scorePage can open the leaderboards without a
		// reference to the activity.
		googleApiClient = getApiClient();

	}

	public void setSound() {
		// Stores the flag under "sound", which getState reads back with a default of true.
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("sound", SoundManager.isSound);
		editor.commit();
	}

	public void getState() {
		SharedPreferences constantPreference = getPreferences(MODE_PRIVATE);
		SoundManager.isSound = constantPreference.getBoolean("sound", true);
		// Point and Level are stored as strings and parsed, and a non-numeric value throws
		// NumberFormatException out of getState. Without a saved Point, point keeps its current
		// value; without a saved Level, level is reset to 0.
		if (constantPreference.contains("Point")) {
			stored_point = Integer.parseInt(constantPreference.getString(
					"Point", null));
			point = Integer.parseInt(constantPreference.getString("Point",
					null));
		}
		if (constantPreference.contains("Level")) {
			stored_level = Integer.parseInt(constantPreference.getString(
					"Level", null));
			level = Integer.parseInt(constantPreference.getString("Level", null));
		} else
			level = 0;
		if (constantPreference.contains("Puzzle")) {
			puzzle_completed = gson.fromJson(constantPreference.getString(
					"Puzzle", null), int[].class);

		}
	}

	public void saveState() {
		SharedPreferences constantPreference = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor constantEditor = constantPreference.edit();
		// Writes the larger of the live and loaded values, so a lower score never replaces a
		// higher saved one. For example, with stored_point 40 and point 25, "Point" stays "40".
		// stored_point itself is not updated here.
		if (point > stored_point) {
			constantEditor.putString("Point", String.valueOf(point));
			constantEditor.commit();
		} else {
			constantEditor.putString("Point", String.valueOf(stored_point));
			constantEditor.commit();
		}
		
		if (level > stored_level) {
			constantEditor.putString("Level", String.valueOf(level));
			constantEditor.commit();
		} else {
			constantEditor.putString("Level", String.valueOf(stored_level));
			constantEditor.commit();
		}
		// The whole puzzle array is rewritten every time, without comparison.
		constantEditor.putString("Puzzle", gson.toJson(puzzle_completed));
		constantEditor.commit();
	}

	@Override
	public void onBackPressed() {
		try {
			// On the main page, back asks for confirmation before leaving. On other pages it
			// returns to the parent page, using the first flag that is set in this order.
			if (GameCanvas.is_mainPage) {
				AlertDialog.Builder al = new AlertDialog.Builder(this);
				al.setTitle(" "
						+ context.getText(R.string.app_name).toString() + " ");
				al.setMessage(context.getText(R.string.want_to_exit_text)
						.toString());
				al.setIcon(R.drawable.close_icon);
				al.setCancelable(false);
				al.setPositiveButton(
						context.getText(R.string.yes_text).toString(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// State is saved first because System.exit ends the process at
								// once.
								saveState();
								System.exit(0);
							}
						});

				al.setNeutralButton(context.getString(R.string.rate_text),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Opens the game's store page and then exits, saving progress
								// first as the Yes button does.
								Intent rateIntent = new Intent(
										android.content.Intent.ACTION_VIEW,
										Uri.parse(GameInfo.gameURL));
								startActivity(rateIntent);
								saveState();
								System.exit(0);
							}
						});

				al.setNegativeButton(
						context.getText(R.string.no_text).toString(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only closes the dialog. setCancelable(false) means taps outside
								// it or the back key do not dismiss it.
								dialog.cancel();
							}
						});
				SoundManager.playSound(2, 0.5f);
				al.create().show();
			} else if (GameCanvas.is_levelPage)
				LevelPage.optionPage();
			else if (GameCanvas.is_playPage)
				PlayPage.mainPage();
			else if (GameCanvas.is_helpPage)
				HelpPage.mainPage();
			else if (GameCanvas.is_aboutPage)
				AboutPage.mainPage();
			else if (GameCanvas.is_resultPage)
				ResultPage.mainPage();
			else if (GameCanvas.is_optionPage)
				ModePage.mainPage();
		} catch (Exception e) {
			System.out.println("Exception in Main Activity having back button"
					+ e);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super runs first so default key handling still happens. Volume and zoom keys then change
		// the music stream with the system volume UI shown. The method returns true for every key.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
			SoundManager.audio_manager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
			SoundManager.audio_manager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
		if (keyCode == KeyEvent.KEYCODE_ZOOM_IN)
			SoundManager.audio_manager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
		if (keyCode == KeyEvent.KEYCODE_ZOOM_OUT)
			SoundManager.audio_manager.adjustStreamVolume(
					AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		adService.StopAdService();
		// pause_time is recorded only when play is not already paused, so an earlier pause keeps
		// its original time.
		if (GameCanvas.is_playPage) {
			if (!PlayPage.isPause) {
				PlayPage.isPause = true;
				PlayPage.pause_time = System.currentTimeMillis();
			}
		}
		SoundManager.backgroundMusicPlayer.pause();
		// Saving on every pause keeps progress even if the process is later killed.
		saveState();
		uiHelper.onPause();
		isResumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		adService.StartAdService();
		uiHelper.onResume();
		// Music restarts only after the splash screen and only when sound is on. If the play page
		// is paused, the music is started and then paused right away, so it stays silent until
		// play resumes.
		if (!GameCanvas.is_splashScreen) {
			if (SoundManager.isSound) {
				SoundManager.backgroundMusicPlayer.start();
				if (GameCanvas.is_playPage) {
					if (PlayPage.isPause)
						SoundManager.backgroundMusicPlayer.pause();
				}
			}
		}
		// Set last so fCallback ignores session changes until resume has finished.
		isResumed = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results so that a login started by fbConnect can complete the session.
		uiHelper.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REAUTH_ACTIVITY_CODE) {
			uiHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the helper save session state, which is restored through uiHelper.onCreate.
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
