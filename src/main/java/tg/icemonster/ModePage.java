/*
 * Draws and drives the game-mode selection screen: three spinning buttons stacked at the screen
 * centre, a title, and a Facebook login/logout button. init resets the shared static state,
 * mode_canvas advances the animations and draws one frame, and option_touch and touchDetect handle
 * taps on finger release. A tap on a button records game_mode and sets escape_direction so the
 * other two buttons fly sideways. Once the button marked 2 has moved a full screen width left,
 * mode_canvas opens the play page for mode 2 or the level page otherwise. All of this state is
 * static and shared by these methods.
 */
package tg.icemonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.facebook.Session;

public class ModePage {

	 /**
	  * Chosen mode: 1 for the top button, 2 for the middle, 3 for the bottom. Set by touchDetect
	  * and handed on by levelPage.
	  */
	 static int game_mode;
	 /**
	  * Coordinates of the last finger release, written by option_touch and read by touchDetect.
	  */
	 static float touchx, touchy; 
	 /**
	  * slide is how far the top and bottom buttons have moved from the centre; it grows to 20% of
	  * height in four steps of 5%.
	  */
	 static float width,height,slide;
	 /**
	  * Horizontal offset of each button (top, middle, bottom), added to its x position when drawn.
	  */
	 static float[] escape_counter= {0,0,0};
	 /**
	  * Label colours for the top, middle and bottom buttons, in that order.
	  */
	 static int[] color= {Color.RED,Color.parseColor("#006400"),Color.BLUE};
	 // per button: 1 slides right, 2 slides left and opens the chosen mode once off screen
	 static int[] escape_direction= new int[3];
     static float flip;
	 static boolean is_flipOut;
	 
	 /**
	  * Bounds of the Facebook button as last drawn. mode_canvas rebuilds it every frame and
	  * touchDetect hit-tests against it, so it is empty until the first frame.
	  */
	 static RectF fbRectF;

 
	 static Paint fbRectPaint; 
	/**
	 * Copies the screen size from GameCanvas and resets slide and escape state. Fresh arrays
	 * replace the old ones, so a previous selection does not carry over.
	 */
	public static void init(){
		width= GameCanvas.width;
		height= GameCanvas.height;
		slide=0;
		escape_counter= new float[]{0,0,0};
		escape_direction= new int[3];
		
		flip= 0;
		is_flipOut= false;
		
		fbRectF= new RectF();
		fbRectPaint= new Paint();
		fbRectPaint.setTextSize(width*0.05f);
		fbRectPaint.setAntiAlias(true);
		fbRectPaint.setTextAlign(Paint.Align.CENTER);
		fbRectPaint.setColor(Color.WHITE);
		fbRectPaint.setFakeBoldText(true);
		

	}
	
