/*
 * Shows the end-of-level screen: a framed box in glowing colours that depend on whether result is
 * "LOOSE", an icon, the target, the score, the best score and two buttons. resultCanvas draws one
 * frame per call. In gameMode 2 a win restarts play at the next level straight away, without
 * waiting for a tap. resultTouch hands each finger release to touchResult, which either restarts
 * play (the next level on a win, a retry otherwise) or goes to the main page. Page changes flip
 * the GameCanvas page flags and reinitialise the page being entered.
 */
package tg.icemonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class ResultPage {
  /**
   * Outcome set elsewhere. Drawing tests for "LOOSE" and tapping tests for "WIN", so any other
   * value is drawn as a win but a tap on it acts as a retry.
   */
  static String result= "";
  static String result_title= "";
  static String button_caption= "";
  
  /**
   * Computed once, when the class is first loaded, from the width at that moment. side times 7 is
   * about the screen width, and the layout below relies on that.
   */
  static float side= GameCanvas.width/7;
  static int[] color= {Color.RED,Color.GREEN,Color.BLUE};
	
  /**
   * Sets the shared text paint to white, the colour drawResult's text is drawn in.
   */
  public static void init(){
		
		GameCanvas.game_paint.setColor(Color.WHITE);
		
	}
	
	public static void resultCanvas(Canvas canvas){
		try {
			canvas.drawBitmap(GameCanvas.play_bg, 0, 0, null);
			 Animation.drawStar(canvas); 
			// The content starts 15% of the height down the screen.
			float layout_height= GameCanvas.height*0.15f;
			drawResult(canvas,layout_height);
			
			// Play is restarted before level is incremented, so anything PlayPage.init or
			// fillMatrix reads from level still sees the old value. touchResult uses the opposite
			// order.
			if(((PlayPage.gameMode== 2)) && (result== "WIN")){
				playPage();
				PlayPage.level= PlayPage.level+1;
			}
		} catch(Exception e){
			System.out.println("Exception in resultCanvas "+e);
		}
	}
	
	public static void resultTouch(MotionEvent e){
		switch(e.getAction()){
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				float touchx= e.getX();
				float touchy= e.getY();
				touchResult(touchx, touchy);
				break;
		}
		
	}
	
	/**
	 * Both buttons share one row starting at half the screen height, with a hit box as tall as the
	 * icon is wide. The left one, at 30% of width, uses next_icon's size for both outcomes. The
	 * icons are drawn from 0.37 of height plus a quarter of width, so on a 1600 by 900 screen the
	 * picture starts at 817 while the hit box starts at 800.
	 */
	public static void touchResult(float x, float y){
		if((x>(GameCanvas.width*0.3f-(GameCanvas.next_icon.getWidth()/2)))&&(x<(GameCanvas.width*0.3f+(GameCanvas.next_icon.getWidth()/2)))){
			if((y>(GameCanvas.height*0.5f))&&(y<(GameCanvas.height*0.5f+(GameCanvas.next_icon.getWidth())))){
				// A win advances the level first, so the new play starts on the next level.
				if(	result.equals("WIN")){
					{
						PlayPage.level= PlayPage.level+1;
						playPage();
					}
				}else{
					// After a loss in mode 2, the run goes back to level 0 once play has been
					// reset.
					playPage();
					if((PlayPage.gameMode==2)){
						PlayPage.level=0;
					}
				}
			}
			
		}
		if((x>(GameCanvas.width*0.7f-(GameCanvas.home_icon.getWidth()/2)))&&(x<(GameCanvas.width*0.7f+(GameCanvas.home_icon.getWidth()/2)))){
			if((y>(GameCanvas.height*0.5f))&&(y<(GameCanvas.height*0.5f+(GameCanvas.home_icon.getWidth())))){
				mainPage();
			}
			
		}
		
	}
   
	public static void mainPage(){
		GameCanvas.is_resultPage= false;
		GameCanvas.is_mainPage= true;
		MainPage.init();
	}
    /**
     * Starts play with the slide-in offset at a full width and leaves PlayPage.level and gameMode
     * as they are.
     */
    public static void playPage(){
        GameCanvas.is_resultPage= false;
    	GameCanvas.is_playPage= true;
    	PlayPage.init();
    	PlayPage.fillMatrix();
    	PlayPage.slideCounter= GameCanvas.width;
    }
    
    
    /**
     * Lays out a square panel one screen width wide, with four nested rounded rectangles inside
     * it. With y equal to layout_height plus a quarter of width, the panel top is y minus 0.33 of
     * height plus half of (height minus width). For 1600 by 900, y is 465 and the panel spans 287
     * to 1187. Any exception stops the drawing and prints a fixed message.
     */
    public static void drawResult(Canvas canvas,float layout_height){
    	try{
    	
    	Animation.net(canvas, Color.GRAY);
    	
    	float y= layout_height+ ((side*7)*0.25f);
    	
    	Paint paint= new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
	    paint.setFilterBitmap(true);
		
		Paint inner_paint= new Paint();
		
		inner_paint.setAntiAlias(true);
		
    	canvas.drawRoundRect(new RectF(0,y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2), GameCanvas.width, y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+GameCanvas.width), side*0.2f+(GameCanvas.width*0.05f), side*0.2f+(GameCanvas.width*0.05f), paint);
    	 
    	// The remaining rectangles are outlines, each with a coloured glow from its shadow layer.
    	paint.setStyle(Paint.Style.STROKE);
    	
    	// A loss uses a blue frame and red inner parts; any other result swaps the two. The
    	// scanner takes the inner colour.
    	if(result.equals("LOOSE")){
    		paint.setColor(color[2]);
			paint.setShadowLayer(GameCanvas.width*0.03f, 0, 0, color[2]);
    		Animation.drawScanner(canvas, new RectF(GameCanvas.width*0.02f+(GameCanvas.width*0.1f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+(GameCanvas.width*0.125f), GameCanvas.width-GameCanvas.width*0.02f-(GameCanvas.width*0.1f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+GameCanvas.width-(GameCanvas.width*0.125f)), 40,color[0]);
	}else {
		paint.setColor(color[0]);
		paint.setShadowLayer(GameCanvas.width*0.03f, 0, 0, color[0]);
		Animation.drawScanner(canvas, new RectF(GameCanvas.width*0.02f+(GameCanvas.width*0.1f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+(GameCanvas.width*0.125f), GameCanvas.width-GameCanvas.width*0.02f-(GameCanvas.width*0.1f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+GameCanvas.width-(GameCanvas.width*0.125f)), 40,color[2]);
	}
    	
    	// Outer frame, inset by 2.5% of width. The stroke width stays set for the next two
    	// outlines.
    	paint.setStrokeWidth(GameCanvas.width*0.02f);
    	canvas.drawRoundRect(new RectF(GameCanvas.width*0.025f,y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+(GameCanvas.width*0.025f), GameCanvas.width-(GameCanvas.width*0.025f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+GameCanvas.width-(GameCanvas.width*0.025f)), side*0.2f+(GameCanvas.width*0.03f), side*0.2f+(GameCanvas.width*0.03f), paint);
    	
    
    	// The middle outline is always green, inset 7% of width from the sides and 7.5% from the
    	// panel top and bottom.
    	paint.setColor(color[1]);
    	paint.setShadowLayer(GameCanvas.width*0.03f, 0, 0, color[1]);
    	canvas.drawRoundRect(new RectF(GameCanvas.width*0.02f+(GameCanvas.width*0.05f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+(GameCanvas.width*0.075f), GameCanvas.width-GameCanvas.width*0.02f-(GameCanvas.width*0.05f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+GameCanvas.width-(GameCanvas.width*0.075f)), side*0.2f, side*0.2f, paint);
    	
    
		if(result.equals("LOOSE")){
			paint.setColor(color[0]);
			paint.setShadowLayer(GameCanvas.width*0.03f, 0, 0, color[0]);
		}
		else {
			paint.setShadowLayer(GameCanvas.width*0.03f, 0, 0, color[2]);
			paint.setColor(color[2]);
		}
		// Innermost outline, inset 12% sideways and 12.5% vertically, covering the same area as
		// the scanner.
		canvas.drawRoundRect(new RectF(GameCanvas.width*0.02f+(GameCanvas.width*0.1f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+(GameCanvas.width*0.125f), GameCanvas.width-GameCanvas.width*0.02f-GameCanvas.width*0.1f,y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+GameCanvas.width-(GameCanvas.width*0.125f)), side*0.15f, side*0.15f, paint);	
		
		if(result.equals("LOOSE")){
			result_title= GameCanvas.context.getString(R.string.you_text)+" "+GameCanvas.context.getString(R.string.lost_text);
			
			inner_paint.setColor(color[0]);
			inner_paint.setAlpha(50);
			inner_paint.setShadowLayer(GameCanvas.width*0.03f, 0, 0, color[0]);
	}
    	else {
    		result_title= GameCanvas.context.getString(R.string.you_text)+" "+GameCanvas.context.getString(R.string.win_text);
    		
    		inner_paint.setColor(color[2]);
			inner_paint.setAlpha(50);
			inner_paint.setShadowLayer(GameCanvas.width*0.03f, 0, 0, color[2]);
    	}
		// The same innermost shape is filled with the inner colour at alpha 50 for a faint tint.
		canvas.drawRoundRect(new RectF(GameCanvas.width*0.02f+(GameCanvas.width*0.1f),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+(GameCanvas.width*0.125f), GameCanvas.width-GameCanvas.width*0.02f-GameCanvas.width*0.1f,y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+GameCanvas.width-(GameCanvas.width*0.125f)), side*0.15f, side*0.15f, inner_paint);
    	// dst is used as the source rectangle: icon[8]'s width and side pixels tall. It serves
    	// both icons.
    	Rect dst= new Rect(0,0,GameCanvas.icon[8].getWidth(),(int)side);
    	// The icon sits at the left edge, two side lengths wide and tall. It straddles the panel's
    	// top edge, from half a side above it to one and a half below.
    	RectF r= new RectF(0,y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)-(side/2),(side*2),y-GameCanvas.height*0.33f+((GameCanvas.height-GameCanvas.width)/2)+side+(side/2));
    	if(result.equals("LOOSE")){
    		
    		canvas.drawBitmap(GameCanvas.icon[8], dst, r, null);
    		canvas.drawBitmap(GameCanvas.retry_icon,(GameCanvas.width*0.3f)-(GameCanvas.retry_icon.getWidth()/2),y-GameCanvas.height*0.33f+(GameCanvas.height*0.55f), null);
	}else{
		canvas.drawBitmap(GameCanvas.icon[13], dst, r, null);
		canvas.drawBitmap(GameCanvas.next_icon, (GameCanvas.width*0.3f)-(GameCanvas.next_icon.getWidth()/2),y-GameCanvas.height*0.33f+(GameCanvas.height*0.55f), null);
		
		
	}
	
		// Text rows are placed at multiples of the text size below y, leaving the second row
		// empty.
		canvas.drawText(result_title,GameCanvas.width/2 , y+GameCanvas.game_paint.getTextSize(), GameCanvas.game_paint);
		// level_target is indexed by the current level, so level must be within its rows.
		canvas.drawText(GameCanvas.context.getString(R.string.target_text)+" : "+String.valueOf(LevelPage.level_target[PlayPage.level][0]), GameCanvas.width/2, y+(3*GameCanvas.game_paint.getTextSize()), GameCanvas.game_paint);
		canvas.drawText(GameCanvas.context.getString(R.string.score_text)+" : "+String.valueOf(PlayPage.point), GameCanvas.width/2, y+(4*GameCanvas.game_paint.getTextSize()), GameCanvas.game_paint);
		// The best score comes from MainActivity.point.
		canvas.drawText(GameCanvas.context.getString(R.string.best_text)+" "+GameCanvas.context.getString(R.string.score_text)+" : "+String.valueOf(MainActivity.point), GameCanvas.width/2, y+(5*GameCanvas.game_paint.getTextSize()), GameCanvas.game_paint);
		canvas.drawBitmap(GameCanvas.home_icon, (GameCanvas.width*0.7f)-(GameCanvas.home_icon.getWidth()/2),y-GameCanvas.height*0.33f+(GameCanvas.height*0.55f), null);
	
    	} catch(Exception e){
    		System.out.println("Exception in draw Result method of ResultPage");
    	}
	
    }

}
