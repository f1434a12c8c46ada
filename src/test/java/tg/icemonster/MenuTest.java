/*
 * Taps positions on the main page and its sub-pages, then checks which static page flag is set,
 * which pixels were drawn, and what the activity did: sound preference, store intent, leaderboard
 * intent, exit dialog, ad banners and music volume. openMainPage rebuilds the Player on the main
 * page before each test and draws one frame, so that taps have a drawn page under them. Tap points
 * are fractions of GameCanvas.width and height. Back presses go through the activity, and the page
 * flags show where each one leads.
 */
package tg.icemonster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	Player player;
	float w, h;

	@Before
	public void openMainPage() {
		// The flags are static, so they are set before the activity starts in order to begin on
		// the main page.
		Player.onPage("main");
		player = new Player();
		MainPage.init();
		w = GameCanvas.width;
		h = GameCanvas.height;
		// One frame draws the page before any tap.
		player.frames(1);
	}

	@Test
	public void mainPageButtonsOpenPagesAndBackReturns() {
		// The play button spans h*0.55 ± w/4 (for w = 480 that is ±120 px); this tap lands 2 px
		// above its top edge, so no page may open.
		player.tap(w / 2, h * 0.55f - w / 4 - 2);
		assertTrue("above the play button", GameCanvas.is_mainPage);
		// This tap lands 2 px inside the button's bottom edge and opens the mode page, which
		// is_optionPage flags.
		player.tap(w / 2, h * 0.55f + w / 4 - 2);
		assertTrue(GameCanvas.is_optionPage);
		assertFalse(GameCanvas.is_mainPage);
		player.frames(2);
		player.activity.onBackPressed();
		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_optionPage);

		player.tap(w * 0.3f, h * 0.9f);
		assertTrue(GameCanvas.is_helpPage);
		player.frames(1);
		// Pixels of the help text's colour in the middle band show the page was drawn, not only
		// flagged.
		assertTrue(player.pixels(0xffffff00, 0, h * 0.2f, w, h * 0.6f) > 0);
		player.activity.onBackPressed();
		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_helpPage);

		player.tap(w * 0.7f, h * 0.9f);
		assertTrue(GameCanvas.is_aboutPage);
		player.frames(1);
		assertTrue("title", player.pixels(0xffffffff, 0, h * 0.05f, w, h * 0.12f) > 0);
		assertTrue("lines", player.pixels(0xffffff00, 0, h * 0.25f, w, h * 0.45f) > 0);
		player.activity.onBackPressed();
		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_aboutPage);
	}

	@Test
	public void soundIconTurnsMusicOffAndOnAndIsKeptForNextStart() {
		// Music is started first, so the first tap has playback to stop.
		SoundManager.backgroundMusicPlayer.start();
		player.tap(w / 2, h * 0.8f);
		assertFalse(SoundManager.isSound);
		assertFalse(SoundManager.backgroundMusicPlayer.isPlaying());
		player.tap(w / 2, h * 0.8f);
		assertTrue(SoundManager.isSound);
		assertTrue(SoundManager.backgroundMusicPlayer.isPlaying());
		player.tap(w / 2, h * 0.8f);
		// The default true means a missing key would fail here; only a saved false passes.
		assertFalse(player.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("sound", true));

		// Destroying the activity and launching a new Player shows the setting is read back at
		// start.
		player.controller.pause().stop().destroy();
		new Player();
		assertFalse(SoundManager.isSound);
	}

	@Test
	public void moreGamesOpensPublisherStorePage() {
		// The icon at 0.9 w, 0.75 h must start an ACTION_VIEW intent for the publisher page.
		player.tap(w * 0.9f, h * 0.75f);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(GameInfo.publisherURL, intent.getDataString());
		assertTrue(GameInfo.publisherURL.startsWith("https://play.google.com/store/apps/developer"));
	}

	@Test
	public void awardIconSignsInThenOpensLeaderboards() {
		assertFalse(player.activity.isSignedIn());
		// The first tap on the award icon only signs in; the assertNull shows no activity was
		// started.
		player.tap(w * 0.1f, h * 0.75f);
		assertTrue(player.activity.isSignedIn());
		assertNull(shadowOf(player.activity).getNextStartedActivityForResult());

		// Once signed in, the same icon opens the leaderboards with request code 2.
		player.tap(w * 0.1f, h * 0.75f);
		ShadowActivity.IntentForResult started = shadowOf(player.activity).getNextStartedActivityForResult();
		assertEquals(2, started.requestCode);
		assertEquals(Games.Leaderboards.ACTION_VIEW_LEADERBOARDS, started.intent.getAction());
	}

	@Test
	public void backOnMainPageAsksToExitAndNoGoesOn() {
		player.activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(" Ice Monster ", shadowOf(dialog).getTitle().toString());
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Pressing No must dismiss the dialog and keep the main page; frames idles the looper so
		// the dismissal runs first.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		player.frames(1);
		assertFalse(dialog.isShowing());
		assertTrue(GameCanvas.is_mainPage);
	}

	@Test
	public void backFromOtherPages() {
		// The level page needs its init before it is entered directly; back then steps level,
		// mode, main.
		LevelPage.init();
		Player.onPage("level");
		player.activity.onBackPressed();
		assertTrue(GameCanvas.is_optionPage);
		assertFalse(GameCanvas.is_levelPage);
		player.activity.onBackPressed();
		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_optionPage);

		Player.onPage("play");
		player.activity.onBackPressed();
		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_playPage);

		Player.onPage("result");
		player.activity.onBackPressed();
		assertTrue(GameCanvas.is_mainPage);
		assertFalse(GameCanvas.is_resultPage);
	}

	@Test
	public void pagesAskForTheirBannersAndAdsFollowTheActivity() {
		AdService ads = MainActivity.adService;
		// The main page shows only the top banner.
		assertTrue(ads.topAdVisible);
		assertFalse(ads.bottomAdVisible);

		Player.onPage("splash");
		player.frames(1);
		assertFalse(ads.topAdVisible);
		assertFalse(ads.bottomAdVisible);

		// The play page needs both inits when entered by flag; it shows only the bottom banner.
		LevelPage.init();
		PlayPage.init();
		Player.onPage("play");
		player.frames(1);
		assertFalse(ads.topAdVisible);
		assertTrue(ads.bottomAdVisible);

		assertTrue(ads.running);
		// Activity pause and resume switch the ad service off and on.
		player.controller.pause();
		assertFalse(ads.running);
		player.controller.resume();
		assertTrue(ads.running);
	}

	@Test
	public void volumeAndZoomKeysChangeMusicVolume() {
		AudioManager audio = SoundManager.audio_manager;
		// Starts from a value with room above and below, so each key moves the volume by exactly
		// one step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		player.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Zoom keys step the volume just like the volume keys.
		player.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_IN));
		assertEquals(volume + 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		player.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		player.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_OUT));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