	/**
	 * Draws one frame and advances every animation by one step, so the animation speed follows the
	 * frame rate. Any exception is caught and printed, which drops the rest of that frame.
	 */
	public static void mode_canvas(Canvas canvas) 
	{
     try {
		
		// rotate counts up to 361 and then wraps to 0, turning the buttons one degree per frame.
		if(rotate<=360)
		{
			rotate=rotate+1;
		}else{
			rotate=0;
		}
		
		// With height 1000, slide goes 50, 100, 150, 200 and then stops, spreading the buttons
		// apart.
		if(slide < (height*0.2f))
		{
			slide=(height*0.05f)+slide;
		}
			
        canvas.drawBitmap(GameCanvas.mode_bg, 0, 0, null);
       
        
	    // Alpha 100 of 255 makes the centre panel see-through. This changes the shared
	    // default_paint for its later users too.
	    GameCanvas.default_paint.setAlpha(100);
	    
        canvas.drawRoundRect(new RectF(width*0.2f, height*0.15f, width*0.80f, height*0.85f), width*0.05f, width*0.05f, GameCanvas.default_paint);
        
       Animation.drawStar(canvas); 
	   Animation.drawBorderMatrix(canvas);
		
		
		GameCanvas.game_paint.setColor(Color.WHITE);
		// The glow box is as wide as the title padded with two spaces on each side, and it is
		// centred on the screen.
		Animation.drawRectwithGlow(canvas,new RectF(width*0.5f-GameCanvas.game_paint.measureText("  "+GameCanvas.context.getString(R.string.game_text)+" "+GameCanvas.context.getString(R.string.mode_text)+"  ")/2,height*0.05f,width*0.5f+GameCanvas.game_paint.measureText("  "+GameCanvas.context.getString(R.string.game_text)+" "+GameCanvas.context.getString(R.string.mode_text)+"  ")/2,height*0.12f),Color.BLUE); 
		canvas.drawText(GameCanvas.context.getString(R.string.game_text)+" "+GameCanvas.context.getString(R.string.mode_text),width*0.5f,height*0.1f,GameCanvas.game_paint);
        

        // Direction 1 pushes a button right by 10% of width per frame, with no limit. Direction 2
        // pushes it left; with width 1000 it reaches about -1000 after ten frames, and on the next
        // frame the chosen page opens.
        for(int i=0;i<3;i++)
        {
        	if(escape_direction[i]==1)
        	{
        		escape_counter[i]=(width*0.10f)+escape_counter[i];
        	}
        
        	if(escape_direction[i]==2)
        	{
        		if(Math.abs(escape_counter[i])<width)
        		{
        			escape_counter[i]=escape_counter[i]-(width*0.10f);
        		}
        		else
        		{
        			
        			if(game_mode==2)
        				playPage();
        			else 
        				levelPage();
        		}
        	}
        }
        
        // Top button, moved up by slide. Every button takes its size from ci[2].
        RectF rect1= new RectF(width/2-GameCanvas.ci[2].getWidth()/2+escape_counter[0], height/2-GameCanvas.ci[2].getHeight()/2-slide, width/2+GameCanvas.ci[2].getWidth()/2+escape_counter[0], height/2+GameCanvas.ci[2].getHeight()/2-slide);
        drawRotation(canvas,rect1,0);
        
        
        // Middle button stays at the vertical centre.
        RectF rect3= new RectF(width/2-GameCanvas.ci[2].getWidth()/2+escape_counter[1], height/2-GameCanvas.ci[2].getHeight()/2, width/2+GameCanvas.ci[2].getWidth()/2+escape_counter[1], height/2+GameCanvas.ci[2].getHeight()/2);
        drawRotation(canvas,rect3,2);
        
        // Bottom button, moved down by slide.
        RectF rect2= new RectF(width/2-GameCanvas.ci[2].getWidth()/2+escape_counter[2], height/2-GameCanvas.ci[2].getHeight()/2+slide, width/2+GameCanvas.ci[2].getWidth()/2+escape_counter[2], height/2+GameCanvas.ci[2].getHeight()/2+slide);
        drawRotation(canvas,rect2,4);
        GameCanvas.cs_paint.setTextSize(width*0.08f);
        // Labels appear only after the slide has finished: two lines per button, one half a text
        // size above the button centre and one half a text size below it.
        if(slide>=(height*0.2f))
        { 
        	GameCanvas.cs_paint.setColor(color[0]);
        	
        	canvas.drawText(GameCanvas.context.getText(R.string.arcade_text).toString(),width/2+escape_counter[0], (rect1.top+(rect1.height()/2)-GameCanvas.cs_paint.getTextSize()/2), GameCanvas.cs_paint);
        	canvas.drawText(GameCanvas.context.getText(R.string.zone_text).toString(), width/2+escape_counter[0], (rect1.top+(rect1.height()/2)+GameCanvas.cs_paint.getTextSize()/2), GameCanvas.cs_paint);
        	
        	GameCanvas.cs_paint.setColor(color[1]);
        	canvas.drawText(GameCanvas.context.getText(R.string.time_text).toString(), width/2+escape_counter[1], (rect3.top+(rect3.height()/2)-GameCanvas.cs_paint.getTextSize()/2), GameCanvas.cs_paint);
        	canvas.drawText(GameCanvas.context.getText(R.string.hunter_text).toString(),width/2+escape_counter[1],(rect3.top+(rect3.height()/2)+GameCanvas.cs_paint.getTextSize()/2), GameCanvas.cs_paint);
       
        	GameCanvas.cs_paint.setColor(color[2]);
        	canvas.drawText(GameCanvas.context.getText(R.string.mind_text).toString(), width/2+escape_counter[2], (rect2.top+(rect2.height()/2)-GameCanvas.cs_paint.getTextSize()/2), GameCanvas.cs_paint);
        	canvas.drawText(GameCanvas.context.getText(R.string.crusher_text).toString(), width/2+escape_counter[2], (rect2.top+(rect2.height()/2)+GameCanvas.cs_paint.getTextSize()/2), GameCanvas.cs_paint);
       
        } // if of text
        // Resets the shared paint colour after the coloured labels.
        GameCanvas.cs_paint.setColor(Color.WHITE);
		// The Facebook button is 1.33 times the width of the status text and is centred; for text
		// 300 wide it spans 399 pixels. Its rectangle is kept in fbRectF for touchDetect.
		canvas.drawBitmap(GameCanvas.fbButton, new Rect(0,0,GameCanvas.fbButton.getWidth(),GameCanvas.fbButton.getHeight()), (fbRectF= new RectF(width*0.5f-fbRectPaint.measureText(MainActivity.fbStatus)*0.5f*0.33f-(fbRectPaint.measureText(MainActivity.fbStatus)/2),height*0.86f,width*0.5f+fbRectPaint.measureText(MainActivity.fbStatus)*0.5f*0.33f+(fbRectPaint.measureText(MainActivity.fbStatus)/2),height*0.91f)), null);
		// The status text is shifted right of centre by a tenth of the button width.
		canvas.drawText(MainActivity.fbStatus,width*0.5f+fbRectF.width()*0.1f,height*0.895f,fbRectPaint);
		Animation.drawSqure(canvas, new RectF(width*0.1f, height*0.8f, width*0.15f+(width*0.1f), height*0.8f+width*0.15f));
		Animation.drawSqure(canvas, new RectF(width*0.9f-width*0.15f, height*0.8f, width*0.9f, height*0.8f+width*0.15f));
		
     } catch(Exception e){System.out.println("Exception in mode canvas" + e);}
		
	}
	
