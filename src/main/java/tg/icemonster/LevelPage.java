/*
 * Draws the level-selection screen and handles its touches in two modes held in game_mode. Mode 1
 * shows seven pages of seven level nodes joined by a winding path. Mode 3 shows two pages of six
 * 7×7 puzzle thumbnails, with reset and next/previous buttons. init must run first, since it sizes
 * the layout from GameCanvas and fills the level and puzzle tables. Each levelCanvas call advances
 * the shared sprite frames and then draws the current mode, while levelTouch turns drags and taps
 * into page changes or a switch to PlayPage. All state is static and shared, so the touch hit
 * tests read the node positions and unlock index left by the last draw.
 */
package tg.icemonster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelPage
{
	/**
	 * Selects the layout: 1 draws the path of level nodes and 3 draws the puzzle thumbnails; any
	 * other value draws nothing and ignores release events. init does not set it.
	 */
	static int game_mode;

	/**
	 * Stays 0 until the first left swipe in mode 1 and is 1 from then on, so every later frame
	 * applies the position translation.
	 */
	static int slide_type;
	/**
	 * Reveal offset for mode 1, grown by width*0.1 per frame up to width. Content is drawn at x -
	 * width + slide_counter, so 0 puts the page one screen to the left and width puts it in place;
	 * a right swipe resets it to 0 so the page slides in from the left.
	 */
	static float slide_counter;
	/**
	 * Runs 0..6 in mode 1, limited by the swipe checks, and 0..1 in mode 3, toggled by the
	 * next/previous button; both modes share it.
	 */
	static int page_no;
	/**
	 * Canvas x translation used while slide_type is 1; a left swipe sets it to width and each
	 * frame subtracts width*0.1, so the new page slides in from the right over about ten frames.
	 */
	static float position;
	/**
	 * Horizontal drag since ACTION_DOWN, compared against ±20 pixels on release and zeroed only
	 * when the page actually changes.
	 */
	static float dragx;
	static float width;
	static float height;
	/**
	 * Layout unit, width/7; on a 1080-pixel-wide screen it is about 154.3, so a 7*side/3 thumbnail
	 * grid is 360 pixels, a third of the width.
	 */
	static float side;
	/**
	 * Holds the down position, and tap hit tests on release use this point rather than the release
	 * point.
	 */
	static float touchx;
	static float touchy;
    
	/**
	 * Current growth in pixels of the pulsing node, swinging between about 0 and width*0.02; it is
	 * static so the pulse carries over from frame to frame.
	 */
	static float size;
	static boolean is_decrese;
	/**
	 * Centres of the seven nodes in unshifted screen coordinates, refilled by each drawRoot;
	 * touchArcadeZone reads them, so at least one mode-1 draw must come before a tap.
	 */
	static float[] xcord;
	static float[] ycord;
	/**
	 * Index of the page's current node, or 7 when every node on the page is open; nodes with index
	 * <= page_level count as open.
	 */
	static int page_level;
	/**
	 * Twelve 7×7 boards, one per mind-crusher puzzle, filled by init; cell values 0..6 are icon
	 * indices like those in aimed_matrix.
	 */
	static int[][][] given_matrix = new int[12][7][7];
	/**
	 * Target boards for the twelve puzzles, drawn as the thumbnails and indexed page_no*6 + row*2
	 * + column, so page 1, row 2, column 1 gives 11.
	 */
	static int[][][] aimed_matrix = new int[12][7][7];
	/**
	 * One row of three values for each of the 49 arcade level indices (7 pages × 7 nodes) that
	 * touchArcadeZone can pick.
	 */
	static int[][] level_target = new int[49][3];
	/**
	 * Band colour behind the solved label, one entry per puzzle, read with the same index as
	 * aimed_matrix.
	 */
	static int[] color = {Color.GREEN, Color.parseColor("#6d5bf0"), Color.YELLOW, Color.RED,
		Color.parseColor("#6d5bf0"),Color.parseColor("#6d5bf0"),Color.GREEN,Color.parseColor("#6d5bf0"),Color.YELLOW,Color.RED,Color.parseColor("#6d5bf0"),Color.parseColor("#6d5bf0")};
	
	/**
	 * Starting sprite frames for the seven animated icons, staggered so the icons do not move in
	 * step.
	 */
	static int[] frame_no = {0,9,1,8,2,7,3};
	/**
	 * Per-icon step direction and current frame (0..9) of the ten-frame sprite strips, advanced by
	 * updateFrameList and read by position 0..6.
	 */
	static ArrayList<Dir> frame_moveDirList = new ArrayList<Dir>();
	static ArrayList<Integer> frame_list = new ArrayList<Integer>();

	/**
	 * Reads the screen size from GameCanvas, so it must run after that is known; it resets paging
	 * state, then appends seven frame entries and directions to the shared lists before filling
	 * the tables.
	 */
	public static void init(){
		width = GameCanvas.width;
		height = GameCanvas.height;
		side = width / 7;
		slide_counter = 0;
		page_no = 0;
		position =0;
		slide_type =0;
		for(int i = 0; i<7; i++){
			frame_list.add(frame_no[i]);
			frame_moveDirList.add(Dir.left);
		}
		level_target[0] = new int[]{100,8,40};
		level_target[1] = new int[]{150,10,80};
		level_target[2] = new int[]{200,15,100};
		level_target[3] = new int[]{210,18,110};
		level_target[4] = new int[]{250,20,125};
		level_target[5] = new int[]{300,22,150};
		level_target[6] = new int[]{350,22,175};
		level_target[7] = new int[]{400,25,200};
		level_target[8] = new int[]{500,35,230};
		level_target[9] = new int[]{600,38,240};
		level_target[10] = new int[]{650,40,250};
		level_target[11] = new int[]{700,45,260};
		level_target[12] = new int[]{750,46,260};
		level_target[13] = new int[]{800,50,280};
		level_target[14] = new int[]{810,55,290};
		level_target[15] = new int[]{820,60,300};
		level_target[16] = new int[]{850,65,315};
		level_target[17] = new int[]{900,75,325};
		level_target[18] = new int[]{920,78,340};
		level_target[19] = new int[]{1000,80,360};
		level_target[20] = new int[]{1200,80,390};
		level_target[21] = new int[]{1220,85,400};
		level_target[22] = new int[]{1225,88,410};
		level_target[23] = new int[]{1300,90,420};
		level_target[24] = new int[]{1350,93,440};
		level_target[25] = new int[]{1400,95,450};
		level_target[26] = new int[]{1500,100,470};
		level_target[27] = new int[]{1600,110,505};
		level_target[28] = new int[]{1620,120,510};
		level_target[29] = new int[]{1650,130,520};
		level_target[30] = new int[]{1700,135,545};
		level_target[31] = new int[]{1750,140,560};
		level_target[32] = new int[]{1800,142,570};
		level_target[33] = new int[]{1900,145,584};
		level_target[34] = new int[]{2000,150,610};
		level_target[35] = new int[]{2220,160,615};
		level_target[36] = new int[]{2255,170,620};
		level_target[37] = new int[]{2280,175,635};
		level_target[38] = new int[]{2300,178,645};
		level_target[39] = new int[]{2320,180,675};
		level_target[40] = new int[]{2350,185,690};
		level_target[41] = new int[]{2400,190,715};
		level_target[42] = new int[]{2420,200,720};
		level_target[43] = new int[]{2500,208,730};
		level_target[44] = new int[]{2570,212,745};
		level_target[45] = new int[]{2620,215,760};
		level_target[46] = new int[]{2690,220,770};
		level_target[47] = new int[]{2750,225,784};
		level_target[48] = new int[]{2800,230,805};

		// given_matrix[k] and aimed_matrix[k] together describe puzzle k; only aimed_matrix is
		// drawn on this screen.
		given_matrix[0] = new int[][]{{3,3,4,4,4,3,3},
				{3,3,4,4,4,3,3},
				{3,3,3,3,3,4,4},
				{4,4,3,3,3,4,4},
				{4,4,3,3,3,4,4},
				{4,4,4,4,4,3,3},
				{3,3,4,4,4,3,3}
		};
		given_matrix[1] = new int[][]{{2,5,2,2,2,2,2},
				{5,5,5,5,5,5,2},
				{2,5,2,2,2,5,2},
				{5,2,2,2,5,2,2},
				{2,5,2,2,2,5,2},
				{2,2,5,5,5,2,2},
				{2,2,2,2,2,2,2}
		};
		given_matrix[2] = new int[][]{{4,1,4,4,1,4,4},
				{4,1,1,1,4,1,4},
				{4,1,1,1,4,1,4},
				{4,1,1,1,1,1,4},
				{4,4,1,1,1,1,4},
				{1,4,4,1,1,1,1},
				{4,4,4,4,1,4,4}
		};
		given_matrix[3] = new int[][]{{4,0,0,0,0,0,4},
				{0,0,4,0,4,0,0},
				{0,0,4,0,4,4,0},
				{4,0,0,0,0,0,4},
				{0,0,4,0,4,4,0},
				{0,4,0,0,0,0,0},
				{4,0,0,4,0,4,4}
		};
		given_matrix[4] = new int[][]{{6,6,2,6,6,6,6},
				{6,6,6,2,6,2,6},
				{2,6,6,6,2,6,6},
				{6,2,6,6,2,2,6},
				{6,2,2,6,6,2,6},
				{2,6,2,6,2,6,2},
				{6,2,6,6,2,6,6}
		};
		given_matrix[5] = new int[][]{{2,2,5,2,2,2,2},
				{4,2,5,4,2,4,4},
				{2,4,5,5,4,4,2},
				{4,4,1,5,5,2,2},
				{2,5,5,4,4,2,4},
				{2,4,2,4,2,4,2},
				{2,2,2,2,4,2,2}
		};
		given_matrix[6] = new int[][]{{0,0,1,0,5,5,6},
				{1,6,2,0,1,6,1},
				{2,0,3,1,2,0,2},
				{3,1,4,2,3,1,3},
				{4,2,5,3,4,2,4},
				{5,3,6,4,5,3,5},
				{6,4,0,5,6,4,6}
		};
		given_matrix[7] = new int[][]{{4,2,2,4,3,4,2},
				{4,2,0,2,4,2,0},
				{0,0,4,2,2,0,1},
				{4,2,0,1,0,1,3},
				{4,2,4,1,1,3,3},
				{5,5,0,4,3,1,6},
				{4,2,4,1,0,5,4}
		};
		given_matrix[8] = new int[][]{{0,0,2,0,1,0,4},
				{1,2,1,1,1,5,1},
				{2,2,2,0,2,0,2},
				{1,1,4,1,0,1,1},
				{4,2,0,2,3,2,3},
				{0,2,3,5,5,1,0},
				{4,1,0,1,3,3,6}
		};
		given_matrix[9] = new int[][]{{3,5,4,4,4,3,3},
				{3,4,4,2,4,3,3},
				{3,5,2,2,4,5,2},
				{5,3,2,5,3,5,2},
				{2,2,2,4,2,2,3},
				{3,3,2,3,2,4,4},
				{2,3,4,4,2,3,3}
		};
		given_matrix[10] = new int[][]{{4,0,0,4,1,4,4},
				{0,0,4,4,0,1,4},
				{4,0,4,1,0,4,0},
				{0,1,1,1,0,0,4},
				{4,0,1,4,4,1,1},
				{1,0,1,1,4,4,1},
				{4,4,4,0,1,1,4}
		};
		given_matrix[11] = new int[][]{{6,2,5,6,2,6,6},
				{6,6,5,2,6,2,6},
				{6,6,2,2,4,5,5},
				{2,2,1,2,4,2,2},
				{2,4,6,5,5,4,2},
				{6,4,6,2,5,2,6},
				{2,6,5,6,4,6,6}
		};

		aimed_matrix[0] = new int[][]{{3,3,4,4,4,3,3},
				{3,3,4,4,4,3,3},
				{4,4,3,3,3,4,4},
				{4,4,3,3,3,4,4},
				{4,4,3,3,3,4,4},
				{3,3,4,4,4,3,3},
				{3,3,4,4,4,3,3}
		};
		aimed_matrix[1] = new int[][]{{2,2,2,2,2,2,2},
				{2,5,5,5,5,5,2},
				{2,5,2,2,2,5,2},
				{2,5,2,2,2,5,2},
				{2,5,2,2,2,5,2},
				{2,5,5,5,5,5,2},
				{2,2,2,2,2,2,2}
		};
		aimed_matrix[2] = new int[][]{{4,4,4,4,4,4,4},
				{4,1,1,1,1,1,4},
				{4,1,1,1,1,1,4},
				{4,1,1,1,1,1,4},
				{4,1,1,1,1,1,4},
				{4,1,1,1,1,1,4},
				{4,4,4,4,4,4,4}
		};
		aimed_matrix[3] = new int[][]{{4,0,0,0,0,0,4},
				{0,4,0,0,0,4,0},
				{0,0,4,4,4,0,0},
				{0,0,4,4,4,0,0},
				{0,0,4,4,4,0,0},
				{0,4,0,0,0,4,0},
				{4,0,0,0,0,0,4}
		};
		aimed_matrix[4] = new int[][]{{6,6,6,6,6,6,6},
				{6,2,2,2,2,2,6},
				{6,2,6,6,6,2,6},
				{6,2,6,6,6,2,6},
				{6,2,6,6,6,2,6},
				{6,2,2,2,2,2,6},
				{6,6,6,6,6,6,6}
		};
		aimed_matrix[5] = new int[][]{{2,2,2,2,2,2,2},
				{2,4,4,4,4,4,2},
				{2,4,5,5,5,4,2},
				{2,4,5,1,5,4,2},
				{2,4,5,5,5,4,2},
				{2,4,4,4,4,4,2},
				{2,2,2,2,2,2,2}
		};
		aimed_matrix[6] = new int[][]{{0,0,0,0,0,0,0},
				{1,1,1,1,1,1,1},
				{2,2,2,2,2,2,2},
				{3,3,3,3,3,3,3},
				{4,4,4,4,4,4,4},
				{5,5,5,5,5,5,5},
				{6,6,6,6,6,6,6}
		};
		aimed_matrix[7] = new int[][]{{4,4,4,4,4,4,4},
				{4,2,2,2,2,2,2},
				{4,2,0,0,0,0,0},
				{4,2,0,1,1,1,1},
				{4,2,0,1,3,3,3},
				{4,2,0,1,3,5,5},
				{4,2,0,1,3,5,6}
		};
		aimed_matrix[8] = new int[][]{{0,0,0,0,0,0,0},
				{1,1,1,1,1,1,1},
				{2,2,2,2,2,2,2},
				{4,2,0,1,1,1,1},
				{4,2,0,1,3,3,3},
				{4,2,0,1,3,5,5},
				{4,2,0,1,3,5,6}
		};
		aimed_matrix[9] = new int[][]{{3,3,4,4,4,3,3},
				{3,3,4,4,4,3,3},
				{2,5,2,2,2,5,2},
				{2,5,2,2,2,5,2},
				{2,5,2,2,2,5,2},
				{3,3,4,4,4,3,3},
				{3,3,4,4,4,3,3}
		};
		aimed_matrix[10] = new int[][]{{4,0,0,0,0,0,4},
				{0,4,0,0,0,4,0},
				{0,0,4,4,4,0,0},
				{4,1,1,1,1,1,4},
				{4,1,1,1,1,1,4},
				{4,1,1,1,1,1,4},
				{4,4,4,4,4,4,4}
		};
		aimed_matrix[11] = new int[][]{{6,6,6,6,6,6,6},
				{6,2,2,2,2,2,6},
				{2,4,5,5,5,4,2},
				{2,4,5,1,5,4,2},
				{2,4,5,5,5,4,2},
				{6,2,2,2,2,2,6},
				{6,6,6,6,6,6,6}
		};
	}

	/**
	 * Draws one frame: updateFrameList runs first so all sprites in this frame use the same new
	 * frame, then the mode's layout is drawn; any exception is printed and the frame is left
	 * partly drawn.
	 */
	public static void levelCanvas(Canvas canvas){
		try{
			updateFrameList();
            if(game_mode==1){
        	canvas.drawBitmap(GameCanvas.level_bg, 0, 0, null);
        	Animation.drawStar(canvas);
		
			// The title box is the measured title plus two padding spaces on each side, centred on
			// width/2 between 5% and 12% of the height, so it follows the paint's current text
			// size.
			Animation.drawRectwithGlow(canvas, new RectF(width * 0.5f - GameCanvas.game_paint.measureText("  "+GameCanvas.context.getString(R.string.arcade_text)+" " 
					+ GameCanvas.context.getString(R.string.zone_text)+"  ")/2, height * 0.05f,
					width * 0.5f + GameCanvas.game_paint.measureText("  "+GameCanvas.context.getString(R.string.arcade_text)+" " 
							+ GameCanvas.context.getString(R.string.zone_text)+"  ")/2, height* 0.12f), Color.BLUE);
			GameCanvas.game_paint.setColor(Color.WHITE);
			canvas.drawText(GameCanvas.context.getString(R.string.arcade_text)+" " 
					+ GameCanvas.context.getString(R.string.zone_text), width * 0.5f , height * 0.1f, GameCanvas.game_paint);
			
			// The panel x is shifted by slide_counter - width, so it slides in from the left
			// together with the nodes.
			canvas.drawRoundRect(new RectF(width * 0.05f - width + slide_counter, height * 0.15f,
					width * 0.95f - width + slide_counter, height * 0.95f), width * 0.05f, width * 0.05f, GameCanvas.default_paint);
			// Shows the page as 1..7 over the square below the path.
			canvas.drawText(String.valueOf(page_no+1), width/2, height*0.87f, GameCanvas.cs_paint);
			Animation.drawSqure(canvas, new RectF(width * 0.4f, height * 0.80f, width * 0.4f + width * 0.2f, height * 0.80f + width * 0.2f));
			if(slide_type == 0){
				drawArcadeZone(canvas);
			}
			if(slide_type == 1){
				// The translation comes after the title and panel, so only the path and nodes
				// slide in from the right.
				canvas.translate(position, 0);
				if(position >0){
					position = position - width * 0.1f;
				}
				drawArcadeZone(canvas);
			}}
            else if(game_mode==3){
		    canvas.drawBitmap(GameCanvas.level_bg, 0, 0, null);
			Animation.drawStar(canvas);
			Animation.drawRectwithGlow(canvas, new RectF(width * 0.5f - GameCanvas.game_paint.measureText("  "+GameCanvas.context.getString(R.string.mind_text)+" " 
					+ GameCanvas.context.getString(R.string.crusher_text)+"  ")/2, height * 0.05f,
					width * 0.5f + GameCanvas.game_paint.measureText("  "+GameCanvas.context.getString(R.string.mind_text)+" " 
							+ GameCanvas.context.getString(R.string.crusher_text)+"  ")/2, height* 0.12f), Color.BLUE);
			canvas.drawText(GameCanvas.context.getText(R.string.mind_text).toString()+" " + GameCanvas.context.getText(R.string.crusher_text).toString(), width * 0.5f , height * 0.1f, GameCanvas.game_paint);
		
			// The cyan shadow applies to everything drawn with game_paint until it is cleared
			// below, including the buttons and the thumbnail backgrounds.
			GameCanvas.game_paint.setShadowLayer(width * 0.01f, width * 0.015f, width * 0.015f, Color.parseColor("#00e4ff"));
			if(page_no == 0){
				// Buttons start one side/3 gap below the third thumbnail row: 0.15h + 7side/3 +
				// 2·8side/3 + side/3 = 0.15h + 8side, about 1.143 widths down. Reset is centred at
				// 0.3w and next at 0.7w, each its text width plus 0.1w wide.
				canvas.drawPath(Animation.drawButton(new RectF((width * 0.3f - GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.reset_text))/2) - width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3,
						(width * 0.3f + GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.reset_text))/2) + width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3 + side - side * 0.05f)), GameCanvas.game_paint);
						
				canvas.drawPath(Animation.drawButton(new RectF((width * 0.7f - GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.next_text))/2) - width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3,
						(width * 0.7f + GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.next_text))/2) + width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3 + side - side * 0.05f)), GameCanvas.game_paint); 
				// The mode-3 page label is fixed text: 1 for page 0, and 2 in the other branch.
				canvas.drawText("1", width / 2, height * 0.95f, GameCanvas.cs_paint);
			}
			else{
				canvas.drawPath(Animation.drawButton(new RectF((width * 0.3f - GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.reset_text))/2) - width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3,
						(width * 0.3f + GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.reset_text))/2) + width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3 + side - side * 0.1f)), GameCanvas.game_paint);
				
				canvas.drawPath(Animation.drawButton(new RectF((width * 0.7f - GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.previous_text))/2) - width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3,
						(width * 0.7f + GameCanvas.game_paint.measureText(
						GameCanvas.context.getString(R.string.previous_text))/2) + width * 0.05f,
						height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3 + side - side * 0.1f)), GameCanvas.game_paint); 
				canvas.drawText("2", width / 2, height * 0.95f, GameCanvas.cs_paint);
			}
			GameCanvas.game_paint.setColor(Color.BLACK);
			if(page_no == 0){
				// Baselines sit side/2 plus one text size below the thumbnail block, which places
				// the labels inside the buttons drawn above.
				canvas.drawText(GameCanvas.context.getString(R.string.reset_text), width * 0.3f , height * 0.15f + side*7/3 + 
						(side/3 + side* 7/3) * 2 + side / 2 + GameCanvas.game_paint.getTextSize(), GameCanvas.game_paint);
				canvas.drawText(GameCanvas.context.getString(R.string.next_text), width * 0.7f , height * 0.15f + side*7/3 + 
						(side/3 + side* 7/3) * 2 + side / 2+ GameCanvas.game_paint.getTextSize(), GameCanvas.game_paint);
			}
			else{
				canvas.drawText(GameCanvas.context.getText(R.string.reset_text).toString(), width * 0.3f , height * 0.15f + side*7/3 + 
						(side/3 + side* 7/3) * 2 + side / 2+ GameCanvas.game_paint.getTextSize(), GameCanvas.game_paint);
				canvas.drawText(GameCanvas.context.getText(R.string.previous_text).toString(), width * 0.7f , height * 0.15f + side*7/3 + 
						(side/3 + side* 7/3) * 2 + side / 2+ GameCanvas.game_paint.getTextSize(), GameCanvas.game_paint);				
			}
			
			drawMindCrusher(canvas);
			// Restores white and clears the shadow so the shared game_paint does not carry the
			// black colour and shadow into later drawing.
			GameCanvas.game_paint.setColor(Color.WHITE);
			GameCanvas.game_paint.setShadowLayer(0, 0, 0, 0);
            }
		}
		catch(Exception e){
			// Drawing errors, such as a page_no with no puzzle or node data, are printed and
			// swallowed so the frame loop keeps running.
			System.out.println("Exception in level_canvas" + e);
		}

	}


	/**
	 * Tracks one gesture: the down point is stored, moves update the horizontal drag, and the
	 * release decides between a page change and a tap.
	 */
	public static void levelTouch(MotionEvent e){
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			touchx = e.getX();
			touchy = e.getY();
			if(game_mode ==1){

			}
			if(game_mode ==3){

			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured from the down point, so a drag's sign gives its direction: negative is
			// leftward.
			dragx = e.getX()- touchx;
			break;
		case MotionEvent.ACTION_UP:
			// Mode 3 ignores dragx; its buttons and thumbnails are tested against the stored down
			// point.
			if(game_mode ==3){
				touchMindCrusher();
			}
			if(game_mode ==1){
				// A leftward drag of more than 20 pixels moves to the next page and starts the
				// slide from the right, and a rightward one moves back and restarts the reveal
				// from the left. Anything else, including a swipe past the first or last page, is
				// treated as a tap on a node.
				if(dragx < -20 && page_no < 6 ){
					page_no ++;
					position = width;
					slide_type =1;
					dragx = 0;
					SoundManager.playSound(2, 1.f);
				}
				else if(dragx > 20  && page_no > 0){
					page_no --;
					slide_counter = 0;
					dragx = 0;
					SoundManager.playSound(2, 1.f);
				}
				else
					touchArcadeZone();
			}
			break;
		}
	}

	/**
	 * Advances the reveal by a tenth of the width per frame until it reaches width, then draws the
	 * page; on a 1080-wide screen that takes ten frames.
	 */
	public static void drawArcadeZone(Canvas canvas){

		if(slide_counter < width){
			slide_counter = slide_counter + width * 0.1f;
		}
		drawRoot(canvas);
	}

	/**
	 * Draws the winding path, the goal flag on the last page, and the seven nodes. It also
	 * refreshes xcord, ycord and page_level for the touch code.
	 */
	public static void drawRoot(Canvas canvas){
		Paint line_paint = new Paint(){
			{
				setColor(Color.WHITE);
				setAntiAlias(true);
				setStyle(Paint.Style.STROKE);
				setStrokeWidth(width * 0.05f);
				setStrokeCap(Paint.Cap.ROUND);
				setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
			}
		};
		Paint dashed_paint = new Paint(){
			{
				setColor(Color.RED);
				setAntiAlias(true);
				setStyle(Paint.Style.STROKE);
				setStrokeWidth(width * 0.03f);
				setStrokeCap(Paint.Cap.ROUND);
				setShader(new LinearGradient(0, height * 0.025f, height * 0.1f, height * 0.125f, Color.RED, Color.GREEN, Shader.TileMode.MIRROR));
			}
		};
		Path path = new Path();
		// After the offset below, the start lands at -width and the last end point at width for
		// any slide_counter. The line always enters from off screen and ends at the right edge,
		// while only the node bends between move with the reveal.
		path.moveTo(-slide_counter, height  * 0.8f);
		path.quadTo((width*0.1f -slide_counter)/2, height * 0.86f, width * 0.2f, height * 0.8f);
		// Each node adds a circle contour of radius width*0.05 at the same centre used in xcord
		// and ycord.
		path.addCircle(width * 0.2f, height * 0.8f, width * 0.05f, Path.Direction.CW);
		path.quadTo(0.4f * width , 0.75f * height, 0.45f * width,0.6f * height);
		path.addCircle(width * 0.45f, height * 0.6f, width * 0.05f, Path.Direction.CW);
		path.quadTo(.25f * width, .5f * height, 0.2f * width, 0.4f * height);
		path.addCircle(width * 0.2f, height * 0.4f, width * 0.05f, Path.Direction.CCW);
		path.cubicTo(.45f * width, .3f * height, 0.25f * width, .25f * height, .5f * width, 0.2f * height);
		path.addCircle(width * 0.5f, height * 0.2f, width * 0.05f, Path.Direction.CCW);
		path.quadTo(0.7f * width, 0.2f * height, 0.8f * width, 0.3f * height);
		path.addCircle(width * 0.8f, height * 0.3f, width * 0.05f, Path.Direction.CCW);
		path.quadTo(0.6f * width, 0.37f * height, 0.6f * width, 0.45f * height);
		path.addCircle(width * 0.6f, height * 0.45f, width * 0.05f, Path.Direction.CCW);
		path.cubicTo(.5f * width, .5f * height, 0.9f * width, .55f * height, .7f * width, 0.7f * height);
		path.addCircle(width * 0.7f, height * 0.7f, width * 0.05f, Path.Direction.CCW);
		path.cubicTo(.55f * width, .75f * height, 0.85f * width, .85f * height, 2 * width - slide_counter, 0.8f * height);
		path.offset(-width + slide_counter, 0f);
		canvas.drawPath(path, line_paint);
		// The last page, 6, adds a flag at the right edge, drawn in both paints like the path.
		if(page_no ==6)
		{
			Path flag = new Path();
			flag.moveTo(width * 0.95f, height * 0.77f);
			flag.addOval(new RectF(width * 0.95f - width * 0.03f, height * 0.76f, width * 0.95f + width * 0.03f, height * 0.86f), Path.Direction.CW);
			flag.addRect(width * 0.95f + width * 0.03f, height * 0.76f, width, height * 0.86f, Path.Direction.CW);
			canvas.drawPath(flag, line_paint);
			canvas.drawPath(flag, dashed_paint);
		}
		canvas.drawPath(path, dashed_paint);
		// Unshifted centres, matching the circles on the path; the draw rectangles add the reveal
		// offset.
		xcord = new float[]{width * 0.2f, width * 0.45f, width * 0.2f, width * 0.5f, width * 0.8f, width * 0.6f, width * 0.7f};
		ycord = new float[]{height  * 0.8f, 0.6f * height, 0.4f * height, 0.2f * height, 0.3f * height, 0.45f * height, 0.7f * height};
        // Source rectangle for the whole bitmap of an open node.
        Rect src0=new Rect(0,0,GameCanvas.icon[7].getWidth(),GameCanvas.icon[0].getHeight());
		// Open nodes on this page: level 10 on page 1 gives 10 - 7 = 3, so nodes 0..3 are open and
		// node 3 pulses. Level 14 or more on page 1 gives 7, so every node is open and none
		// pulses; a level below page_no*7 gives a negative value, so no node is open.
		if(MainActivity.level >= (page_no+1)*7)
		{
			page_level = 7;
		}
		else
			page_level = MainActivity.level - page_no*7;
		for(int i =0; i <7; i++){
		// A square of width*0.1 around the node centre, shifted by the reveal so it moves with the
		// path.
		RectF dst = new RectF(xcord[i] - width * 0.05f - width + slide_counter, ycord[i]- width * 0.05f ,  
				xcord[i] + width * 0.05f - width + slide_counter , ycord[i]+ width * 0.05f);
			if(i  <= page_level){ 
			
			// The current node gets the pulsing copy, a blue pointer triangle and a rounded tag
			// with the profile name below it.
			if( i == page_level){
				sizeInhanse(canvas, dst, GameCanvas.icon[i + 7]);
				line_paint.setStyle(Paint.Style.FILL);
				line_paint.setTextSize(width * 0.03f);
				line_paint.setColor(Color.BLUE);
				Path p = new Path();
				p.moveTo(dst.left + dst.width()/2, dst.bottom);
				p.lineTo(dst.left + dst.width()/2 + dst.width()/4, dst.bottom + line_paint.getTextSize());
				p.lineTo(dst.left + dst.width()/2 - dst.width()/4, dst.bottom + line_paint.getTextSize());
				p.lineTo(dst.left + dst.width()/2, dst.bottom);
				
				// The tag is as wide as the profile text plus width*0.01 padding and is one text
				// size tall, placed under the triangle.
				p.addRoundRect(new RectF(dst.left - width * 0.01f, dst.bottom + line_paint.getTextSize(), 
						dst.left + line_paint.measureText(MainActivity.profile)  + width * 0.01f, 
						dst.bottom + 2 * line_paint.getTextSize() + width * 0.01f), width * 0.01f, width * 0.01f, Path.Direction.CW);
				canvas.drawPath(p, line_paint);
				
				line_paint.setColor(Color.WHITE);
				canvas.drawText(MainActivity.profile, dst.left, dst.bottom + 2 * line_paint.getTextSize(), line_paint);
			}
			
			// The open icon is also drawn at normal size over the pulsing copy.
			canvas.drawBitmap(GameCanvas.icon[i + 7], src0, dst, null);
			}
			else{
			// Locked nodes show one tenth of their sprite strip, taking the strip width from
			// icon[0]; with a width of 500 and frame 3, the slice is x 150..200.
			Rect src=new Rect(frame_list.get(i)*GameCanvas.icon[0].getWidth()/10,0,(frame_list.get(i)+1)*
					GameCanvas.icon[0].getWidth()/10,GameCanvas.icon[0].getHeight());
				canvas.drawBitmap(GameCanvas.icon[i], src, dst, null);	
			 }
		}
	}

	/**
	 * Lays out a 3×2 grid of thumbnails for the current page. Each thumbnail is a dark rounded
	 * square with the target board drawn in side/3 cells, and a coloured solved band if the puzzle
	 * is marked complete.
	 */
	public static void drawMindCrusher(Canvas canvas){
		Paint p = new Paint();
		p.setTextSize(width * 0.1f);
		p.setAntiAlias(true);
		Paint p_text = new Paint();
		p_text.setColor(Color.WHITE);
		p_text.setTextSize(width * 0.08f);
		p_text.setTextAlign(Paint.Align.CENTER);
		GameCanvas.game_paint.setColor(Color.BLACK); 		
		for(int k = 0; k < 3; k++){
			for(int j = 0; j < 2; j++){
				// Each grid starts at x = side/2 + side/3 + j·(width/2 - side/2 - side/3), about
				// 0.119w for column 0 and exactly 0.5w for column 1, and at y = 0.15h + k·8side/3.
				// It is 7side/3, a third of the width, on each side.
				if(page_no == 0)
		canvas.drawRoundRect(new RectF(side/2 +side/3 + j * (width/2 - side/2 - side/3) , height * 0.15f+ 
				(side/3+ 7*side/3) * k, side/2 +side/3 + j * (width/2 - side/3 - side/2) + 7 * side/3 , height * 0.15f+ 7*side/3 + (side/3+ 7*side/3) * k), side/4, side/4, GameCanvas.game_paint);
				else
			   canvas.drawRoundRect(new RectF(side/2 +side/3 + j * (width/2 - side/2 - side/3) , height * 0.15f+ 
							(side/3+ 7*side/3) * k, side/2 +side/3 + j * (width/2 - side/3 - side/2) + 7 * side/3 , height * 0.15f+ 7*side/3 + (side/3+ 7*side/3) * k), side/4, side/4, GameCanvas.game_paint);	
				for(int i = 0; i < 7; i++){
					for(int m = 0; m < 7; m++){
						// The cell value selects one of the seven animated sprite strips.
						Bitmap bmp=GameCanvas.icon[aimed_matrix[page_no*6 + k*2 + j][i][m]];
                		
						// Scales the strip to a third of its size before slicing out the current
						// frame.
						bmp=Bitmap.createScaledBitmap(bmp, GameCanvas.icon[aimed_matrix[page_no*6 + k*2 + j][i][m]].getWidth()/3, GameCanvas.icon[aimed_matrix[page_no*6 + k*2 + j][i][m]].getHeight()/3, true);
             
                        // Frame f is the f-th tenth of the scaled strip, so every cell of a colour
                        // shows the same frame as its arcade node.
                        Rect src=new Rect(frame_list.get(aimed_matrix[page_no*6 + k*2 + j][i][m])*
                        		bmp.getWidth()/10,0, (frame_list.get(aimed_matrix[page_no*6 + k*2 + j][i][m])+1)* 
                        		bmp.getWidth()/10,bmp.getHeight());
                        
                   if(page_no == 0){
						// Cell m of row i lies m·side/3 right and i·side/3 down from the grid
						// corner, filling the 7×7 square exactly.
						RectF dst = new RectF(side/2 +side/3 + m * side/3 + j * (width/2 - side/3 - side/2) , i * side/3 + height * 0.15f+(side/3+ 7 *side/3) * k, 
								side/2 +side/3 + m * side/3 + j * (width/2 - side/3 - side/2) + side/3 , i * side/3 + height * 0.15f + (side/3+ 7*side/3) * k + side/3);
						
									canvas.drawBitmap(bmp, src, dst, null);
				
					}
					else{
						RectF dst = new RectF(side/2 +side/3 + m * side/3 + j * (width/2 - side/3 - side/2) , i * side/3 + height * 0.15f+(side/3+ 7 *side/3) * k, 
								side/2 +side/3 + m * side/3 + j * (width/2 - side/3 - side/2) + side/3 , i * side/3 + height * 0.15f + (side/3+ 7*side/3) * k + side/3);
					
						canvas.drawBitmap(bmp, src, dst, null);
					}
					
						
					}
				}
				// Alpha 200 keeps the board faintly visible through the band.
				p.setColor(color[page_no*6 + k*2 + j]);
				p.setAlpha(200);
				if(MainActivity.puzzle_completed[page_no*6 + k*2 + j] == 1){
					if(page_no == 0){
						// The band spans the full grid width and the middle third of its height,
						// 7side/9 to 14side/9, and the text is centred at half the grid width.
						canvas.drawRect((side/2 +side/3 ) + j * (width/2 - side/2 - side/3), (height * 0.15f + 7*side/9)+ 
								(side/3+ 7*side/3) * k, (side/2 +side/3 + 7 * side/3) + j * (width/2 - side/3 - side/2), (height * 0.15f + 14*side/9)+ (side/3+ 7*side/3) * k , p);
						canvas.drawText(GameCanvas.context.getText(R.string.solved_text).toString(), side/2 + side/3 + 7 * side/6 + j * (width/2 -  side/2 - side/3), 
								height * 0.15f + 7*side/6 + p_text.getTextSize()/3 + (side/3+ 7*side/3) * k, p_text);
						}
					else{
						canvas.drawRect((side/2 +side/3 ) + j * (width/2 - side/2 - side/3), (height * 0.15f + 7*side/9)+ 
								(side/3+ 7*side/3) * k, (side/2 +side/3 + 7 * side/3) + j * (width/2 - side/3 - side/2), (height * 0.15f + 14*side/9)+ (side/3+ 7*side/3) * k , p);
						canvas.drawText(GameCanvas.context.getText(R.string.solved_text).toString(), side/2 + side/3 + 7 * side/6 + j * (width/2 -  side/2 - side/3), 
								height * 0.15f + 7*side/6 + p_text.getTextSize()/3 + (side/3+ 7*side/3) * k, p_text);						
					}
				
				}
			}
		}
	}
	
	/**
	 * Draws the bitmap grown by size on every side, and moves size one step per call; at
	 * width*0.0008 per step it takes about 25 calls each way between 0 and width*0.02.
	 */
	public static void sizeInhanse(Canvas canvas, RectF rectf, Bitmap bitmap){
		// The direction flips only after size passes a bound, so size can overshoot it by one
		// step.
		if(size > width * 0.02f){
			is_decrese = true;
		}
		if(size < 0){
			is_decrese = false;
		}
		if(! is_decrese){
			size +=  width * 0.0008f;
		}else{
			size -=   width * 0.0008f;
		}
		Rect src=new Rect(0,0,GameCanvas.icon[0].getWidth(),GameCanvas.icon[0].getHeight());
		
		canvas.drawBitmap(bitmap, src, new RectF(rectf.left - size, rectf.top - size, rectf.right + size, rectf.bottom + size), null);
			
	}

	/**
	 * Starts a level when the down point hits an open node, using the positions and page_level
	 * from the last draw.
	 */
	public static void touchArcadeZone(){
		for(int i =0; i < 7; i++){
			// The hit box is one side square around the unshifted centre, so it matches the node
			// only once the page has fully slid in.
			if( touchx > xcord[i] - side/2 && 
					touchx < xcord[i] + side/2 &&
					touchy > ycord[i]  - side/2 &&
					touchy < ycord[i] + side/2 ){
				// Picks level page_no*7 + i, e.g. node 2 on page 3 is level 23. The steps keep
				// this order: set the level, switch pages via playPage, which runs PlayPage.init,
				// then set the mode, fill the matrix and set the slide counter.
				if( i <= page_level){
					PlayPage.level = page_no * 7 + i;
					playPage();
					PlayPage.gameMode=game_mode;
					PlayPage.fillMatrix();
					PlayPage.slideCounter = width;
				}
			}
		}
	}
	
	/**
	 * Tests the down point against the six thumbnails, then the two buttons; a thumbnail hit opens
	 * PlayPage on puzzle page_no*6 + row*2 + column.
	 */
	public static void touchMindCrusher(){
		for(int i =0; i < 3; i++){
			for(int j = 0; j < 2; j++){
				// Uses the same rectangles that drawMindCrusher uses for the grids.
				if( touchx >side/2 +side/3 + j * (width/2 - side/2 - side/3)  && 
						touchx < side/2 +side/3 + j * (width/2 - side/3 - side/2) + 7 * side/3 &&
						touchy > height * 0.15f + (side/3+ 7 * side/3) * i &&
						touchy < height * 0.15f + 7 * side/3 + (side/3+ 7 * side/3) * i ){
					PlayPage.gameMode = game_mode;
					playPage();
					PlayPage.yStart = height*0.3f;
					PlayPage.puzzle_index= page_no*6 + i*2 + j;
					PlayPage.fillMatrix();
				}
			}
		}
		// With side = width/7, 7side/3 is width/3, so the reset box spans x from about 0.167w to
		// 0.4w across the button row.
		if( touchx > width * 0.5f - side * 7/3 && touchx < width * 0.4f &&
				touchy > height * 0.15f + side*7/3 + 
				(side/3 + side* 7/3) * 2 + side / 3  &&
				touchy < height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3 + side - side * 0.1f){
			// Clears the completed flag of every puzzle, so all solved bands disappear on the next
			// frame.
			Arrays.fill(MainActivity.puzzle_completed,0);
			SoundManager.playSound(2, 1.f);
		}
		// The right button box spans x from 0.55w to 0.45w + width/3, about 0.783w, in the same
		// row as reset.
		if( touchx > width * 0.55f && touchx < width * 0.45f + side * 7/3 &&
				touchy > height * 0.15f+ side *7/3 + 
				(side/3 + side* 7/3) * 2 + side / 3  &&
				touchy < height * 0.15f + side*7/3 + (side/3 + side* 7/3) * 2 + side/3 + side - side * 0.1f){
		// The same button is next on page 0 and previous on page 1, so it toggles between the two
		// pages.
		if(page_no ==0)
			{
            page_no =1;
            SoundManager.playSound(2, 1.f);}
		else if(page_no == 1)
			{
            page_no =0;
            SoundManager.playSound(2, 1.f);
			}
			
		}
	}

	/**
	 * Leaves the level screen for the option screen and initialises ModePage before it is shown.
	 */
	public static void optionPage(){
		GameCanvas.is_optionPage = true;
		GameCanvas.is_levelPage = false;
		ModePage.init();
		SoundManager.playSound(2, .5f);
	}

	/**
	 * Leaves the level screen for the main screen and reinitialises MainPage.
	 */
	public static void mainPage(){
		GameCanvas.is_levelPage = false;
		GameCanvas.is_mainPage = true;
		MainPage.init();
		SoundManager.playSound(2, .5f);
	}

	/**
	 * Leaves the level screen for the play screen; callers set PlayPage fields around this call,
	 * since it runs PlayPage.init.
	 */
	public static void playPage(){
		GameCanvas.is_levelPage = false;
		GameCanvas.is_playPage = true;
		PlayPage.init();
		SoundManager.playSound(2, 1.f);
	}

	// steps each sprite frame index back and forth between 0 and 9
	public static void updateFrameList(){
		// Any list error is printed and skipped, so the sprites simply stop advancing for that
		// frame.
		try{	
        for(int i=0;i<7;i++)
        {
        	 // The bound check comes before the step, keeping frames in 0..9: at 0 the direction
        	 // turns left (count up), and at 9 it turns right (count down). A strip at 9 goes 8, 7
        	 // … 0, then 1, 2 …; each direction is replaced in place by inserting at i and
        	 // removing the old entry, now at i+1.
        	 if(frame_list.get(i)==0)
    		        {
    		        	frame_moveDirList.add(i,Dir.left);
    		        	frame_moveDirList.remove(i+1);
    		        	
    		        }
         if(frame_list.get(i)==9)
	        {
	        	frame_moveDirList.add(i,Dir.right);
	        	frame_moveDirList.remove(i+1);
	        	
	        }
         if(frame_moveDirList.get(i)==Dir.left)
         {
        	 // Replaces frame i in place by inserting the new value and removing the old one that
        	 // moved to i+1.
        	 frame_list.add(i,frame_list.get(i)+1);
     		frame_list.remove(i+1);  
         }
         if(frame_moveDirList.get(i)==Dir.right)
         {
     		frame_list.add(i,frame_list.get(i)-1);
           	frame_list.remove(i+1);
         }
         
        }
		}catch (Exception e) {
			System.out.println("Exception in updateFrameList method"+e);
		}
        }
}
