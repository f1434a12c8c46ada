/*
 * Loads every shared bitmap, font and paint once, at construction, into static fields sized from
 * the display's pixel width and height, so the page classes can draw with them. A set of static
 * is_* flags picks the active screen. draw and onTouchEvent test those flags in a fixed order and
 * hand the canvas or event to the first page whose flag is set, and draw also switches the top and
 * bottom ads for that screen. Pages change screens by flipping these flags. A GameThread is
 * started when the surface is created and is stopped and joined when the surface is destroyed.
 */
package tg.icemonster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {
	public static Bitmap[] icon = new Bitmap[21];
	public static Bitmap about_icon, moreGames_icon, fbButton, sound_icon, sound_icon1, retry_icon, next_icon, award_icon, help_icon, home_icon;
	public static Bitmap tg_2, score_board;
	public static Bitmap[] star = new Bitmap[7];
	public static Bitmap[] ci = new Bitmap[6];
	public static Typeface digital_fontFace, dumb2,cs_regular;
	GameThread thread;

	static Path path;
	static Matrix matrix;
	public static Paint default_paint, game_paint, score_paint, cs_paint, extra_paint;
	public static float width, height;
	public static Context context;
	public static Typeface game_fontFace;
	public static boolean is_splashScreen = true;
	public static boolean is_mainPage = false, is_optionPage = false,is_levelPage = false, is_aboutPage = false, is_playPage = false;
	public static boolean is_helpPage = false,is_resultPage = false;
	public static Bitmap main_bg, fire_bg, level_bg, mode_bg, play_bg;
	public GameCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			// Assigns the static field, so every class reading GameCanvas.context gets the most
			// recently constructed view's context.
			this.context = context;
			getHolder().addCallback(this);
			setFocusable(true);
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// width and height must be set before any scaling below and before setPaintProperty,
			// since all sizes and text sizes are fractions of them.
			height = displayMetrics.heightPixels;
			width = displayMetrics.widthPixels;
			// Sound is switched on every time the view is built, before the background music
			// starts at the end of the constructor.
			SoundManager.isSound=true;
			
			tg_2 = BitmapFactory.decodeResource(getResources(), R.drawable.tg);
			// Square logo at 40% of the width; on a 1080-pixel-wide screen that is 432x432.
			tg_2 = Bitmap.createScaledBitmap(tg_2, (int) (0.4f * width), (int) (0.4f * width), true);
			main_bg = BitmapFactory.decodeResource(getResources(), R.drawable.main_page);
			main_bg = Bitmap.createScaledBitmap(main_bg, (int) width, (int) height, true);
			sound_icon = BitmapFactory.decodeResource(getResources(), R.drawable.sound_icon);
			sound_icon = Bitmap.createScaledBitmap(sound_icon, (int) (0.1f * width), (int) (0.1f * width), true);
			sound_icon1 = BitmapFactory.decodeResource(getResources(), R.drawable.sound_icon1);
			sound_icon1 = Bitmap.createScaledBitmap(sound_icon1, (int) (0.1f * width), (int) (0.1f * width), true);
			about_icon = BitmapFactory.decodeResource(getResources(), R.drawable.about_icon);
			about_icon = Bitmap.createScaledBitmap(about_icon, (int) (0.10f * width), (int) (0.10f * width), true);
			help_icon = BitmapFactory.decodeResource(getResources(), R.drawable.help_icon);
			help_icon = Bitmap.createScaledBitmap(help_icon, (int) (0.10f * width), (int) (0.10f * width), true);			
			award_icon=BitmapFactory.decodeResource(getResources(), R.drawable.award_image);
			// Unlike the square icons, this one mixes axes: on 1080x1920 it becomes 162 wide by
			// 192 high.
			award_icon=Bitmap.createScaledBitmap(award_icon, (int)(0.15f*width),(int)(0.1f*height),true);
			home_icon=BitmapFactory.decodeResource(getResources(), R.drawable.home);
			home_icon=Bitmap.createScaledBitmap(home_icon, (int)(0.2f*width),(int)(0.2f*width),true);
			
			retry_icon=BitmapFactory.decodeResource(getResources(), R.drawable.retry);
			retry_icon=Bitmap.createScaledBitmap(retry_icon, (int)(0.2f*width),(int)(0.2f*width),true);
			next_icon=BitmapFactory.decodeResource(getResources(), R.drawable.next);
			next_icon=Bitmap.createScaledBitmap(next_icon, (int)(0.2f*width),(int)(0.2f*width),true);
			moreGames_icon = BitmapFactory.decodeResource(getResources(), R.drawable.moregames_image);
			moreGames_icon = Bitmap.createScaledBitmap(moreGames_icon, (int) (0.15f * width), (int) (0.1f * height), true);
			
			mode_bg = BitmapFactory.decodeResource(getResources(), R.drawable.mode_page);
			mode_bg = Bitmap.createScaledBitmap(mode_bg, (int) width, (int) height, true);
			level_bg = BitmapFactory.decodeResource(getResources(), R.drawable.level_page);
			level_bg = Bitmap.createScaledBitmap(level_bg, (int) width, (int) height, true);
			play_bg = BitmapFactory.decodeResource(getResources(), R.drawable.play_page);
			play_bg = Bitmap.createScaledBitmap(play_bg, (int) width, (int) height, true);
			score_board = BitmapFactory.decodeResource(getResources(), R.drawable.score);
			// On 1080x1920 the score board becomes 1026x336.
			score_board = Bitmap.createScaledBitmap(score_board, (int) (0.95f * width), (int) (0.175f * height), true);
			
			// These two are kept at their decoded resource size.
			fire_bg=BitmapFactory.decodeResource(getResources(), R.drawable.fire_page);
			fbButton=BitmapFactory.decodeResource(getResources(), R.drawable.fbbutton);
			ci[0] = BitmapFactory.decodeResource(getResources(), R.drawable.c11);
			ci[1] = BitmapFactory.decodeResource(getResources(), R.drawable.c12);
			ci[2] = BitmapFactory.decodeResource(getResources(), R.drawable.c21);
			ci[3] = BitmapFactory.decodeResource(getResources(), R.drawable.c22);
			ci[4] = BitmapFactory.decodeResource(getResources(), R.drawable.c31);
			ci[5] = BitmapFactory.decodeResource(getResources(), R.drawable.c32);

			// Each of the six images becomes a square half the screen width, for example 540x540
			// on a 1080-wide screen.
			for (int i = 0; i < 6; i++) {
				ci[i] = Bitmap.createScaledBitmap(ci[i], (int) width / 2, (int) width / 2, true);
			}

			icon[0] = BitmapFactory.decodeResource(getResources(), R.drawable.a);
			icon[1] = BitmapFactory.decodeResource(getResources(), R.drawable.b);
			icon[2] = BitmapFactory.decodeResource(getResources(), R.drawable.c);
			icon[3] = BitmapFactory.decodeResource(getResources(), R.drawable.d);
			icon[4] = BitmapFactory.decodeResource(getResources(), R.drawable.e);
			icon[5] = BitmapFactory.decodeResource(getResources(), R.drawable.f);
			icon[6] = BitmapFactory.decodeResource(getResources(), R.drawable.g);
			icon[7] = BitmapFactory.decodeResource(getResources(), R.drawable.a1);
			icon[8] = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
			icon[9] = BitmapFactory.decodeResource(getResources(), R.drawable.c1);
			icon[10] = BitmapFactory.decodeResource(getResources(), R.drawable.d1);
			icon[11] = BitmapFactory.decodeResource(getResources(), R.drawable.e1);
			icon[12] = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
			icon[13] = BitmapFactory.decodeResource(getResources(), R.drawable.g1);
			icon[14] = BitmapFactory.decodeResource(getResources(), R.drawable.a2);
			icon[15] = BitmapFactory.decodeResource(getResources(), R.drawable.b2);
			icon[16] = BitmapFactory.decodeResource(getResources(), R.drawable.c2);
			icon[17] = BitmapFactory.decodeResource(getResources(), R.drawable.d2);
			icon[18] = BitmapFactory.decodeResource(getResources(), R.drawable.e2);
			icon[19] = BitmapFactory.decodeResource(getResources(), R.drawable.f2);
			icon[20] = BitmapFactory.decodeResource(getResources(), R.drawable.g2);

			// The cast binds to width alone, so the rest is integer arithmetic: on a 1080-wide
			// screen, 10800/7 truncates to 1542 wide and 1080/7 to 154 high.
			for (int i = 0; i < 14; i++) {
				icon[i] = Bitmap.createScaledBitmap(icon[i], (int) width * 10 / 7, (int) width / 7, true);
			}
			// The last seven use an 11/7 factor instead, for example 11880/7 = 1697 wide at the
			// same 154 height.
			for (int i = 14; i < 21; i++) {
				icon[i] = Bitmap.createScaledBitmap(icon[i], (int) width * 11 / 7, (int) width / 7, true);
			}

			// Star images are not rescaled here.
			star[0] = BitmapFactory.decodeResource(getResources(), R.drawable.star_a);
			star[1] = BitmapFactory.decodeResource(getResources(), R.drawable.star_b);
			star[2] = BitmapFactory.decodeResource(getResources(), R.drawable.star_c);
			star[3] = BitmapFactory.decodeResource(getResources(), R.drawable.star_d);
			star[4] = BitmapFactory.decodeResource(getResources(), R.drawable.star_e);
			star[5] = BitmapFactory.decodeResource(getResources(), R.drawable.star_f);
			star[6] = BitmapFactory.decodeResource(getResources(), R.drawable.star_g);

			default_paint = new Paint();
			game_paint = new Paint();
			cs_paint = new Paint();
			extra_paint = new Paint();
			score_paint= new Paint();
			path = new Path();
			matrix = new Matrix();

			// Fonts are loaded before setPaintProperty because that method assigns them to the
			// paints.
			cs_regular = Typeface.createFromAsset(context.getAssets(), "fonts/cs_regular.ttf");
			game_fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/COOPERBLACKSTD.OTF");
			digital_fontFace=Typeface.createFromAsset(context.getAssets(), "fonts/DS-DIGIT.TTF");
			dumb2=Typeface.createFromAsset(context.getAssets(), "fonts/2Dumb.ttf");
			setPaintProperty();
			Animation.init();
			// Sounds are set up with MainActivity's context rather than the constructor argument.
			SoundManager.initSounds(MainActivity.context);
			SoundManager.loadSounds();
			SoundManager.playBackgroundMusic();
		} catch (Exception e) {
			System.out.println("Exception in GameCanvas Constructor" + e);
		}
	}

	/**
	 * Size changes are ignored; width and height keep the values read at construction.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A fresh thread is made on each surface creation, and running is set before start so its
		// loop sees true from the first pass.
		thread = new GameThread(getHolder(), this);
		thread.running = true;
		thread.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears running, then joins until the thread has really exited, retrying after each
		// interrupted join, so the method returns only after drawing on this surface has stopped.
		boolean retry = true;
		 thread.running = false;
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
				System.out.println(e);
			}
		}
	}

	/**
	 * The flags are tested in this order, so if several are true the earlier screen wins. Only the
	 * splash screen gets the size passed in. Ads: none on the splash, top only on the main page,
	 * both on the result page, bottom only on the rest.
	 */
	public void draw(Canvas canvas) {
		try {

			if (is_splashScreen) {
				SplashScreen.splashCanvas(canvas,width,height);
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(false);
			}else if (is_mainPage) {
				MainPage.mainCanvas(canvas);
				MainActivity.adService.isTopAdVisible(true);
				MainActivity.adService.isBottomAdVisible(false);
			} else if (is_helpPage) {
				HelpPage.helpCanvas(canvas);
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(true);
			}else if (is_playPage) {
				PlayPage.playCanvas(canvas);
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(true);
			}
			else if (is_aboutPage) {
				AboutPage.aboutCanvas(canvas);
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(true);
			}
			else if (is_levelPage) {
				LevelPage.levelCanvas(canvas);
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(true);
			}
			else if (is_resultPage) {
				ResultPage.resultCanvas(canvas);
				MainActivity.adService.isTopAdVisible(true);
				MainActivity.adService.isBottomAdVisible(true);
			}else if (is_optionPage) {
				ModePage.mode_canvas(canvas);
				MainActivity.adService.isTopAdVisible(false);
				MainActivity.adService.isBottomAdVisible(true);
			}

		} catch (Exception e) {
			System.out.println("Exception in GameCanvas draw Canvas" + e);
		}
	}

	/**
	 * Uses the same order as draw but has no splash branch, so touches during the splash reach no
	 * page. It returns true in every case, even when a handler throws, so the view consumes all
	 * touch events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		try {
			if (is_mainPage) {
				MainPage.mainTouch(event);
			} else if (is_helpPage) {
				HelpPage.helpTouch(event);
			} else if (is_playPage) {
				PlayPage.playTouch(event);
			}
			else if (is_aboutPage) {
				AboutPage.aboutTouch(event);
			}
			else if (is_levelPage) {
				LevelPage.levelTouch(event);
			}
			else if (is_resultPage) {
				ResultPage.resultTouch(event);
			}
			else if (is_optionPage) {
				ModePage.option_touch(event);
			}

		} catch (Exception e) {
			System.out.println("Exception in Game Canvas on Touch Event" + e);
		}

		return true;
	}

	/**
	 * Needs the paints created, width set and the typefaces loaded first. Text sizes scale with
	 * width; at 1080 wide they are 54 for default, 64.8 for game, 86.4 for cs and 54 for score.
	 */
	public static void setPaintProperty() {

		default_paint.setSubpixelText(true);
		default_paint.setFilterBitmap(true);
		default_paint.setColor(Color.BLACK);
		default_paint.setTextSize(0.05f * width);
		default_paint.setTextAlign(Paint.Align.CENTER);
		default_paint.setAntiAlias(true);
		// The alpha is set after setColor because setColor replaces the whole ARGB value, alpha
		// included; this leaves black at 150 of 255.
		default_paint.setAlpha(150);

		game_paint.setSubpixelText(true);
		game_paint.setFilterBitmap(true);
		game_paint.setColor(Color.WHITE);
		game_paint.setTextSize(0.06f * width);
		game_paint.setAntiAlias(true);
		game_paint.setTextAlign(Paint.Align.CENTER);
		game_paint.setTypeface(game_fontFace);
		cs_paint.setColor(Color.RED);
		cs_paint.setAntiAlias(true);
		cs_paint.setSubpixelText(true);
		cs_paint.setTextAlign(Paint.Align.CENTER);
		cs_paint.setTypeface(cs_regular);

		cs_paint.setTextSize(0.08f * width);
		// extra_paint gets no color, size or typeface here, so it keeps the Paint defaults for
		// those.
		extra_paint.setSubpixelText(true);
		extra_paint.setFilterBitmap(true);
		extra_paint.setAntiAlias(true);
		extra_paint.setTextAlign(Paint.Align.CENTER);
		
		score_paint.setSubpixelText(true);
		score_paint.setFilterBitmap(true);
		score_paint.setTypeface(dumb2);
		score_paint.setTextAlign(Paint.Align.CENTER);
		score_paint.setTextSize(0.05f*width);
		score_paint.setColor(Color.WHITE);

	}
}