	/**
	 * Rotation angle in degrees, shared by all three buttons.
	 */
	static int rotate;

	
	/**
	 * Draws a button as two layers spinning in opposite directions: ci[image] turns by rotate and
	 * ci[image+1] by 360 minus rotate. The caller's index must therefore have a next image. save
	 * and restore keep each rotation from affecting later draws.
	 */
	public static void drawRotation(Canvas canvas,RectF rectf,int image)
	{
		canvas.save();
		canvas.rotate(rotate, rectf.left+(rectf.width()/2), rectf.top+(rectf.height()/2));
		// The source rectangle has ci[2]'s size for every image.
		canvas.drawBitmap(GameCanvas.ci[image],new Rect(0,0,GameCanvas.ci[2].getWidth(),GameCanvas.ci[2].getHeight()), rectf, null);
		canvas.restore();
		
		canvas.save();
		canvas.rotate(360-rotate,rectf.left+(rectf.width()/2), rectf.top+(rectf.height()/2));
		// The inner layer is inset by 17% of the rectangle width on all four sides.
		canvas.drawBitmap(GameCanvas.ci[image+1],new Rect(0,0,GameCanvas.ci[2].getWidth(),GameCanvas.ci[2].getHeight()),new RectF(rectf.left+(rectf.width()*0.17f), rectf.top+(rectf.width()*0.17f), rectf.right-(rectf.width()*0.17f),  rectf.bottom-(rectf.width()*0.17f)), null);
		canvas.restore();
	
	}
	
