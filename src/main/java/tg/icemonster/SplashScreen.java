/*
 * Draws the loading screen. The constructor decodes and scales a logo, sets up three anti-aliased
 * text paints sized to 7% of the width, and appends per-letter text and x positions to static
 * lists. The static splashCanvas paints black, centres GameCanvas.tg_2 at 30% of the height, and
 * draws a loading animation in a box spanning 25–75% of the width and 75–85% of the height.
 * Because the lists are static, each constructor call appends to them again.
 */
package tg.icemonster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class SplashScreen {

	private Context ctx;
	private static Paint paint = new Paint();
	private static Paint paint1 = new Paint();
	private static Paint colored_paint = new Paint();
		private static ArrayList<String> text = new ArrayList<String>();
	private static ArrayList<Float> x = new ArrayList<Float>();



	/**
	 * These values are copied from GameCanvas once, when the class initializes, so later size
	 * changes are not seen; side is one fourteenth of that height.
	 */
	static float width=GameCanvas.width,height=GameCanvas.height;
	static float offset,factor;
	static float side=height/14;
	static int progress_count;
	
	 private Bitmap comp_logo;
	
	
public SplashScreen(Context context, float w, float h)
	{
		
		
		this.ctx = context;
						        	comp_logo = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.tg);
									// The logo is scaled to a square of half the passed height, so
									// h=800 gives 400×400.
									comp_logo=Bitmap.createScaledBitmap(comp_logo, (int)(h*0.5), (int)(h*0.5), true);
									paint.setAntiAlias(true);
									paint1.setAntiAlias(true);
									colored_paint.setAntiAlias(true);
									
									paint.setSubpixelText(true);
									paint1.setSubpixelText(true);
									colored_paint.setSubpixelText(true);
									
									paint.setTextSize((float)(w*0.07));
									paint1.setTextSize((float)(w*0.07));
									colored_paint.setTextSize((float)(w*0.07));
									paint.setColor(Color.BLACK);
									paint1.setColor(Color.WHITE);
									colored_paint.setColor(Color.parseColor("#00e4ff"));
									offset=0;
									factor=offset/50;
									
										text.add(0,"L");
										text.add(1,"o");
										text.add(2,"a");
										text.add(3,"d");
										text.add(4,"i");
										text.add(5,"n");
										text.add(6,"g");
										
									
										
										// Starts the word so its measured width is centred on w/2;
										// for example, w=480 and a width of 200 give c=140.
										float c= w/2+offset-paint.measureText("LOADING")/2;
										// add(0, …) inserts at the front, so the list ends as
										// c+0.01w, c+0.05w, c+0.04w, c+0.03w, c+0.02w, c+0.01w, c.
										x.add(0,c);
										x.add(0,c+0.01f*w);
										x.add(0,c+0.02f*w);
										x.add(0,c+0.03f*w);
										x.add(0,c+0.04f*w);
										x.add(0,c+0.05f*w);
										x.add(0,c+0.01f*w);
										

											
		
	}
	 
	public static void splashCanvas(Canvas canvas, float w,float h)
	{
		canvas.drawColor(Color.BLACK);
		
		canvas.drawBitmap(GameCanvas.tg_2, width/2-GameCanvas.tg_2.getWidth()/2,height*.3f, null);
		// init runs on every splashCanvas call, just before drawLoading.
		Animation.init();
		Animation.drawLoading(canvas,new RectF(width*.25f, height*.75f,width*.75f,height*.85f));
		
		

	}


}