	//action on touch
	public static void option_touch(MotionEvent e)
	{
		// Only a finger release acts; a press does nothing.
		switch(e.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				break;	
			case MotionEvent.ACTION_UP:
				touchx=e.getX();
				touchy=e.getY();
				touchDetect();
				break;
		}
	
		
	}
	
	/**
	 * Hit tests use the buttons' resting x and ignore escape_counter. The three checks are
	 * independent, so while slide is below the button height their areas overlap and a later match
	 * overwrites an earlier one. At slide 0 all three coincide, and a tap picks mode 3. In each
	 * result array the tapped button gets 0 and stays, one other button gets 1, and the remaining
	 * one gets 2 and triggers the page change.
	 */
	public static void touchDetect(){
		if( touchx>(width/2-GameCanvas.ci[2].getWidth()/2)  && (touchx<width/2+GameCanvas.ci[2].getWidth()/2)){
			if((touchy >(height/2-GameCanvas.ci[2].getHeight()/2-slide )) && (touchy < (height/2+GameCanvas.ci[2].getHeight()/2-(slide)))){
				escape_direction= new int[]{0,1,2};
				game_mode= 1;
				SoundManager.playSound(2, 1);
			}
		}
		
		if( touchx>(width/2-GameCanvas.ci[2].getWidth()/2)  && (touchx< width/2+GameCanvas.ci[2].getWidth()/2)){
			if((touchy >(height/2-GameCanvas.ci[2].getHeight()/2 )) && (touchy <( height/2+GameCanvas.ci[2].getHeight()/2))){
				escape_direction= new int[]{1,0,2};
				game_mode= 2;
				SoundManager.playSound(2, 1);
			}
		}
		if( touchx>(width/2-GameCanvas.ci[2].getWidth()/2)  && (touchx< width/2+GameCanvas.ci[2].getWidth()/2)){
			if((touchy >(height/2-GameCanvas.ci[2].getHeight()/2+slide )) && (touchy <( height/2+GameCanvas.ci[2].getHeight()/2+slide))){
				escape_direction= new int[]{1,2,0};
				game_mode= 3;
				SoundManager.playSound(2, 1);
			}
		}
		// An open session is closed and its token cleared; otherwise a connect is started.
		if((new Region((int)fbRectF.left,(int)fbRectF.top,(int)fbRectF.right,(int)fbRectF.bottom)).contains((int)touchx, (int)touchy)){
			
			if(Session.getActiveSession().isOpened())
			{
					Session.getActiveSession().closeAndClearTokenInformation();
				
			}else{
	         SoundManager.playSound(1, 1);
	         MainActivity.mainActivity.fbConnect();		
			}
		}
		
	}

	
	/**
	 * Leaves the mode screen for the level screen, handing over the chosen mode before
	 * LevelPage.init runs.
	 */
	public static void levelPage(){
		GameCanvas.is_optionPage= false;
		GameCanvas.is_levelPage= true;
		LevelPage.game_mode= game_mode;
		LevelPage.init();
	}
	
	/**
	 * Mode 2 skips the level screen. It resets LevelPage, then starts play at level 0 with
	 * gameMode set to 2 before fillMatrix runs. slideCounter starts at a full screen width.
	 */
	public static void playPage(){
		LevelPage.init();
		GameCanvas.is_optionPage= false;
		GameCanvas.is_playPage= true;
		PlayPage.init();
		PlayPage.gameMode= 2;
		PlayPage.fillMatrix();
		PlayPage.slideCounter= width;
		
		PlayPage.level= 0;
	}
	
	/**
	 * Returns to the main screen and plays a sound with 0.5 as its second argument.
	 */
	public static void mainPage(){
		GameCanvas.is_optionPage= false;
		GameCanvas.is_mainPage= true;
		MainPage.init();
		SoundManager.playSound(2, 0.5f);
	}
}
